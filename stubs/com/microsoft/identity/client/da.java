/*
 * Stand-in for a signed-in account (IAccount) of Microsoft's sign-in library (MSAL, com.microsoft.identity.client), under the
 * short name the app's code uses. The sign-in service can't be had: see P.
 */
package com.microsoft.identity.client;

public class da {
    final String username;

    da(String username) {
        this.username = username;
    }
}
