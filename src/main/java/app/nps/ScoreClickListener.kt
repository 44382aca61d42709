package app.nps

import android.view.View

/**
 * A score row of NpsScoreAdapter: a tap hands the row's score to the adapter's listener.
 */
class ScoreClickListener(private val adapter: NpsScoreAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.scoreListener?.onScoreSelected(adapter.scores[position])
    }
}
