package com.example.garterio.view.folders.dialogs

import androidx.appcompat.app.AppCompatDelegate

/** Whether the dialogs take the dark theme: the app's night mode is on. */
object UtilsHuawei {
    /**
     * Only MODE_NIGHT_YES counts, so following the system setting reads as light.
     */
    fun getIsDark(): Boolean = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
}
