/*
 * Wraps an inflated family-ad icon view. Construction inflates the layout and loads the ad's icon
 * with Glide. It also wires a debounced click that asks FamilyAdCenter for jump info for this
 * placement and jumps with the icon source. show() is separate from construction: it always writes
 * a debug line, and reports a show event to Firebase and EventLogger only when the showIntercept
 * callback returns true.
 */
package app.family

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.coroutines.setDebouncedClickListener
import app.ui.EventLogger
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import logging.Logger2
import app.ads.events.AdErrorFormatter as ContextChecks

/**
 * Family ad box.
 */
open class FamilyAdView2(
    val context: Context,
    val adPlacement: String,
    val familyAdInfo: FamilyAdInfo,
    @LayoutRes layoutId: Int = R.layout.layout_family_icon_item,
    val showIntercept: () -> Boolean = AlwaysTrueIntercept
) {

    /**
     * Default intercept, so every show() call reports the event unless a caller passes its own
     * check.
     */
    object AlwaysTrueIntercept : () -> Boolean {
        override fun invoke(): Boolean = true
    }

    val itemView: View = View.inflate(context, layoutId, null)

    init {
        val iconEntry = itemView.findViewById<ImageView>(R.id.ivAd)
        itemView.setDebouncedClickListener {
            val clickInfo = FamilyAdCenter.getClickInfoForJump(adPlacement, context)
            FamilyAdCenter.tryToJump(clickInfo, FamilyAdCenter.SOURCE_ICON)
        }

        // Skip image loading when the context can no longer be used
        val manager = if (ContextChecks.isDestroyed(context)) null else Glide.with(context)
        // With a null manager the whole chain is skipped and the ImageView keeps whatever the
        // layout itself sets.
        manager?.asDrawable()?.load(familyAdInfo.resolveIcon)?.into(iconEntry)
    }

    fun show() {
        Logger2.d(ShowInfoLogger())
        if (showIntercept()) {
            val bundle = Bundle().apply {
                putString("type", adPlacement)
                putString("from", familyAdInfo.adId)
            }
            FirebaseAnalytics.getInstance(context).logEvent("family_ad_show", bundle)
            EventLogger.logEvent("family_ad_show", bundle, Logger2)
        }
    }

    private inner class ShowInfoLogger : () -> String {
        override fun invoke(): String = "show: familyAdInfo: $familyAdInfo"
    }
}
