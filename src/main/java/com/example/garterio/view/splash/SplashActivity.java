package com.example.garterio.view.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.h1_2;

import com.example.garterio.view.downloads.DownloadService;

import base.BaseActivity;

import gyoom.hammel.R;

import locale.LocaleHelper;

import prefs.SharedPrefs;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    public final long delayMillis = 3000L;

    public SplashActivity() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arabic is applied before the layout is inflated so the splash views pick up that
        // locale's resources.
        LocaleHelper.INSTANCE.setLocale(this, "ar");


        setContentView(R.layout.activity_splash);
        int count = SharedPrefs.getInt("user_counter", 0);
        // Each splash launch adds one to the stored counter, starting from 0 when it is absent.
        SharedPrefs.putInt("user_counter", count + 1);
        Intent intent = new Intent(this, DownloadService.class);
        try {
            startService(intent);
        } catch (Exception e) {
            // The splash continues even if the service cannot be started
        }
        // The handler binds to the looper of the thread running onCreate, so the delayed task runs
        // on that thread after 3000 ms.
        Handler handler = new Handler();
        // Continues past the splash screen once the delay has elapsed
        handler.postDelayed(new h1_2(this, 1), delayMillis);

    }
}
