/*
 * Volley JSON request that sends the stored main access token as a bearer Authorization header,
 * which lets LoginOutlook's Graph calendar calls authenticate.
 */
package com.belreto.en.QBitsToDo.calendar.outlook;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belreto.en.QBitsToDo.application.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class AuthorizedJsonRequest extends JsonObjectRequest {
    AuthorizedJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    /**
     * The token is read when Volley asks for headers, not when the request is built. No other
     * header is added.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + AppPreferences.getMainToken());
        return headers;
    }
}
