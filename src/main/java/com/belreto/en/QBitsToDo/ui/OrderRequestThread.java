package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.network.ApiClient;

/**
 * Sends the order-details request from a new thread. The callback reaches the fragment and token
 * through this object.
 */
class OrderRequestThread extends Thread {

    final BottomsheetdialogFragment fragment;

    final String token;

    OrderRequestThread(BottomsheetdialogFragment parent, String t)
    {
        this.fragment = parent;
        this.token = t;
    }

    @Override
    public void run(){
        ApiClient.getInstance().getOrderDetails(token, new OrderDetailsCallback(this));
    }
}
