/*
 * Event that AWSMetadata posts on the EventBus. It pairs the result Bundle with a success flag.
 */
package com.belreto.en.QBitsToDo.login;

import android.os.Bundle;

public class ResultEvent {

    private Bundle bundle;
    private boolean success;

    public ResultEvent(Bundle bundle, boolean success){
        this.bundle = bundle;
        this.success = success;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean getSuccess() {
        return success;
    }
}
