package com.belreto.en.QBitsToDo.model;

/**
 * The app's single connection-state holder. Callers touch it before they read the network state;
 * getInstance and checkConnection are the same access under two names.
 */
public class ConnectionEvent {

    private static ConnectionEvent instance;

    private ConnectionEvent() {
    }

    public static synchronized ConnectionEvent getInstance() {
        if (instance == null) {
            instance = new ConnectionEvent();
        }
        return instance;
    }

    public static ConnectionEvent checkConnection() {
        return getInstance();
    }
}
