package com.belreto.en.QBitsToDo.login;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Holder class the stores the connection
 */
public class ConnectionHolder {

    /**
     * Public and non-final, so it can be replaced after construction.
     */
    public XMPPTCPConnection connection;

    public ConnectionHolder(XMPPTCPConnection connection) {
        this.connection = connection;
    }
}
