/*
 * Stand-in for the base exception (MsalException) of Microsoft's sign-in library (MSAL, com.microsoft.identity.client), under the
 * short name the app's code uses. The sign-in service can't be had: see P.
 */
package com.microsoft.identity.client;

public class G extends Exception {
    public G(String message) {
        super(message);
    }
}
