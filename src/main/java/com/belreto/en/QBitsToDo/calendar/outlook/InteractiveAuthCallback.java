/*
 * Handles the result of the interactive MSAL sign-in started by LoginOutlook. On success it stores
 * the access token, then syncs Outlook events and shows the signed-in controls. On cancel it
 * clears the stored token; on error it also turns the Outlook preference off.
 */
package com.belreto.en.QBitsToDo.calendar.outlook;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.AuthenticationResult;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;

import lib.logging.core.Logger;

class InteractiveAuthCallback implements AuthenticationCallback {
    final LoginOutlook outer;

    InteractiveAuthCallback(LoginOutlook outlook) {
        outer = outlook;
    }

    @Override
    public void onSuccess(AuthenticationResult authenticationResult) {
        Logger.debug("Successfully authenticated");
        Logger.debug("ID Token received");

        // The token has to be stored before syncOutlookEvents runs, because the sync returns at
        // once while the stored token is empty.
        LoginOutlook.authResult = authenticationResult;
        if (LoginOutlook.authResult != null)
            AppPreferences.setMainToken(LoginOutlook.authResult.getAccessToken());

        LoginOutlook.syncOutlookEvents(LoginOutlook.appContext);
        LoginOutlook.showButtons();
    }

    @Override
    public void onCancel() {
        Logger.debug("User cancelled login.");
        AppPreferences.setMainToken("");
    }

    @Override
    public void onError(MsalException exception) {
        Logger.error(LoginOutlook.TAG, "Authentication failed: " + exception.getMessage());
        AppPreferences.setMainToken("");
        AppPreferences.setOutlook(false);

        if (exception instanceof MsalClientException) {
        } else if (exception instanceof MsalServiceException) {
        } else {
        }
    }
}
