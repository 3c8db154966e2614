package com.belreto.en.QBitsToDo.network.callback;

/**
 * Result of one REST request: onFinished with the reply (may be null), or onFailed with a message.
 */
public interface ResponseCallback {

    void onFinished(Object result);

    void onFailed(String message);
}
