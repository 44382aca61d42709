/*
 * Handles confirmed topic choices. The types are saved through TopicsManager on an IO coroutine
 * that isn't awaited, so the analytics event runs without waiting for the save. The event records
 * the source as home and the type ids joined by underscores.
 */
package app.home.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.topics.TopicsManager
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2

class TopicsConfirmHandler(
    val fragment: TopicsFragment,
    val activity: FragmentActivity
) : (List<TopicsType>) -> Unit {
    override fun invoke(types: List<TopicsType>) {
        GlobalScope.launch(Dispatchers.IO) {
            TopicsManager.selectTypes(activity, types)
        }
        val context = fragment.context
        val bundle = Bundle()
        bundle.putString("from", "home")
        // Example: ids a, b, c give a_b_c; an empty list leaves an empty string.
        var type = ""
        types.forEachIndexed { index, element ->
            type = type + if (index == types.size - 1) {
                element.id
            } else {
                "${element.id}_"
            }
        }
        bundle.putString("type", type)
        // The event is logged only while the fragment has a context.
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("discover_type_confirm", bundle)
            EventLogger.logEvent("discover_type_confirm", bundle, Logger2)
        }
    }
}
