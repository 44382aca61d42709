/*
 * Shows a five-star rating dialog that cannot be cancelled. Tapping star N fills stars 1 to N and
 * logs the score to Firebase Analytics and EventLogger. A five-star score then opens the store
 * listing, any lower score opens a feedback dialog, and the dialog dismisses itself. The close
 * button logs its own event and dismisses. Subclasses choose the layout through the constructor,
 * the empty-star image through getEmptyStarRes, and add behaviour in setup, which the constructor
 * calls last.
 */
package app.rating

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.coroutines.setDebouncedClickListener
import app.dialog2.FeedbackDialogFragment
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import dialogs.DialogHelper
import instagram.video.downloader.story.saver.R
import logging.Logger2
import util2.openPlayStoreListing

open class RateDialog(
    val activity: FragmentActivity,
    layoutRes: Int
) : Dialog(activity, R.style.CustomDialog), View.OnClickListener {

    /**
     * Hook called as the final step of the base constructor, after the content view is set, so
     * overrides can look up the dialog's views.
     */
    open fun setup() {}

    /**
     * Unfilled star drawable, read on every updateStars call, including the first one made inside
     * the constructor.
     */
    open fun getEmptyStarRes() = R.mipmap.star_line

    init {
        setContentView(layoutRes)
        // The five stars and the close button all route to onClick below, each registered through
        // setDebouncedClickListener with the value 500.
        findViewById<View>(R.id.iv1).setDebouncedClickListener(500, this)
        findViewById<View>(R.id.iv2).setDebouncedClickListener(500, this)
        findViewById<View>(R.id.iv3).setDebouncedClickListener(500, this)
        findViewById<View>(R.id.iv4).setDebouncedClickListener(500, this)
        findViewById<View>(R.id.iv5).setDebouncedClickListener(500, this)
        findViewById<View>(R.id.ivClose).setDebouncedClickListener(500, this)
        // The dialog opens with all five stars empty.
        updateStars(0)
        // Outside touches and the back key are ignored, so the dialog only closes through a star
        // or the close button.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setup()
    }

    /**
     * Last score passed to updateStars. It stays 0 until a star is tapped, and submitRating reads
     * it.
     */
    var score = 0

    /**
     * Star i shows the filled image when score >= i and the empty one otherwise. For example, a
     * score of 3 fills iv1 to iv3 and leaves iv4 and iv5 empty. Scores above 5 fill all stars, and
     * scores of 0 or below fill none.
     */
    fun updateStars(score: Int) {
        this.score = score
        val emptyStar = getEmptyStarRes()
        val fullStar = R.mipmap.star_fill
        findViewById<ImageView>(R.id.iv1).setImageResource(if (score >= 1) fullStar else emptyStar)
        findViewById<ImageView>(R.id.iv2).setImageResource(if (score >= 2) fullStar else emptyStar)
        findViewById<ImageView>(R.id.iv3).setImageResource(if (score >= 3) fullStar else emptyStar)
        findViewById<ImageView>(R.id.iv4).setImageResource(if (score >= 4) fullStar else emptyStar)
        findViewById<ImageView>(R.id.iv5).setImageResource(if (score >= 5) fullStar else emptyStar)
    }

    fun submitRating() {
        val bundle = Bundle()
        bundle.putInt("star", score)
        // The same event name and bundle, keyed "star", go to both Firebase and EventLogger.
        getContext()?.let { context ->
            FirebaseAnalytics.getInstance(context)
                .logEvent("view_rate_click", bundle)
            EventLogger.logEvent("view_rate_click", bundle, Logger2)
        }
        // Top rating goes to the store listing, anything lower opens the feedback dialog
        if (score >= 5) {
            openPlayStoreListing(this.context, "instagram.video.downloader.story.saver")
        } else {
            DialogHelper.show(FeedbackDialogFragment(), activity)
        }
        // Only the extremes 5 and 1 get their own extra events; scores 2 to 4 log nothing beyond
        // the generic event.
        when (score) {
            5 -> {
                getContext()?.let { context -> FirebaseAnalytics.getInstance(context).logEvent("view_rate_click5", null); EventLogger.logEvent("view_rate_click5", null, Logger2) }
            }
            1 -> {
                getContext()?.let { context -> FirebaseAnalytics.getInstance(context).logEvent("view_rate_click1", null); EventLogger.logEvent("view_rate_click1", null, Logger2) }
            }
        }
        // The dialog is dismissed in every score branch, after the follow-up screen has been
        // requested.
        dismiss()
    }

    /**
     * Each star first redraws the stars with its own score, then submits at once, so a single tap
     * both rates and closes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv1 -> { updateStars(1); submitRating() }
            R.id.iv2 -> { updateStars(2); submitRating() }
            R.id.iv3 -> { updateStars(3); submitRating() }
            R.id.iv4 -> { updateStars(4); submitRating() }
            R.id.iv5 -> { updateStars(5); submitRating() }
            R.id.ivClose -> {
                getContext()?.let { context -> FirebaseAnalytics.getInstance(context).logEvent("view_rate_close", null); EventLogger.logEvent("view_rate_close", null, Logger2) }
                dismiss()
            }
            else -> { dismiss() }
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let { window ->
            val ctx = context
            val displayMetrics = DisplayMetrics()
            val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Dialog takes 80% of the screen width
            val width = (displayMetrics.widthPixels * 0.8).toInt()
            // The width is 80% of the display width, for example 864 px on a 1080 px display, and
            // the height wraps the content.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // The base show runs first, so the show event and timestamp are recorded only after it
        // returns.
        super.show()
        // Logs the show event, then saves the current time as key_last_show_time_in_millis in the
        // private "common_sp" preferences.
        getContext()?.let { context -> FirebaseAnalytics.getInstance(context).logEvent("view_rate_show", null) ; EventLogger.logEvent("view_rate_show", null, Logger2) }
        // Remember when the dialog was last shown
        getContext().getSharedPreferences("common_sp", 0)
            .edit()
            .putLong("key_last_show_time_in_millis", System.currentTimeMillis())
            .apply()
    }

}
