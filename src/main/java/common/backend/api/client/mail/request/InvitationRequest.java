/*
 * An invitation mail: recipients as plain strings, a subject and an InvitationData. Each part is
 * set through its setter, none can be read back here, and an unset part stays null.
 */
package common.backend.api.client.mail.request;

import java.util.ArrayList;

/**
 * An invitation e-mail: recipients, subject and the template's data.
 */
public class InvitationRequest {
    private ArrayList<String> recipients;
    private String subject;
    private InvitationData data;

    public void setRecipients(ArrayList<String> recipients) {
        this.recipients = recipients;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setData(InvitationData data) {
        this.data = data;
    }
}
