package com.belreto.en.QBitsToDo.calendar.outlook;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.microsoft.identity.client.F;
import com.microsoft.identity.client.G;
import com.microsoft.identity.client.H;
import com.microsoft.identity.client.I;
import com.microsoft.identity.client.d_2;
import com.microsoft.identity.client.f_2;

import lib.logging.core.Logger;

/**
 * Handles the result of the silent sign-in started by initAuthClient.
 */
final class SilentAuthCallback implements d_2 {

    @Override
    public void a(f_2 authenticationResult) {
        Logger.debug("Successfully authenticated");
        LoginOutlook.authResult = authenticationResult;
        // The token is stored only for a non-null result. The sync still runs and returns early if
        // no token is stored.
        if (LoginOutlook.authResult != null)
            AppPreferences.setMainToken(LoginOutlook.authResult.a());

        // The sync runs before showButtons sets the Outlook flag.
        LoginOutlook.syncOutlookEvents(LoginOutlook.appContext);
        LoginOutlook.showButtons();
    }

    @Override
    public void onCancel() {
        // Cancelling clears the token and turns Outlook off.
        AppPreferences.setMainToken("");
        AppPreferences.setOutlook(false);
        Logger.debug("User cancelled login.");
    }

    @Override
    public void a(G exception) {
        Logger.error("Authentication failed: " + exception.getMessage());
        AppPreferences.setMainToken("");
        AppPreferences.setOutlook(false);

        if (exception instanceof F) {
        } else if (exception instanceof H) {
        } else if (exception instanceof I) {
        } else {
        }
    }
}
