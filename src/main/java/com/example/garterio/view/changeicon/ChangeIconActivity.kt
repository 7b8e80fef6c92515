package com.example.garterio.view.changeicon

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import com.example.garterio.view.BaseActivity
import com.example.garterio.view.splash.SplashActivity
import com.garterio.hammel.databinding.ChangeIconActivityBinding
import gyoom.hammel.R

/**
 * Picks the launcher icon: each icon is a launcher alias of the splash screen (manifest); the
 * chosen alias is enabled and the other entries disabled.
 */
class ChangeIconActivity : BaseActivity() {
    private lateinit var binding: ChangeIconActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeIconActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each icon view maps to the alias name that changeIcon enables.
        mapOf(
            binding.iconBlack to "IconBlack", binding.iconBlow to "IconBlow", binding.iconGreen to "IconGreen",
            binding.iconMov to "IconMov", binding.iconPink to "IconPink", binding.iconPlus to "IconPlus",
            binding.iconRed to "IconRed"
        ).forEach { (view, alias) -> view.setOnClickListener { changeIcon(alias) } }
    }

    private fun changeIcon(alias: String) {
        // Every alias is set, not only the chosen one, so exactly one of them stays enabled.
        for (name in ALIASES) {
            val state = if (name == alias) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            // The class name "gyoom.hammel.$name" must match the alias names in the manifest.
            packageManager.setComponentEnabledSetting(ComponentName(packageName, "gyoom.hammel.$name"), state, PackageManager.DONT_KILL_APP)
        }
        // The splash activity's own entry is disabled too, so only the chosen alias is left
        // enabled.
        packageManager.setComponentEnabledSetting(
            ComponentName(this, SplashActivity::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
        Toast.makeText(this, getString(R.string.icon_changed), Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * This list must hold every alias mapped in onCreate, or an old alias would stay enabled
         * beside the new one.
         */
        private val ALIASES = listOf("IconBlack", "IconBlow", "IconGreen", "IconMov", "IconPink", "IconPlus", "IconRed")
    }
}
