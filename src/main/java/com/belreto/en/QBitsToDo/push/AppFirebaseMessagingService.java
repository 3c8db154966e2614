/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. onMessageReceived logs the payload,
 * signals the home screen and reconnects ConnectionManager. Only while a session is active does it
 * then dispatch on the data key action_session, which can save version info, close the session,
 * revalidate the license, fetch the inbox, or create an activity with notes and upload header
 * images. Afterwards it reads a level id from pushParams and passes the message, which the
 * branches may have rewritten, to showNotification. showNotification sets up the channel and posts
 * one notification with a fixed id. onNewToken hands new tokens to PushManager and records in the
 * default shared preferences whether that succeeded.
 */
package com.belreto.en.QBitsToDo.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import lib.logging.core.Logger;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ProcomResponseEvent;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.BusinessUtil;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.en.QBitsToDo.version.model.LastVersion;
import com.belreto.en.QBitsToDo.xmpp.ConnectionManager;
import com.belreto.en.QbitsChat.utils.Utils;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.version.VersionManager;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Counts notifications posted by this service instance and is shown through setNumber. It is
     * increased only just before a post, so vetoed or empty messages do not change it, and it
     * lives only in this object.
     */
    int notificationCount = 0;

    /**
     * Called on every push before the session check, so the connect request (with argument true)
     * is made even when the payload is then ignored.
     */
    private void ensureConnected() {
        ConnectionManager.getInstance().connect(true);
    }

    private String validateMessage(String message) {

        message.isEmpty();
        return message;
    }

    /**
     * Sends the token to the push backend.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        Logger.debug("FCM:AppFirebaseInstanceIDService:sendRegistrationToServer");
        // Any exception thrown by the PushManager singleton propagates to onNewToken, which then
        // records the token as not sent.
        PushManager.INSTANCE.registerToken (token);
    }

    private void persistToken(String token) throws IOException {
    }

    private void afterTokenRefresh(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();

        Logger.debug("AppFirebaseMessagingService: FCM: From: "+from);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.debug("FCM: Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.debug("FCM: Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // One instance serves every branch below: description formatting, sync, note refresh,
        // activity params, history and action registration.
        BusinessUtil businessUtil = new BusinessUtil();

        // These two steps run for every push, whatever the session state, and before any payload
        // parsing.
        HomeTabActivity.onPushReceived();
        ensureConnected();

        // Without an active session the rest of the payload is ignored: no action runs and no
        // notification is shown.
        if (ApplicationSingleton.getInstance().isSessionActive()) {

            // Each key is read from the data map and may be null. The message is the text later
            // notified, and some branches replace it (filtered for version pushes, emptied for
            // unmatched extraData) before the notification step.
            String action_session = remoteMessage.getData().get("action_session");
            String message = remoteMessage.getData().get("message");
            String pushParams = remoteMessage.getData().get("pushParams");
            String history = remoteMessage.getData().get("history");

            if (action_session != null) {
                // A String switch compares with equals. Values not listed fall to default, which
                // only handles responses carried in extraData.
                switch (action_session) {
                    case "qbits.todo.version":
                        try{
                            // extraParams becomes a LastVersion, which is saved and then used to
                            // filter the text. If parsing or saving throws, including a missing
                            // extraParams, the original message is kept and still notified.
                            JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("extraParams"));

                            LastVersion lastVersion = new LastVersion(jsonObject);

                            VersionManager.Companion versionManager = VersionManager.Companion;
                            versionManager.saveLastVersion(lastVersion);

                            message = VersionManager.Companion.filterPushMessage(message, lastVersion);

                            Logger.debug("AppFirebaseMessagingService: qbits.todo.version: message: "+message);

                        }catch (JSONException e) {
                            Crashlytics.logException(e);
                            Logger.error("AppFirebaseMessagingService: qbits.todo.version: JSONException:"+e.getMessage());
                        }catch (Exception ex) {
                            Crashlytics.logException(ex);
                            Logger.error("AppFirebaseMessagingService: qbits.todo.version: Exception:"+ex.getMessage());
                        }
                        break;
                    case "qbitsapp.todo.logout":
                        Logger.info("FCM: AppFirebaseMessagingService: handleIntent: qbitsapp.todo.logout");
                        // The session check has already passed, so if a message is present it is
                        // still notified after the session is closed.
                        ApplicationSingleton.getInstance().closeSession(ApplicationSingleton.getInstance().getApplicationContext().getResources().getString(R.string.session_closed_remotely));
                        break;
                    case "qbitsapp.todo.validate.license":
                        Logger.info("FCM: AppFirebaseMessagingService: handleIntent: qbitsapp.todo.validate.license");
                        ApplicationSingleton.getInstance().validateLicense();
                        break;
                    case "qbitsapp.todo.checkinbox":
                        Logger.info("FCM: AppFirebaseMessagingService: handleIntent: qbitsapp.todo.checkinbox");
                        // InboxFetchCallback turns each returned inbox message into a stored chat
                        // row, or stores a single placeholder row if the fetch fails.
                        ApiClient.getInstance().fetchInbox(
                                "https://inbox.app.example/",
                                true, new InboxFetchCallback(AppFirebaseMessagingService.this));
                        break;
                    case "qbits.todo.createactivity":
                        try {

                            // activityId, categoryId, title and description are required: a
                            // missing one throws JSONException before anything is created,
                            // although the action is still registered below. subcategoryId
                            // defaults to an empty string and startDate to the current time.
                            JSONObject jsonObject = new JSONObject (remoteMessage.getData().get("extraParams"));

                            String mainActivityId = jsonObject.getString("activityId");
                            String categoryId = jsonObject.getString("categoryId");
                            String title = jsonObject.getString("title");
                            String subcategoryId = jsonObject.has("subcategoryId") ? jsonObject.getString("subcategoryId") : "";
                            String description = businessUtil.formatDescription(jsonObject.getString("description"));
                            long startDate = jsonObject.optLong("startDate", AppUtils.currentTimeMillis());

                            Category category = LocalDatabase.categories().get(categoryId);
                            // The category read back from the local table chooses the type id: one
                            // fixed category id maps to one type, and every other category maps to
                            // the second.
                            boolean isGeofenced = category.getCategoryId().equals("632041DD-ADC6-4CD8-9AD8-247C740A684E");
                            String typeId = isGeofenced ? "CB8DBCCF-B020-4D3A-B63F-E32F69CB725E" : "7602BD0F-7102-48CB-9E1A-A16082D57F90";

                            // The activity is created before the sync and before any note is
                            // attached, because each note below references mainActivityId.
                            UtilActivity.INSTANCE.createActivityGenericDate (title,category.getCategoryId(), mainActivityId,
                                    businessUtil.getOwnerId(), typeId, false, description, startDate, subcategoryId);

                            // A sync failure is logged and reported, but note processing and the
                            // later steps continue.
                            try{
                                businessUtil.syncActivity (mainActivityId);
                            }catch (Exception ex){
                                Logger.error(ex.getMessage());
                                Crashlytics.logException(ex);
                            }

                            // notes is optional. optJSONArray returns null when the key is missing
                            // or is not an array, and only then is the loop skipped.
                            if (jsonObject.optJSONArray ("notes") != null){
                                JSONArray jsonNotesArray = jsonObject.getJSONArray ("notes");
                                for (int i = 0; i < jsonNotesArray.length(); i++) {
                                    JSONObject jsonNote = jsonNotesArray.getJSONObject(i);

                                    // noteType, source and noteId are required for each note. A
                                    // missing one throws and skips the remaining notes as well as
                                    // processActivityParams and saveHistory, because the exception
                                    // is caught outside the loop.
                                    String typeNote = jsonNote.getString("noteType");
                                    String attachment = jsonNote.getString("source");
                                    String tempNoteId = jsonNote.getString("noteId");
                                    String hex = jsonNote.optString("extraData1");
                                    String tempNote = jsonNote.optString("extraData2");

                                    // Notes with this single type id are skipped. Every other type
                                    // becomes an ActivityNote row.
                                    if (typeNote.equals("D7D7F652-F550-46BE-9644-4C686AE2C3EF")) {
                                        // Notes of this type are not stored here
                                    } else {
                                        // The author id and name come from the current profile,
                                        // and every time field is taken from the current clock and
                                        // time zone. The empty strings, zeros and flags are fixed
                                        // values passed for each note.
                                        ActivityNote note = new ActivityNote(
                                                tempNoteId,
                                                mainActivityId,
                                                ProfileManager.getInstance().getProfile().getUser().getId(),
                                                attachment,
                                                "",
                                                "",
                                                "",
                                                "",
                                                typeNote,
                                                0.0,
                                                0.0,
                                                ProfileManager.getInstance().getUserName(),
                                                false,
                                                9999,
                                                false,
                                                false,
                                                false,
                                                hex,
                                                tempNote,
                                                DateFormatter.formatDate (new Date()),
                                                AppUtils.currentTimeMillis(),
                                                AppUtils.currentTimeZone(),
                                                AppUtils.currentTimeMillis());

                                        // The note is inserted before updateActivityNotes runs. A
                                        // failure in that refresh is logged and the loop goes on
                                        // to the next note.
                                        LocalDatabase.notes().insert(note);
                                        try{
                                            businessUtil.updateActivityNotes (mainActivityId);
                                        }catch (Exception ex){
                                            Logger.error(ex.getMessage());
                                            Crashlytics.logException(ex);
                                        }

                                        // Only a note whose extraData1 is exactly imageIsHeader
                                        // uploads its source file. Other notes are stored only
                                        // locally here.
                                        if (hex != null && hex.equals ("imageIsHeader")){
                                            final File temporalFile = AppUtils.getFile (attachment);
                                            String templateUrl = note.getRemoteKey();

                                            // The stored row is read back by id and handed to the
                                            // listener along with the local file. When the upload
                                            // to the note's remote key completes, the listener
                                            // saves the file path on that row.
                                            ActivityNote mNote = LocalDatabase.notes().get(note.getId());

                                            Utils.INSTANCE.getTransferUtility(ApplicationSingleton.getInstance())
                                                    .upload("qbitsapp-cloud", templateUrl, temporalFile)
                                                    .setTransferListener(new AttachmentUploadListener(this, mNote, temporalFile));
                                        }
                                    }
                                }
                            }

                            // This runs only when the activity and all of its notes were handled
                            // without a JSONException or IOException. history is passed on exactly
                            // as received and may be null.
                            businessUtil.processActivityParams (jsonObject);
                            businessUtil.saveHistory (history);

                        } catch (JSONException e) {
                            // Failures are only printed and the message is left untouched, so the
                            // push text is still notified.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // An unlisted action with no extraData has its message cleared, so
                        // showNotification receives an empty string and posts nothing.
                        if (remoteMessage.getData().get("extraData") != null) {
                            try {

                                LocalDatabase.categories().get("47934E47-52AD-4B49-AB3F-CF7005837782");
                                JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("extraData"));

                                if (jsonObject.getString ("action").equals ("qbits.todo.responseProcom")) {
                                    String response = jsonObject.optString("response", "");
                                    if (response.equals("denied")) {
                                        EventBus.getDefault().post(new ProcomResponseEvent(false, ""));
                                    } else if (response.equals("approved")) {
                                        EventBus.getDefault().post(new ProcomResponseEvent(true, remoteMessage.getData().get("extraData")));
                                    }
                                } else {
                                    message = "";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            message = "";
                        }

                        break;
                }
                // Runs for every non-null action, including unknown ones and branches whose
                // parsing failed.
                businessUtil.registerAction (action_session);
            }

            // Stays 0 when pushParams is missing or malformed or lacks the key. For example,
            // {"pushNewsLevelId":3} gives 3, which is passed to showNotification as fk.
            int pushNewsLevelId = 0;
            if (pushParams != null) {
                try {
                    JSONObject pushParam = new JSONObject(pushParams);
                    pushNewsLevelId = pushParam.optInt("pushNewsLevelId",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A null message skips notifying, while an empty one reaches showNotification and is
            // dropped there. The sender is always passed as an empty string.
            if (message != null) {
                Logger.info("FCM: AppFirebaseMessagingService: handleIntent: Notification has message");
                showNotification("", message, pushNewsLevelId);
            }
        }
    }

    // Handles a refreshed FCM token: registers it and records whether it was sent.
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationSingleton.getInstance());
        try {
            Logger.debug("FCM:AppFirebaseInstanceIDService:onTokenRefresh: Refreshed token received");
            // A null token is recorded as not sent. An exception from registration or persistence
            // also records false, so the flag is true only after both calls return.
            if (token != null) {
                sendRegistrationToServer(token);
                persistToken(token);
                preferences.edit().putBoolean("sentTokenToServer", true).apply();
            } else {
                preferences.edit().putBoolean("sentTokenToServer", false).apply();
            }
        } catch (Exception e) {
            Logger.debug("FCM:AppFirebaseInstanceIDService:onTokenRefresh: Failed to complete FCM token refresh"
                    + e.getMessage());
            preferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Reached on every path, including a null token and a caught failure.
        afterTokenRefresh(token);
    }

    /**
     * fk is the pushNewsLevelId value and is only forwarded to the intent builder, which decides
     * what the tap opens.
     */
    private void showNotification(String from, String message, int fk) {

        Logger.debug("From: " + from);
        Logger.debug("Original message: " + message);

        message = validateMessage(message);
        Logger.debug("Final message: " + message);

        // AppUtils.shouldNotify can veto the message before anything is counted or built.
        if(!AppUtils.shouldNotify(message,true,true)){
            return;
        }

        if (!message.isEmpty()) {

            // Increases only for posts that go ahead, so three posted pushes give setNumber values
            // of 1, 2 and 3.
            notificationCount++;
            Intent appIntent = new BusinessUtil().buildNotificationIntent(ApplicationSingleton.getInstance(), fk, from, message);

            NotificationManager notificationManager = (NotificationManager) ApplicationSingleton.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            //since android oreo notification channel is needed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // The channel is set up on every post, with the same fixed id that both builders
                // below use. Android ignores createNotificationChannel for an id that already
                // exists, apart from name and description.
                NotificationChannel channel = new NotificationChannel("my_channel_01", "Task Notifications",
                        NotificationManager.IMPORTANCE_MAX);
                channel.setDescription("");
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                // The pattern means: wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
                channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                channel.enableVibration(true);
                channel.setShowBadge(true);
                channel.canShowBadge();
                notificationManager.createNotificationChannel(channel);
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for matching
            // intents, so a new post replaces the extras of the earlier one.
            PendingIntent contentIntent = PendingIntent.getActivity(
                    ApplicationSingleton.getInstance().getApplicationContext(),
                    0,
                    appIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Bitmap bitmap = BitmapFactory.decodeResource(ApplicationSingleton.getInstance().getResources(),
                    Utils.INSTANCE.typeIcon(1));

            // API 16 and later get a large icon, maximum priority and an expandable big-text
            // style. Older versions get a plain single-line notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                NotificationCompat.Builder builder = new NotificationCompat.Builder(ApplicationSingleton.getInstance().getApplicationContext(),"my_channel_01")
                        .setSmallIcon(Utils.INSTANCE.typeIcon(1))
                        .setLargeIcon(bitmap)
                        .setContentTitle("Task Hub")
                        .setContentText(message)
                        .setNumber(notificationCount)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId("my_channel_01")
                        .setContentIntent(contentIntent);

                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.setBigContentTitle ("Task Hub");
                style.bigText (message);
                builder.setStyle(style);
                // Because the id is fixed at 2, each post replaces the previous notification,
                // while setNumber still shows the running count.
                notificationManager.notify( 2, builder.build());

            }else {

                NotificationCompat.Builder builder = new NotificationCompat.Builder(ApplicationSingleton.getInstance().getApplicationContext(),"my_channel_01")
                        .setSmallIcon(Utils.INSTANCE.typeIcon(1))
                        .setContentTitle("Task Hub")
                        .setContentText(message)
                        .setNumber(notificationCount)
                        .setAutoCancel(true)
                        .setChannelId("my_channel_01")
                        .setSound(defaultSoundUri)
                        .setContentIntent(contentIntent);

                notificationManager.notify(2, builder.build());
            }
        }
    }
}
