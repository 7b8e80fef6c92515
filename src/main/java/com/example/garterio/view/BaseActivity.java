/*
 * Base for activities that applies the app's locale handling and system-UI setup.
 * LocalizationHandler wraps the base context before it is attached and is applied again on
 * configuration changes. onCreate adjusts the system UI for the current orientation.
 */
package com.example.garterio.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.garterio.helper.LocalizationHandler;
import com.example.garterio.helper.SystemUiKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // The wrapping must happen here, before the activity's resources exist, so that they
        // resolve through the wrapped context.
        super.attachBaseContext(LocalizationHandler.onAttach(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        LocalizationHandler.onAttach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUiKt.checkOrientationAndHideSystemUi(this);

    }

}
