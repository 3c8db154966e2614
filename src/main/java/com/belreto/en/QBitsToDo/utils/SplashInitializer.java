package com.belreto.en.QBitsToDo.utils;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.belreto.en.QBitsToDo.application.AppPreferences;

import java.io.File;
import java.util.Arrays;

/** Gives a screen the background image of the chosen theme, once the theme's images are downloaded. */
public class SplashInitializer {

    /** Uses the first image (by name) of the theme's background folder; leaves the view as is if there is none. */
    public void applyBackground(LinearLayout layout) {
        File[] images = AppUtils.getBackgroundDirectory(AppPreferences.getThemeSelected()).listFiles();
        if (images == null || images.length == 0) {
            return;
        }
        Arrays.sort(images);
        Drawable background = Drawable.createFromPath(images[0].getAbsolutePath());
        if (background != null) {
            layout.setBackground(background);
        }
    }
}
