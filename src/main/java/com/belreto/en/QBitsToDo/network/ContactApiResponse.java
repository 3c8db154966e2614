package com.belreto.en.QBitsToDo.network;

/**
 * A contact found by ApiClient.search.
 */
public class ContactApiResponse {
    private String jid;
    private String name;

    public String getJid() {
        return jid;
    }
}
