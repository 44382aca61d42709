/*
 * RecyclerView adapter showing the fixed scores 0 to 10 as text cells. Each bound cell gets a
 * ScoreClickListener built with this adapter and the cell's position. The position equals the
 * displayed score.
 */
package app.nps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import instagram.video.downloader.story.saver.R

class NpsScoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * NpsDialog assigns this before attaching the adapter; it stays null otherwise.
     */
    var scoreListener: OnScoreSelectedListener? = null

    val scores = arrayListOf<Int>()

    init {
        for (i in 0..10) {
            scores.add(i)
        }
    }

    override fun getItemCount(): Int = scores.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ScoreViewHolder.
        val scoreHolder = holder as ScoreViewHolder
        scoreHolder.contentView.text = "${scores[position]}"
        // A new listener is created on every bind, so a recycled cell carries its new position.
        scoreHolder.contentView.setOnClickListener(ScoreClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_nps_item, parent, false)
        return ScoreViewHolder(view)
    }

    inner class ScoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: TextView = itemView.findViewById(R.id.tvContent)
    }

    interface OnScoreSelectedListener {
        fun onScoreSelected(score: Int)
    }
}
