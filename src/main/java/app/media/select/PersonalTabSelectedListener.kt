package app.media.select

import app.ui.EventLogger
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import logging.Logger2

class PersonalTabSelectedListener(val activity: PersonalActivity) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2?) {
        Logger2.debug { "PersonalActivityTT:: onTabSelected: position: ${tab?.d}" }
        
        // Every selection is logged with the activity's source bundle before the tab is applied;
        // tab may be null.
        val bundle = activity.fromBundle
        FirebaseAnalytics.getInstance(activity).logEvent("personal_switch_person", bundle)
        EventLogger.log("personal_switch_person", bundle, Logger2)
        
        activity.selectTab(tab)
    }

    /**
     * Only a reacts; b and c do nothing.
     */
    override fun b(tab: TabLayout.g_2?) {}

    override fun c(tab: TabLayout.g_2?) {}
}
