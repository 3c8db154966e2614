/*
 * Stand-in for a signed-in account of Microsoft's sign-in library (MSAL, com.microsoft.identity.client).
 * The sign-in service can't be had: see PublicClientApplication.
 */
package com.microsoft.identity.client;

public class IAccount {
    final String username;

    IAccount(String username) {
        this.username = username;
    }
}
