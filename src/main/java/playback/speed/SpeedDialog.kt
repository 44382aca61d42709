/*
 * A bottom-sheet dialog that lists five fixed playback speeds, marks the one equal to the given
 * speed, and reports a tapped speed through onSpeedChanged. A tap runs the adapter callback, which
 * stores the item in selectedItem and calls updateSelection to rewrite every item's flag and
 * redraw the list. It then calls onSpeedChanged and posts a DispatchRunnable built from this
 * dialog to the main thread 200 ms later.
 */
package playback.speed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.databinding.BaseSpeedBinding

import instagram.video.downloader.story.saver.R

import logging.Logger2

import ads.interstitial.DispatchRunnable

class SpeedDialog(
    val mContext: Context,
    val speed: Float,
    val onSpeedChanged: (Float) -> Unit
) : BottomSheetDialog(mContext, R.style.BottomDialog) {

    val binding: BaseSpeedBinding =
        BaseSpeedBinding.inflate(LayoutInflater.from(mContext))

    val handler = Handler(Looper.getMainLooper())

    val speedItemList = arrayListOf(
        SpeedItem("3.0x", 3.0f, false),
        SpeedItem("2.0x", 2.0f, false),
        SpeedItem("1.5x", 1.5f, false),
        SpeedItem("1.0x", 1.0f, false),
        SpeedItem("0.5x", 0.5f, false),
    )

    /**
     * Exact float equality is used, so a speed such as 1.25f matches no item and 3.0x, the first
     * entry, becomes selected.
     */
    var selectedItem: SpeedItem =
        speedItemList.firstOrNull { it.speed == speed } ?: speedItemList[0]

    val adapter: SpeedItemAdapter = SpeedItemAdapter(speedItemList) {
        Logger2.log(SpeedItemAdapterLog(it))
        selectedItem = it
        updateSelection()
        onSpeedChanged(it.speed)
        handler.postDelayed(DispatchRunnable(this), 200)
    }

    init {
        setContentView(binding.root)
        binding.rvMain.adapter = adapter
        binding.rvMain.layoutManager = LinearLayoutManager(mContext)
        // Runs after the adapter is attached so the initial selection is drawn when the sheet
        // opens.
        updateSelection()
    }

    fun updateSelection() {
        val current = selectedItem
        speedItemList.forEach {
            // SpeedItem does not override equals, so this compares identity, and exactly one item
            // ends up flagged.
            it.isSelected = it == current
        }
        adapter.notifyDataSetChanged()
    }

}
