/*
 * Bottom-sheet Net Promoter Score dialog that shows an eleven-button score picker and then a
 * feedback form in the same container. Picking a score clears flNps and puts the feedback layout
 * in its place. The title is chosen by the score, and a text watcher and a submit listener are
 * wired that receive the dialog and the chosen score. Back presses and outside taps do not dismiss
 * it; the close icon's ClickHandler gets the dialog.
 */
package app.nps

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import npsbinding.DialogNpsBinding
import npsbinding.LayoutNpsFeedbackBinding
import npsbinding.LayoutNpsScoreBinding
import app.ui.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import instagram.video.downloader.story.saver.R

class NpsDialog(
    context: Context,
    val onSubmit: (score: Int, reason: String, impression: String) -> Unit,
) : BottomSheetDialog(context, R.style.BottomDialog) {

    private object NpsAdapterFactory : () -> NpsScoreAdapter {
        override fun invoke(): NpsScoreAdapter = NpsScoreAdapter()
    }

    private val scoreAdapter: NpsScoreAdapter by lazy(NpsAdapterFactory)
    val mainBinding: DialogNpsBinding
    val feedbackBinding: LayoutNpsFeedbackBinding

    init {
        mainBinding = DialogNpsBinding.inflate(LayoutInflater.from(context))
        // Both sub-layouts are inflated against flNps for their layout params but not attached, so
        // the code decides which one is shown.
        val scoreBinding = LayoutNpsScoreBinding.inflate(LayoutInflater.from(context), mainBinding.flNps, false)
        feedbackBinding = LayoutNpsFeedbackBinding.inflate(
            LayoutInflater.from(context),
            mainBinding.flNps,
            false
        )

        setContentView(mainBinding.root)
        mainBinding.flNps.addView(scoreBinding.root)
        // Eleven columns place scores 0 to 10 in a single row.
        scoreBinding.rvScore.layoutManager = GridLayoutManager(context, 11)
        scoreBinding.rvScore.itemAnimator = null
        // The listener is set before the adapter is attached, so every bound item already sees it.
        scoreAdapter.scoreListener = object : NpsScoreAdapter.OnScoreSelectedListener {
            override fun onScoreSelected(score: Int) {
                // Swap the score picker for the feedback form.
                mainBinding.flNps.removeAllViews()
                mainBinding.flNps.addView(feedbackBinding.root)
                // Scores 9 and 10 get the second title; for example 8 falls through to the default
                // title.
                if (score > 8) {
                    feedbackBinding.tvTitle.setText(R.string.nps_feedback_dialog_title2)
                } else {
                    feedbackBinding.tvTitle.setText(R.string.nps_feedback_dialog_title)
                }
                feedbackBinding.etFeedback.addTextChangedListener(FeedbackTextWatcher(this@NpsDialog))
                feedbackBinding.tvSubmit.setOnClickListener(FeedbackSubmitClickListener(this@NpsDialog, score))
            }
        }
        scoreBinding.rvScore.adapter = scoreAdapter
        scoreBinding.ivClose.setOnClickListener(ClickHandler(this))
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
