/*
 * Stand-in for the client exception (MsalClientException) of Microsoft's sign-in library (MSAL, com.microsoft.identity.client), under the
 * short name the app's code uses. The sign-in service can't be had: see P.
 */
package com.microsoft.identity.client;

public class F extends G {
    public F(String message) {
        super(message);
    }
}
