/*
 * Logs failures of Outlook calendar requests; there is no user feedback here.
 */
package com.belreto.en.QBitsToDo.calendar.outlook;

import lib.logging.core.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class OutlookErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("Error: " + error.getMessage());
    }
}
