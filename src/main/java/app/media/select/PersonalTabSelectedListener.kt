/*
 * Tab listener for the personal screen. Each selected tab logs personal_switch_person with the
 * activity's fromBundle to Firebase and EventLogger, then passes the tab to the activity's
 * selectTab.
 */
package app.media.select

import app.ui.EventLogger
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import logging.Logger2

class PersonalTabSelectedListener(val activity: PersonalActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        Logger2.debug { "PersonalActivityTT:: onTabSelected: position: ${tab?.position}" }
        
        val bundle = activity.fromBundle
        FirebaseAnalytics.getInstance(activity).logEvent("personal_switch_person", bundle)
        EventLogger.log("personal_switch_person", bundle, Logger2)
        
        // The nullable tab is forwarded as is, so selectTab has to accept null.
        activity.selectTab(tab)
    }

    /**
     * Only onTabSelected reacts; the other two do nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
