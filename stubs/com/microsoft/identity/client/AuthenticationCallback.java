/*
 * Stand-in for the sign-in callback of Microsoft's sign-in library (MSAL, com.microsoft.identity.client).
 * The sign-in service can't be had: see PublicClientApplication.
 */
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/** onSuccess: signed in; onCancel: the user gave up; onError: the sign-in failed. */
public interface AuthenticationCallback {
    void onSuccess(AuthenticationResult result);

    void onCancel();

    void onError(MsalException exception);
}
