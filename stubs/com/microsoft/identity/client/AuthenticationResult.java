/*
 * Stand-in for a sign-in result of Microsoft's sign-in library (MSAL, com.microsoft.identity.client).
 * The sign-in service can't be had: see PublicClientApplication.
 */
package com.microsoft.identity.client;

public class AuthenticationResult {
    private final String accessToken;

    AuthenticationResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
