package com.belreto.en.QBitsToDo.events;

/**
 * A chat message of an activity: who sent it, its id and thread. Also read back from the
 * local messages still waiting for a displayed marker.
 */
public class TaskEvent {

    private final String activityId;
    private final String sender;
    private final String messageId;
    private final String threadId;

    public TaskEvent(String activityId, String sender, String messageId, String threadId) {
        this.activityId = activityId;
        this.sender = sender;
        this.messageId = messageId;
        this.threadId = threadId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getSender() {
        return sender;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getThreadId() {
        return threadId;
    }
}
