package common.backend.api.client.mail.model;

/**
 * Part of a mail sent through the backend.
 */
public class Recipient {

    private final String email;
    private final String text;

    public Recipient(String email, String text) {
        this.email = email;
        this.text = text;
    }

    public String getEmail() {
        return email;
    }

    public String getText() {
        return text;
    }
}
