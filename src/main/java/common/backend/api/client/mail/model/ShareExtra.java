package common.backend.api.client.mail.model;

/**
 * Part of a mail sent through the backend.
 */
public class ShareExtra {

    private final String key;
    private final String value;

    public ShareExtra(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
