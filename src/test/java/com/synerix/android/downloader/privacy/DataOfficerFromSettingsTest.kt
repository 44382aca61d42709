package com.synerix.android.downloader.privacy

import android.widget.TextView
import app.coroutines.lastClickTime
import app.service.ServiceLocator
import com.synerix.android.downloader.privacy.ui.dataofficer.DataOfficerActivity
import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity

/** Settings' privacy row opens the privacy centre; its data officer row opens the officer page with its notice. */
@RunWith(RobolectricTestRunner::class)
class DataOfficerFromSettingsTest {
    @Test
    fun settingsPrivacyLeadsToTheDataOfficerPage() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        lastClickTime = 0L
        settings.binding.privacyPolicyText.performClick()
        val centre = Robolectric.buildActivity(PrivacyManageActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        centre.findViewById<TextView>(R.id.tvDataOfficer).performClick()
        val opened = shadowOf(centre).nextStartedActivity
        assertEquals(DataOfficerActivity::class.java.name, opened.component?.className)
        val officer = Robolectric.buildActivity(DataOfficerActivity::class.java, opened).setup().get()
        val config = ServiceLocator.config!!
        assertEquals(
            officer.getString(R.string.data_officer_desc, config.getSource(), config.getContact()),
            officer.findViewById<TextView>(R.id.desc).text.toString()
        )
    }
}
