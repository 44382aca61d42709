package gg

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R

/**
 * Submit of the questionnaire. [views] holds every option slot of the survey in order (null for a
 * question left out); each checked option is sent as "a<slot>" = "1" and each filled free-text
 * field as "a<slot>" = its text, in one "questionnaire_submit" event. Then the screen closes.
 */
class SubmitClickListener(private val views: Array<View?>, private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        val answers = Bundle()
        views.forEachIndexed { slot, view ->
            when (view) {
                is EditText -> view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { answers.putString("a$slot", it) }
                is CompoundButton -> if (view.isChecked) answers.putString("a$slot", "1")
            }
        }
        FirebaseAnalytics.getInstance(activity).logEvent("questionnaire_submit", answers)
        Toast.makeText(activity, R.string.submission_success, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
