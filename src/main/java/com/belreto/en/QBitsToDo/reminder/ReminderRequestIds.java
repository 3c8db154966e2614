package com.belreto.en.QBitsToDo.reminder;

import java.util.concurrent.atomic.AtomicInteger;

/** Request codes for reminder PendingIntents, a new one per call so their extras stay apart. */
public class ReminderRequestIds {
    private static final AtomicInteger next = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    public static int generateRequestCode() {
        return next.incrementAndGet();
    }
}
