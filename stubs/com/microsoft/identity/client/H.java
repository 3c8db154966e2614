/*
 * Stand-in for the service exception (MsalServiceException) of Microsoft's sign-in library (MSAL, com.microsoft.identity.client), under the
 * short name the app's code uses. The sign-in service can't be had: see P.
 */
package com.microsoft.identity.client;

public class H extends G {
    public H(String message) {
        super(message);
    }
}
