package com.belreto.en.QBitsToDo.temas;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.utils.AppUtils;

import java.io.File;
import java.util.Arrays;

/**
 * Dresses a screen in the chosen theme (AppPreferences.getThemeSelected) with the theme's
 * downloaded images (AppUtils' Header, Footer and Background folders): a toolbar gets a header
 * image, a layout a background image, and the (view, context) form a footer image. The number
 * picks the image: the n-th file by name (from 1; the last one when there are fewer). Views keep
 * their look when the theme has no such image yet.
 */
public class ThemeApplier {

    public ThemeApplier(Toolbar toolbar, View layout, int number) {
        this(toolbar, number);
        apply(layout, AppUtils.getBackgroundDirectory(AppPreferences.getThemeSelected()), number);
    }

    public ThemeApplier(Toolbar toolbar, int number) {
        apply(toolbar, AppUtils.getHeaderDirectory(AppPreferences.getThemeSelected()), number);
    }

    public ThemeApplier(View layout, int number) {
        apply(layout, AppUtils.getBackgroundDirectory(AppPreferences.getThemeSelected()), number);
    }

    public ThemeApplier(View layout, Context context) {
        apply(layout, AppUtils.getFooterDirectory(AppPreferences.getThemeSelected()), 1);
    }

    private static void apply(View view, File folder, int number) {
        File[] images = folder.listFiles();
        if (view == null || images == null || images.length == 0) {
            return;
        }
        Arrays.sort(images);
        File image = images[Math.min(Math.max(number, 1), images.length) - 1];
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), image.getAbsolutePath());
        if (drawable.getBitmap() != null) {
            view.setBackground(drawable);
        }
    }
}
