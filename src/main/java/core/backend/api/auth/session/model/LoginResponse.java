package core.backend.api.auth.session.model;

/**
 * What the backend answers to a right sign-in: the user's chat address and session token.
 */
public class LoginResponse {
    private Jid jid;
    private String token;

    public Jid getJid() {
        return jid;
    }

    public String getToken() {
        return token;
    }

    public static class Jid {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
