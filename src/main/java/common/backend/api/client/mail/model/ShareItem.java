package common.backend.api.client.mail.model;

/**
 * Part of a mail sent through the backend.
 */
public class ShareItem {

    private final String key;
    private final String value;

    public ShareItem(String key, String value) {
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
