package selnevia.instagram.video.downloader.photo.view.activity

import android.view.View
import app.coroutines.lastClickTime
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storage.StorageHelper

/** Settings' folder row opens the folder dialog; choosing the phone saves it and the row shows it. */
@RunWith(RobolectricTestRunner::class)
class SettingsFolderTest {
    @Test
    fun choosingPhoneInTheFolderDialogSavesItAndUpdatesTheRow() {
        StorageHelper.saveUserChoice("sdcard")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        fun tap(v: View) { lastClickTime = 0L; v.performClick() }
        val row = settings.binding.selectedFolderText
        assertEquals(settings.getString(R.string.text_storage_local_sd), row.text.toString())
        tap(settings.binding.chooseFolderLayout)
        val dialog = settings.subscriptionHelper
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.phone_bg_view))
        tap(dialog.findViewById(R.id.confirm_selected_view))
        assertEquals("PHONE", StorageHelper.getSavedPath())
        assertEquals(settings.getString(R.string.text_storage_local_phone), row.text.toString())
    }
}
