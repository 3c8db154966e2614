/*
 * Activity and static helpers that sign in to Microsoft with MSAL and copy upcoming Outlook
 * calendar events into the local activity store. onCreate builds the client, which requests a
 * token silently when exactly one account is cached, and also starts an interactive sign-in.
 * Either callback saves the token and calls syncOutlookEvents, which fetches events from Graph,
 * imports qualifying ones, records their ids and then calls cleanupCalendarActivities. The client,
 * accounts, context and views are static, so the callbacks and signOut act on whatever screen last
 * set them.
 */
package com.belreto.en.QBitsToDo.calendar.outlook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.model.CalendarEvent;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.AuthenticationResult;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalClientException;

import lib.logging.core.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginOutlook extends AppCompatActivity {

    /* Azure AD Variables */
    public static PublicClientApplication authClient;
    /**
     * Latest result from either callback; its access token is copied into preferences, and
     * requests read it from there.
     */
    public static AuthenticationResult authResult;
    public static Button callGraphButton;
    public static Button clearCacheButton;
    public static TextView welcomeText;
    static final String TAG = LoginOutlook.class.getSimpleName();
    /** The setting that points the calendar requests at another Graph address (a stand-in). */
    public static final String GRAPH_URL_PROPERTY = "qbits.graph.url";
    /**
     * Set by initAuthClient, onCreate, signOut and syncOutlookEvents. Both auth callbacks pass it
     * to syncOutlookEvents, so it must be set before any token request completes.
     */
    public static Context appContext;
    /**
     * Accounts cached by MSAL, reloaded on each initAuthClient call; signOut removes them.
     */
    static List<IAccount> accounts;

    /** Shared by every sync so its dispatcher threads are started only once. */
    private static RequestQueue requestQueue;

    /**
     * Graph permissions requested for both the silent and the interactive token; offline_access
     * and openid are standard OpenID Connect scopes.
     */
    static final String[] scopes = {
            "https://graph.microsoft.com/Calendars.ReadWrite",
            "https://graph.microsoft.com/User.ReadBasic.All",
            "https://graph.microsoft.com/User.ReadWrite",
            "offline_access",
            "openid"
    };

    /**
     * Ids of Outlook events imported from the latest response; cleanupCalendarActivities keeps
     * only activities whose module id is listed here.
     */
    public static ArrayList<String> knownModuleIds = new ArrayList<String>();
    /**
     * When false, hideButtons and showButtons change only the preference and leave the static
     * views alone.
     */
    public static boolean buttonsVisible = true;

    /**
     * Builds a new client on every call, replacing any earlier one, and reloads the cached
     * accounts. A silent token request is made only when exactly one account is cached; with none
     * or several, sign-in must be interactive.
     */
    private static void initAuthClient(Context context) {
        appContext = context;
        authClient = null;
        if (authClient == null) {
            authClient = new PublicClientApplication(appContext, "YOUR_AZURE_CLIENT_ID");
        }

        try {
            accounts = authClient.getAccounts();
            if (accounts != null && accounts.size() == 1)
                authClient.acquireTokenSilentAsync(scopes, accounts.get(0), silentAuthCallback());
        } catch (MsalClientException msalException) {
            Logger.error("MSAL Exception Generated while getting users: " + msalException.getMessage());

        } catch (IndexOutOfBoundsException e) {
            Logger.error("User at this position does not exist: " + e.getMessage());
        }
    }

    public static AuthenticationCallback silentAuthCallback() {
        return new SilentAuthCallback();
    }

    /**
     * Always turns the Outlook preference off. The view calls need onCreate to have run, because
     * that is where the static view fields are assigned.
     */
    public static void hideButtons() {
        AppPreferences.setOutlook(false);

        if (buttonsVisible) {
            clearCacheButton.setVisibility(View.INVISIBLE);
            welcomeText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks Outlook as connected. The callbacks call it right after syncOutlookEvents returns, and
     * that method only queues the request, so the preference is set before any events arrive.
     */
    public static void showButtons() {
        AppPreferences.setOutlook(true);

        if (buttonsVisible) {
            clearCacheButton.setVisibility(View.VISIBLE);
            welcomeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Meant to run after a response has refilled knownModuleIds. Completed activities are kept; an
     * incomplete one is deleted when its module id is absent (ids A and B seen, so module id C is
     * removed).
     */
    public static void cleanupCalendarActivities() {
        try {
            List<com.belreto.en.QBitsToDo.model.Activity> calendars = LocalDatabase.activities().getCalendars("5C6D46C5-9CA8-95ED-2A26-2BDC348A13FE");
            boolean flag = true;

            if (calendars != null) {
                for (com.belreto.en.QBitsToDo.model.Activity act : calendars) {
                    flag = act.isCompleted();
                    if (!flag) {
                        Logger.info("BD: " + act.getTitle() + " - " + act.getInternalModuleID() + "\n");
                        flag = true;
                        if (knownModuleIds.contains(act.getInternalModuleID())) {
                            flag = false;
                            Logger.debug("Calendar contiene: " + act.getTitle() + " - "
                                    + act.getInternalModuleID());
                        }
                        if (flag) {
                            int res = LocalDatabase.activities().deleteByModuleID(act.getInternalModuleID().trim());
                            if (res > 0)
                                Logger.debug("Calendar elimino: " + act.getTitle() + " - " + act.getInternalModuleID());
                        }
                    }
                }
                EventBus.getDefault().post(new ActivityEvent("", ""));
            }
        } catch (Exception ex) {
            Logger.error("Calendar error: " + ex.getMessage().toString());
        }
    }

    private AuthenticationCallback interactiveAuthCallback() {
        return new InteractiveAuthCallback(this);
    }

    /**
     * Opens the interactive sign-in from this screen. The result returns through onActivityResult
     * and then InteractiveAuthCallback.
     */
    private void acquireToken() {
        authClient.acquireToken(getActivity(), scopes, interactiveAuthCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the redirect to MSAL, which completes the interactive request and invokes the
        // callback.
        authClient.handleInteractiveRequestRedirect(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No stored token on leaving means sign-in did not finish, so Outlook is marked off.
        if (AppPreferences.getMainToken().equals(""))
            AppPreferences.setOutlook(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_outlook);
        initAuthClient(this);
        appContext = this;

        callGraphButton = (Button) findViewById(R.id.callGraph);
        clearCacheButton = (Button) findViewById(R.id.clearCache);
        welcomeText = (TextView) findViewById(R.id.welcome);

        clearCacheButton.setOnClickListener(new ClearCacheClickListener(this));
        // Starts the interactive sign-in each time the screen is created, even if initAuthClient
        // has already made a silent request.
        acquireToken();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen sends the user to the home tabs with goToDoTab set to "false",
        // then closes this screen.
        Intent intent = new Intent(LoginOutlook.this, HomeTabActivity.class);
        intent.putExtra("goToDoTab", "false");
        startActivity(intent);
        finish();
    }

    /**
     * Rebuilds the client to load cached accounts, then removes them and clears the token and
     * Outlook preference. With exactly one account, the views are hidden when _buttonsVisible is
     * true. With zero or several, every account is removed and the views are left alone. A null
     * account list clears nothing.
     */
    public static void signOut(Context context, boolean _buttonsVisible) {
        buttonsVisible = _buttonsVisible;
        appContext = context;
        initAuthClient(appContext);

        try {
            if (accounts != null) {
                if (accounts.size() == 1) {
                    authClient.removeAccount(accounts.get(0));
                    AppPreferences.setMainToken("");
                    AppPreferences.setOutlook(false);
                    if (buttonsVisible) {
                        hideButtons();
                    }
                } else {
                    for (int i = 0; i < accounts.size(); i++) {
                        authClient.removeAccount(accounts.get(i));
                    }
                    AppPreferences.setMainToken("");
                    AppPreferences.setOutlook(false);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Logger.error("User at this position does not exist: " + e.getMessage());
        }
    }

    /**
     * Does nothing until a token is stored. The base address comes from the GRAPH_URL_PROPERTY
     * system property, or the public Graph address when it is unset. The response is handled
     * asynchronously in the listener below.
     */
    public static void syncOutlookEvents(Context context) {
        appContext = context;

        if (AppPreferences.getMainToken().equals(""))
            return;

        // Created lazily from the application context, so the shared queue does not keep an
        // activity alive.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        RequestQueue queue = requestQueue;
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("key", "value");
        } catch (Exception ex) {
            Logger.error("Failed to put parameters: " + ex.getMessage());
        }

        com.android.volley.toolbox.JsonObjectRequest request = null;
        request = new AuthorizedJsonRequest(
                Request.Method.GET,
                System.getProperty(GRAPH_URL_PROPERTY, "https://graph.microsoft.com/") + "v1.0/me/calendar/events",
                parameters,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            try {
                                Logger.debug("Response: " + response.getJSONArray("value"));
                                // Cleared only once a non-null response arrives, so a failed
                                // request leaves the previous ids in place.
                                knownModuleIds.clear();
                                JSONArray eventsArray = response.getJSONArray("value");
                                for (int j = 0; j < eventsArray.length(); j++) {
                                    JSONObject eventObject = eventsArray.getJSONObject(j);
                                    JSONObject startObject = eventObject.optJSONObject("start");
                                    JSONObject endObject = eventObject.optJSONObject("end");
                                    JSONObject locationObject = eventObject.optJSONObject("location");
                                    Logger.debug("iCalUId: " + eventObject.getString("iCalUId"));
                                    Logger.debug("subject: " + eventObject.getString("subject"));
                                    Logger.debug("end: " + endObject.getString("dateTime"));
                                    Logger.debug("start: " + startObject.getString("dateTime"));
                                    Logger.debug("bodyPreview: " + eventObject.getString("bodyPreview"));
                                    Logger.debug("displayName: " + (locationObject != null ? locationObject.getString("displayName") : ""));

                                    if (startObject.getString("dateTime") != null && endObject.getString("dateTime") != null) {
                                        String start = startObject.getString("dateTime");
                                        String end = endObject.getString("dateTime");

                                        // Graph dateTime values carry seven fractional digits;
                                        // cutting four leaves three, so ":00.0000000" becomes
                                        // ":00.000" and fits the SSS pattern.
                                        String inicio = start.substring(0, start.length() - 4);
                                        String fin = end.substring(0, end.length() - 4);

                                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

                                        // Timed events are read as UTC; all-day events are read in
                                        // the device's default zone, so midnight falls on its own
                                        // local day.
                                        if (!eventObject.getBoolean("isAllDay"))
                                            df.setTimeZone(TimeZone.getTimeZone("UTC"));

                                        Date startDate = df.parse(inicio);
                                        Date endDate = df.parse(fin);
                                        boolean isTrue = false;

                                        isTrue = DateUtils.isSameDay(startDate, new Date());
                                        // All-day events are imported whatever their date; other
                                        // events only if they start today or later.
                                        if (isTrue || startDate.after(new Date()) || eventObject.getBoolean("isAllDay")) {
                                            Logger.debug("Fechas: " + inicio + " - " + fin + " - " + eventObject.getString("subject"));
                                            CalendarEvent calendarEvent = new CalendarEvent(eventObject.getString("iCalUId"),
                                                    eventObject.getString("subject"), eventObject.getString("bodyPreview"),
                                                    startDate, endDate, locationObject != null ? locationObject.getString("displayName") : "");

                                            // The group value passed here is the one
                                            // cleanupCalendarActivities queries, and the event id,
                                            // taken from iCalUId, is what it matches against.
                                            UtilActivity.INSTANCE.createActivityCalendar("B0A8BE96-A392-4CCE-9B43-645AD7103524",
                                                    calendarEvent, "5C6D46C5-9CA8-95ED-2A26-2BDC348A13FE", appContext);
                                            knownModuleIds.add(calendarEvent.getId());
                                        }
                                    }
                                }
                                // Runs only after the whole array is read; a JSON or parse error
                                // on any event skips the cleanup for the entire response.
                                cleanupCalendarActivities();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new OutlookErrorListener());

        // Set the retry policy to 3 seconds
        request.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0F));

        // Add the requests to the volley request queue
        queue.add(request);
    }

    public android.app.Activity getActivity() {
        return this;
    }

}
