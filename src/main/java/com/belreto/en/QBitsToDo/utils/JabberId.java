package com.belreto.en.QBitsToDo.utils;

/** An XMPP address split into its parts: node@domain/resource. */
public class JabberId {

    /** The server users are registered on; group chats live on conference.&lt;domain&gt;. */
    public static final String DOMAIN = "chat.example";

    /** The local part, used as the login user name. */
    public final String user;
    /** The local part, used to name the user's rooms. */
    public final String node;
    public final String domain;
    public final String resource;

    private JabberId(String node, String domain, String resource) {
        this.user = node;
        this.node = node;
        this.domain = domain;
        this.resource = resource;
    }

    public static JabberId fromString(String jid) {
        String rest = jid;
        String resource = "";
        int slash = rest.indexOf('/');
        if (slash >= 0) {
            resource = rest.substring(slash + 1);
            rest = rest.substring(0, slash);
        }
        int at = rest.indexOf('@');
        if (at < 0) {
            return new JabberId("", rest, resource);
        }
        return new JabberId(rest.substring(0, at), rest.substring(at + 1), resource);
    }

    /** The address of a user of this app: the user id, lower-cased, on the app's server. */
    public static JabberId fromUserId(String userId) {
        return new JabberId(userId.toLowerCase(), DOMAIN, "");
    }

    @Override
    public String toString() {
        String bare = node.isEmpty() ? domain : node + "@" + domain;
        return resource.isEmpty() ? bare : bare + "/" + resource;
    }
}
