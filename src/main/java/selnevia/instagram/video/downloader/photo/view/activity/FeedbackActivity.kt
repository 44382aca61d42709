/*
 * Shows a feedback screen under a toolbar, inflating its layout through data binding and sending
 * submit-button clicks to a ClickHandler built with this activity.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.databinding.FeedbackBinding2
import app.coroutines.setDebouncedClickListener
import app.screens.ToolbarActivity
import app.topics.dialog.ClickHandler

import instagram.video.downloader.story.saver.R

class FeedbackActivity : ToolbarActivity() {

    companion object {
        const val MODE = 0
    }

    @JvmField var binding: FeedbackBinding2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<FeedbackBinding2>(this, R.layout.activity_feedback)

        // The null-checked chain leaves the button unwired if binding or btnSubmit is null; clicks
        // pass through the debounced listener first.
        binding?.btnSubmit?.setDebouncedClickListener(ClickHandler(this))
    }

}
