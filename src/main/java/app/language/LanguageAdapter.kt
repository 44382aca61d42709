/*
 * Shows one row per key of LanguageManager.localeMap, in the map's insertion order, with a check
 * icon that mirrors each item's selection flag. Each row click goes through a debounced listener
 * to ClickHandler, which receives the item and this adapter. The selection flags are set from
 * outside, as LanguageDialog.show does before it refreshes the list.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import app.coroutines.setDebouncedClickListener
import instagram.video.downloader.story.saver.R

class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled once at construction, so each item's position matches its key's position in the map.
     */
    val items = ArrayList<LanguageVO>()
    var selectedLanguage: String? = null;

    init {
        LanguageManager.localeMap.keys.forEach { text ->
            items.add(LanguageVO(text, false))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).apply {
            items[position].apply {
                checkIcon.isSelected = isSelected
                languageText.text = text
                // A fresh listener is set on every bind, so a recycled row never keeps the
                // previous item's handler.
                itemView.setDebouncedClickListener(
                    listener = ClickHandler(this@apply, this@LanguageAdapter)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_language_item,
                parent,
                false
            )
        )
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkIcon=itemView.findViewById<ImageView>(R.id.ivCheck)
        val languageText=itemView.findViewById<TextView>(R.id.tvLanguage)
    }

}
