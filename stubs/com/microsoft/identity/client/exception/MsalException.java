/*
 * Stand-in for the base exception of Microsoft's sign-in library (MSAL, com.microsoft.identity.client).
 * The sign-in service can't be had: see PublicClientApplication.
 */
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String message) {
        super(message);
    }
}
