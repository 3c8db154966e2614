/*
 * Stand-in for the interaction-required exception (MsalUiRequiredException) of Microsoft's sign-in library (MSAL, com.microsoft.identity.client), under the
 * short name the app's code uses. The sign-in service can't be had: see P.
 */
package com.microsoft.identity.client;

public class I extends G {
    public I(String message) {
        super(message);
    }
}
