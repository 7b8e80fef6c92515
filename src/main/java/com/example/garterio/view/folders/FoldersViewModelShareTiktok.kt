/*
 * Hands one video file to an installed TikTok app through an explicit share intent. It first walks
 * the app checks from TikTokAppCheckUtil and keeps the first package whose authorize activity
 * resolves, is exported, and has signing certificates that include the check's expected signature.
 * Only when such an app is found does it build the bundle of caller and path extras and start that
 * app's share activity; otherwise it returns without doing anything.
 */
package com.example.garterio.view.folders

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.belrorix.creativekit.internal.a
import com.tiktok.open.sdk.core.appcheck.TikTokAppCheckBase
import com.tiktok.open.sdk.core.appcheck.TikTokAppCheckUtil
import gyoom.hammel.R

internal suspend fun shareTiktok(
        activity: Activity,
        videoPath : String){

    val shareHelper = a (activity)
    // The path list holds exactly one entry, so the non-empty check below always passes and the
    // action is always SEND.
    val arrayList = ArrayList<String>()
    arrayList.add(videoPath)
    val appcontextres = activity.packageName
    val res =  activity.getString(R.string.mainActivtyPath)

    val context = shareHelper.a as Activity
    // Pick the first TikTok app that exposes the authorize activity and is signed with the expected certificate
    var appcheck : TikTokAppCheckBase? = null
    for (check in TikTokAppCheckUtil.getAppCheckArray(context)) {
        val appPackageName = check.appPackageName
        // Entries without a package name cannot be resolved to a component, so they are skipped.
        if (TextUtils.isEmpty(appPackageName)) continue
        val authorizeIntent = Intent()
        authorizeIntent.component =
            ComponentName(appPackageName, "$appPackageName.openauthorize.AwemeAuthorizedActivity")
        val info = authorizeIntent.resolveActivityInfo(check.context.packageManager, 65536)
        if (info == null || !info.exported) continue
        val packageManager = check.context.packageManager
        // Signature lookup differs by API level: from 28 on, signingInfo is read, taking the
        // content signers when several exist and the certificate history otherwise; older levels
        // read the signatures array.
        val signatures = if (Build.VERSION.SDK_INT >= 28) {
            val signingInfo = packageManager.getPackageInfo(appPackageName, 134217728).signingInfo!!
            if (signingInfo.hasMultipleSigners())
                signingInfo.apkContentsSigners.map { it.toCharsString() }
            else
                signingInfo.signingCertificateHistory.map { it.toCharsString() }
        } else {
            packageManager.getPackageInfo(appPackageName, 64).signatures!!.map { it.toCharsString() }
        }
        // Each certificate is compared in its char-string form against check.signature.
        if (signatures.toSet().contains(check.signature)) {
            appcheck = check
            break
        }
    }

    if (appcheck != null && !arrayList.isEmpty()) {
        val intent = Intent()
        intent.addFlags(268435456)
        intent.component =
            ComponentName(appcheck.appPackageName, "com.ss.android.ugc.aweme.share.SystemShareActivity")
        val bundle = Bundle()
        bundle.putInt("_bytedance_params_type", 3)
        bundle.putString(
            "_aweme_params_caller_open_sdk_name",
            "TikTok-Open-Android-SDK-Share"
        )
        bundle.putString("_aweme_params_caller_open_sdk_version", "2.3.0")
        bundle.putString("_aweme_open_sdk_params_client_key", "YOUR_TIKTOK_CLIENT_KEY")
        val pathsBundle = Bundle()
        pathsBundle.putStringArrayList(
            "AWEME_EXTRA_VIDEO_MESSAGE_PATH",
            arrayList
        )
        // The path list is merged into the main bundle so it travels as an ordinary extra.
        bundle.putAll(pathsBundle)
        bundle.putInt("_aweme_open_sdk_params_share_format", 0)
        bundle.putString("_aweme_open_sdk_params_caller_package", appcontextres)
        bundle.putString("_aweme_open_sdk_params_caller_local_entry", res)
        intent.putExtras(bundle)
        intent.type = "video/*"
        intent.action = if (arrayList.size > 1)
            "android.intent.action.SEND_MULTIPLE"
        else
            "android.intent.action.SEND"
        try {
            (shareHelper.a as Activity).startActivityForResult(intent, 0)
        } catch (e: Exception) {
            // The share screen could not be opened; nothing else to do
        }
    }

}
