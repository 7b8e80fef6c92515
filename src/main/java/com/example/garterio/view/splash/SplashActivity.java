/*
 * Shows a splash layout in Arabic for three seconds, counts launches and starts the download
 * service, then opens the main screen.
 */
package com.example.garterio.view.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.example.garterio.helper.LocalizationHandler;
import com.example.garterio.view.BaseActivity;
import com.example.garterio.view.MainActivity;
import com.example.garterio.view.downloads.DownloadService;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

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
        // Set before setContentView so the layout is inflated with the new locale.
        LocalizationHandler.setNewLocale(this, "ar");


        setContentView(R.layout.activity_splash);
        // Launch counter in Hawk storage, read as 0 on the first run.
        int count = Hawk.get("user_counter", 0);
        Hawk.put("user_counter", count + 1);
        Intent intent = new Intent(this, DownloadService.class);
        try {
            startService(intent);
        } catch (Exception e) {
            // The splash continues even if the service cannot be started
        }
        // The no-argument Handler posts to this thread's looper, here the main thread, so the
        // delayed block runs on the UI thread.
        Handler handler = new Handler();
        // Continues past the splash screen once the delay has elapsed
        handler.postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the splash from the back stack so Back does not return to it.
            finish();
        }, delayMillis);

    }
}
