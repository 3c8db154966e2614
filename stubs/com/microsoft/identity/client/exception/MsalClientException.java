/*
 * Stand-in for the client exception of Microsoft's sign-in library (MSAL, com.microsoft.identity.client).
 * The sign-in service can't be had: see PublicClientApplication.
 */
package com.microsoft.identity.client.exception;

public class MsalClientException extends MsalException {
    public MsalClientException(String message) {
        super(message);
    }
}
