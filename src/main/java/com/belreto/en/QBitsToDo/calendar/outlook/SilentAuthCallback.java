/*
 * Handles the result of the silent token request made when exactly one cached account exists.
 * Success stores the access token, then syncs events and shows the signed-in controls. Cancel or
 * error clears the token and turns the Outlook preference off.
 */
package com.belreto.en.QBitsToDo.calendar.outlook;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.AuthenticationResult;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import lib.logging.core.Logger;

final class SilentAuthCallback implements AuthenticationCallback {

    @Override
    public void onSuccess(AuthenticationResult authenticationResult) {
        Logger.debug("Successfully authenticated");
        // The token is saved first because the sync skips all work while it is empty. appContext
        // was set by initAuthClient before the silent request began.
        LoginOutlook.authResult = authenticationResult;
        if (LoginOutlook.authResult != null)
            AppPreferences.setMainToken(LoginOutlook.authResult.getAccessToken());

        LoginOutlook.syncOutlookEvents(LoginOutlook.appContext);
        LoginOutlook.showButtons();
    }

    @Override
    public void onCancel() {
        AppPreferences.setMainToken("");
        AppPreferences.setOutlook(false);
        Logger.debug("User cancelled login.");
    }

    @Override
    public void onError(MsalException exception) {
        Logger.error("Authentication failed: " + exception.getMessage());
        AppPreferences.setMainToken("");
        AppPreferences.setOutlook(false);

        if (exception instanceof MsalClientException) {
        } else if (exception instanceof MsalServiceException) {
        } else if (exception instanceof MsalUiRequiredException) {
        } else {
        }
    }
}
