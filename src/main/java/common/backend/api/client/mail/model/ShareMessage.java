/*
 * One outgoing mail as six public final fields set by the constructor. The fields cannot be
 * reassigned, but the lists are stored as passed, not copied, so later changes by the caller show
 * up here.
 */
package common.backend.api.client.mail.model;

import java.util.ArrayList;

/**
 * A mail to send through the backend: recipients, body, subject, items, attachments and extras.
 */
public class ShareMessage {

    /**
     * Each Recipient pairs an e-mail address with a text.
     */
    public final ArrayList<Recipient> recipients;
    public final String body;
    public final String subject;
    public final ArrayList<ShareItem> items;
    public final ArrayList<AttachmentItem> attachments;
    public final ArrayList<ShareExtra> extras;

    public ShareMessage(ArrayList<Recipient> recipients, String body, String subject, ArrayList<ShareItem> items,
                        ArrayList<AttachmentItem> attachments, ArrayList<ShareExtra> extras) {
        this.recipients = recipients;
        this.body = body;
        this.subject = subject;
        this.items = items;
        this.attachments = attachments;
        this.extras = extras;
    }
}
