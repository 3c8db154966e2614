/*
 * Stand-in for a sign-in result (AuthenticationResult) of Microsoft's sign-in library (MSAL, com.microsoft.identity.client), under the
 * short name the app's code uses. The sign-in service can't be had: see P.
 */
package com.microsoft.identity.client;

/** a(): the access token. */
public class f_2 {
    private final String accessToken;

    f_2(String accessToken) {
        this.accessToken = accessToken;
    }

    public String a() {
        return accessToken;
    }
}
