package com.belreto.en.QBitsToDo.utils;

import android.content.Context;
import android.content.Intent;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;

/** The app's business rules that several screens share. */
public class BusinessUtil {

    /** The home page shown until the user picks another (ChangePageActivity). */
    public int getDefaultPage() {
        return 0;
    }

    /** The theme used until the user picks another (ChangeThemesActivity). */
    public String getDefaultTheme() {
        return "default";
    }

    /** Opens the home screen with a received push message, as the local notifications do. */
    public Intent buildNotificationIntent(Context context, int fk, String from, String message) {
        Intent intent = new Intent(context, HomeTabActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("goToDoTab", "false");
        intent.putExtra("messageReceived", message);
        intent.putExtra("notification", message);
        return intent;
    }
}
