package com.android.billingclient.api

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ads.events.AdErrorFormatter
import app.ins.model.InsPostBundle
import app.parser.parsePosts
import org.jsoup.nodes.Document

/**
 * The app's own utility class under the shrunk name its callers import (not Play Billing):
 * showing and dismissing dialogs without crashing, the app-settings screen, and Picuki next pages.
 */
object v_2 {

    /** Shows the dialog unless its activity is finishing or gone; a failed show is only logged. */
    @JvmStatic
    fun m(dialog: Dialog) {
        if (AdErrorFormatter.isDestroyed(dialog.context)) return
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Dismisses the dialog when it is showing; a failed dismiss is only logged. */
    @JvmStatic
    fun d(dialog: Dialog) {
        try {
            if (dialog.isShowing) dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Opens this app's page in the system settings, where a permanently denied permission is granted. */
    @JvmStatic
    fun l(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A next page of posts: its list items, the owner of the page before it, and the page after it. */
    @JvmStatic
    fun j(doc: Document, previous: InsPostBundle?): InsPostBundle = InsPostBundle().also {
        it.items = parsePosts(doc.getElementsByTag("li"))
        it.owner = previous?.owner
        it.text = g(doc)
    }

    /** The path of the next page (the page's data-next attribute), or null on the last page. */
    @JvmStatic
    fun g(doc: Document): String? = doc.selectFirst("[data-next]")?.attr("data-next")?.takeIf { it.isNotEmpty() }
}
