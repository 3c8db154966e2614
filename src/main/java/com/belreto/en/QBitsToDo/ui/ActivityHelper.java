/*
 * Offers a static entry point that accepts an activity and leaves it unchanged.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Activity;

public class ActivityHelper
{
    public static void prepareActivity(Activity activity)
    {
    }
}
