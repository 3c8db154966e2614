/*
 * Stand-in for the client of Microsoft's sign-in library (MSAL,
 * com.microsoft.identity.client). The sign-in service
 * can't be had, so the account and token are those of a configured test user: the system
 * properties qbits.msal.user and qbits.msal.token. Interactive sign-in hands over that user (and
 * is cancelled when none is configured); signed-in accounts are kept for the process, like the
 * library's token cache, and silent sign-in answers for them.
 */
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.util.ArrayList;
import java.util.List;

public class PublicClientApplication {
    public static final String USER_PROPERTY = "qbits.msal.user";
    public static final String TOKEN_PROPERTY = "qbits.msal.token";

    private static final List<IAccount> accounts = new ArrayList<>();

    public PublicClientApplication(Context context, String clientId) {
    }

    /** The signed-in accounts. */
    public List<IAccount> getAccounts() throws MsalClientException {
        synchronized (accounts) {
            return new ArrayList<>(accounts);
        }
    }

    /** Silent sign-in of a known account. */
    public void acquireTokenSilentAsync(String[] scopes, IAccount account, AuthenticationCallback callback) {
        synchronized (accounts) {
            if (!accounts.contains(account)) {
                callback.onError(new MsalUiRequiredException("No cached account: sign in interactively"));
                return;
            }
        }
        callback.onSuccess(new AuthenticationResult(System.getProperty(TOKEN_PROPERTY, "")));
    }

    /** Interactive sign-in: the configured test user signs in at once. */
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        String user = System.getProperty(USER_PROPERTY);
        if (user == null) {
            callback.onCancel();
            return;
        }
        synchronized (accounts) {
            accounts.clear();
            accounts.add(new IAccount(user));
        }
        callback.onSuccess(new AuthenticationResult(System.getProperty(TOKEN_PROPERTY, "")));
    }

    /** The sign-in screen's result: nothing to hand on, since no screen is shown. */
    public void handleInteractiveRequestRedirect(int requestCode, int resultCode, Intent data) {
    }

    /** Signs the account out. */
    public void removeAccount(IAccount account) {
        synchronized (accounts) {
            accounts.remove(account);
        }
    }
}
