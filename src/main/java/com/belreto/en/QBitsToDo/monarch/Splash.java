package com.belreto.en.QBitsToDo.monarch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.qbitsapp.todo.monarchleaders.R;

/** The launcher screen: shown for a moment, then SplashHomeRunnable opens the home screen. */
public class Splash extends AppCompatActivity {

    static final long SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new SplashHomeRunnable(this), SPLASH_MILLIS);
    }
}
