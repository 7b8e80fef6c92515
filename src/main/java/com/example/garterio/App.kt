/*
 * Sets up app-wide services when the process starts: the locale and multidex in attachBaseContext,
 * then in onCreate Firebase, FFmpeg fonts, the default Fetch download settings, Hawk storage, a
 * shared Retrofit client and a daily trash-cleanup job. onCreate fills the private companion
 * fields _secureStore and _api, and the lazy secureStore and api properties read them, so both
 * work only after onCreate has run. RetrofitClient.retrofit is built only while it is still null,
 * so the client is set up once per process.
 */
package com.example.garterio

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.net.Uri
import android.webkit.URLUtil
import androidx.multidex.MultiDex
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.example.garterio.helper.BackendAddress
import com.example.garterio.helper.LocalizationHandler
import com.example.garterio.networking.ApiService
import com.example.garterio.networking.RetrofitClient
import com.example.garterio.networking.SecureStore
import com.example.garterio.view.folders.service.DeleteOldFilesWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.HttpUrlConnectionDownloader
import com.tonyodev.fetch2core.Downloader
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Built without Hilt's Gradle plugin, so the annotation names the real superclass.
@HiltAndroidApp(Application::class)
class App : Hilt_App(), androidx.work.Configuration.Provider {

    /**
     * WorkManager (the download merges) starts on first use with the default settings; this
     * build has no merged manifest to start it.
     */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration = androidx.work.Configuration.Builder().build()

    /**
     * The superclass gets whatever LocalizationHandler.onAttach returns for base, so the locale is
     * applied before any resources are read; a null base is passed on as null.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base?.let { LocalizationHandler.onAttach(base) })
        base?.let { MultiDex.install(it) }
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        FFmpegKitConfig.setFontDirectory(this, "/system/fonts", null)
        // Fetch allows at most 3 downloads at once and uses the parallel file downloader; this
        // becomes the default configuration, so later default-instance lookups use these settings.
        FetchConfiguration.Builder(applicationContext).apply {
            this.setDownloadConcurrentLimit(3)
            this.setHttpDownloader(HttpUrlConnectionDownloader(Downloader.FileDownloaderType.PARALLEL))
        }.build().also {
            Fetch.setDefaultInstanceConfiguration(it)
        }
        // Hawk, Security.
        _secureStore = SecureStore().apply { Hawk.init(applicationContext).build() }
        // Retrofit and API.
        if (RetrofitClient.retrofit == null) {
            // Hawk.init above must run before this put.
            try {
                Hawk.put("stickerBundlePassword", "w12c5w12c5")
            } catch (e: Error) {
                Hawk.put("stickerBundlePassword", "")
            }
            // Logging starts at NONE and is raised to BODY only for debuggable builds.
            var interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            // Full bodies are logged only in debuggable builds.
            if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) interceptor.level = HttpLoggingInterceptor.Level.BODY
            // OkHttp runs application interceptors in the order they are added, so the logging
            // interceptor sees the request after the other three have changed it.
            val okHttpClient = OkHttpClient.Builder()
            // Connect, write and read each time out after 90 seconds.
            okHttpClient.connectTimeout(90, TimeUnit.SECONDS)
            okHttpClient.writeTimeout(90, TimeUnit.SECONDS)
            okHttpClient.readTimeout(90, TimeUnit.SECONDS)
            okHttpClient.addInterceptor(BackendAddress.interceptor)
            okHttpClient.addInterceptor(RetrofitClient.firstInterceptor)
            okHttpClient.addInterceptor(RetrofitClient.secondInterceptor)
            okHttpClient.addInterceptor(interceptor)
            // Lenient Gson accepts slightly malformed JSON instead of failing the parse.
            val gson = GsonBuilder().setLenient().create()
            // Any exception while building is swallowed, so RetrofitClient.retrofit can remain
            // null.
            try {
                if (!URLUtil.isNetworkUrl("https://backend.example/apps/app/faq/")) {
                    RetrofitClient.retrofit = Retrofit.Builder()
                        .baseUrl("https://https://backend.example/apps/app/faq/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .callFactory(okHttpClient.build())
                        .build()
                } else {
                    RetrofitClient.retrofit =
                        Retrofit.Builder().baseUrl("https://backend.example/apps/app/faq/")
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .callFactory(okHttpClient.build())
                            .build()
                }
            } catch (e: Exception) {
            }
        }
        // If building failed above, retrofit is still null and the !! throws, stopping start-up;
        // otherwise _api is filled for App.api.
        _api = RetrofitClient.retrofit!!.create(ApiService::class.java)
        // The trash's auto-delete runs once a day (DeleteOldFilesWorker honours "auto_delete_trash").
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("delete_old_files", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(DeleteOldFilesWorker::class.java, 1, TimeUnit.DAYS).build())
    }

    /**
     * Reapplies the locale after a configuration change; the returned context is not used.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocalizationHandler.onAttach(this)
    }

    /**
     * Both lazy properties read their backing field on first access and cache it, so reading them
     * before onCreate throws a NullPointerException.
     */
    companion object {
        private var _secureStore: SecureStore? = null
        /**
         * Exposes the getter as a static method to Java callers.
         */
        @JvmStatic
        val secureStore: SecureStore by lazy {
            _secureStore!!
        }
        private var _api: ApiService? = null
        val api: ApiService by lazy {
            _api!!
        }

        var mustShowUpdateMessage: Boolean = true
        var mustShowMessage: Boolean = true

        /**
         * Opens the app's store page, where the update is installed.
         */
        fun showUpdateMessage(context: Context) {
            val page = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and
            // starting an activity from a non-Activity context without it throws.
            context.startActivity(Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
