/*
 * Stand-in for the sign-in callback (AuthenticationCallback) of Microsoft's sign-in library (MSAL, com.microsoft.identity.client), under the
 * short name the app's code uses. The sign-in service can't be had: see P.
 */
package com.microsoft.identity.client;

/** a(f_2): signed in; onCancel(): the user gave up; a(G): the sign-in failed. */
public interface d_2 {
    void a(f_2 result);

    void onCancel();

    void a(G exception);
}
