/*
 * Stand-in for the service exception of Microsoft's sign-in library (MSAL, com.microsoft.identity.client).
 * The sign-in service can't be had: see PublicClientApplication.
 */
package com.microsoft.identity.client.exception;

public class MsalServiceException extends MsalException {
    public MsalServiceException(String message) {
        super(message);
    }
}
