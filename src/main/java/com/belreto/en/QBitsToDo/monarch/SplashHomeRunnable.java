/*
 * Opens the home tab screen from the splash and finishes the splash, so Back does not return to
 * it.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.content.Intent;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;

class SplashHomeRunnable implements Runnable {

    SplashHomeRunnable(Splash splash) {
        this.splash = splash;
    }

    final Splash splash;

    public void run() {
        Intent intent = new Intent(this.splash, HomeTabActivity.class);
        this.splash.startActivity(intent);
        this.splash.finish();
    }
}
