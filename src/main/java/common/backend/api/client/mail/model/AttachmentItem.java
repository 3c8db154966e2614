/*
 * An immutable attachment of a ShareMessage: its name, value and type are set once in the
 * constructor and only read back through the getters.
 */
package common.backend.api.client.mail.model;

/**
 * Part of a mail sent through the backend.
 */
public class AttachmentItem {

    private final String name;
    private final String value;
    private final String type;

    public AttachmentItem(String name, String value, String type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
