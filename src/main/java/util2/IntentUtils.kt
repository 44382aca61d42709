/*
 * Opens other apps through intents. The helpers check whether a package is installed, launch a
 * package, open an Instagram profile in the Instagram app, and open a Play Store listing. Failures
 * of startActivity are caught and logged or printed rather than thrown. openInstagramProfile falls
 * back to launching Instagram when its view intent fails, and to Instagram's store listing when
 * the app is not installed.
 */
package util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import instagram.url.isPicukiUrl
import logging.Logger2

/**
 * Any exception from the lookup, including an unknown package name, yields false.
 */
fun isAppInstalled(context: Context, packageName: String): Boolean {
    return try {
        val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
        applicationInfo != null
    } catch (e: Throwable) {
        false
    }
}

/**
 * A package without a launch intent is only logged, and start failures are logged as errors.
 */
fun launchApp(context: Context, packageName: String) {
    val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
    try {
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            Logger2.instance.log { "launchApp: $packageName error! No launchIntent found" }
        }
    } catch (e: Exception) {
        Logger2.instance.error { "launchApp: $packageName error! $e" }
    }
}

fun openInstagramProfile(context: Context, url: String?, username: String?) {
    var url = url
    // Returns immediately for a null or empty URL.
    if (url == null || url.length == 0) return
    val addStoryIndex = url.indexOf("insaver_add_story")
    if (addStoryIndex >= 0) {
        url = url.substring(0, addStoryIndex)
    } else if (isPicukiUrl(url) && !(username == null || username.length == 0)) {
        url = "https://www.instagram.com/" + username + "/"
    }
    if(isAppInstalled(context, "com.instagram.android")) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent("android.intent.action.VIEW", uri)
            intent.setPackage("com.instagram.android")
            context.startActivity(intent)
        } catch (e: Exception) {
            // If the view intent cannot start, Instagram is opened at its launch screen instead.
            launchApp(context, "com.instagram.android")
        }
    }
    else {
        openPlayStoreListing(context, "com.instagram.android")
    }
}

fun openPlayStoreListing(context: Context?, packageName: String?) {
    openPlayStore(context, "https://play.google.com/store/apps/details?id=" + packageName)
}

fun openPlayStore(context: Context?, url: String?) {
    // Does nothing for a null context or a null or empty URL.
    if (context == null || url == null || url.length <= 0) {
        return
    }
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Targets the Play Store app only when it is installed. Otherwise any app that handles the
        // URL may open it.
        if (isAppInstalled(context, "com.android.vending")) {
            intent.setPackage("com.android.vending")
        }
        context.startActivity(intent)
    } catch (anfe: ActivityNotFoundException) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
