/*
 * Shows a questions web page in a full-screen WebView with JavaScript, DOM storage and zoom
 * enabled, keeps the Arabic locale applied throughout its lifecycle, and closes when the back
 * button is pressed.
 */
package com.example.garterio.view.questions;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.garterio.helper.LocalizationHandler;
import com.example.garterio.helper.SystemUiKt;
import com.example.garterio.view.BaseActivity;

import com.garterio.hammel.databinding.ActivityQuestionsBinding;

public final class QuestionsActivity extends BaseActivity {

    private ActivityQuestionsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Arabic locale is set before inflating and again after setup, then on each resume and
        // on destroy.
        LocalizationHandler.setNewLocale(this, "ar");
        this.binding = ActivityQuestionsBinding.inflate(this.getLayoutInflater());

        ConstraintLayout constraintLayout = (ConstraintLayout) binding.getRoot();
        this.setContentView(constraintLayout);
        SystemUiKt.checkOrientationAndHideSystemUi(this);
        // The page is loaded from a fixed address on the network.
        binding.webview.loadUrl("https://www.questions-site.example/qa-android/");
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.getSettings().setSupportZoom(true);

        LocalizationHandler.setNewLocale(this, "ar");

        binding.backBtn.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalizationHandler.setNewLocale(this, "ar");
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalizationHandler.setNewLocale(this, "ar");
    }
}
