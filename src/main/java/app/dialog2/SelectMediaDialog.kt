/*
 * A bottom sheet in dialog form that lists media in a 3-column grid for selection. The content is
 * as tall as peekHeight and starts shifted down by that much. show and dismiss slide it with
 * animateSlide, and the real dismissal happens in finishDismiss once the slide-out ends. Until
 * completeDownload sets canDownload, dismiss is ignored, the close and background views are
 * disabled and a 5000 ms hideRunnable is pending. Selection counts come from the adapter's
 * LiveData through SelectedNumObserver into updateSelectedCount, which redraws the labels and
 * buttons.
 */
package app.dialog2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean
import app.coroutines.setDebouncedClickListener as setClickListener
import app.ui.EventLogger
import ads.interstitial.DispatchRunnable
import adapters.SelectDialogAdapter
import app.databinding.RecyclerBinding4

class SelectMediaDialog(context: Context, private val peekHeight: Int) : Dialog(context, R.style.CustomDialog) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /** Log line of the delayed completeDownload run (hideRunnable). */
    object DelayUnkeepMessage : () -> Any {
        override fun invoke() = "Browser:: delay unkeep: completeDownload"
    }

    private val binding: RecyclerBinding4 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_media, null, false)

    @JvmField var adapter: SelectDialogAdapter? = null

    @JvmField var mediaBean: BrowserMediaBean? = null

    /**
     * This stays false until completeDownload. It gates dismiss and the close, background and
     * download buttons.
     */
    private var canDownload = false

    private val hideRunnable = DispatchRunnable(this)

    /**
     * The slide currently running, kept so the next slide or finishDismiss can cancel it.
     */
    private var animator: ValueAnimator? = null

    private var selectedCount = 0
    @JvmField var allSelected: Boolean = true

    init {
        setContentView(binding.root)
        val layoutParams = binding.clContent.layoutParams
        layoutParams.height = peekHeight
        binding.clContent.layoutParams = layoutParams
        // Shifting the content down by its own height keeps it off-screen until show slides it to
        // 0.
        binding.clContent.translationY = peekHeight.toFloat()
    }

    @SuppressLint("Synerix-DialogIssue")
    override fun show() {
        super.show()
        // 打开后开始计时5秒
        App.instance?.mainHandler?.removeCallbacks(hideRunnable)
        App.instance?.mainHandler?.postDelayed(hideRunnable, 5000)

        animateSlide(true)
    }

    /**
     * Starts from the current translationY, so reversing mid-slide does not jump. Cancelling a
     * running slide first removes its listener, so its onAnimationEnd does not call finishDismiss.
     */
    private fun animateSlide(show: Boolean) {
        animator?.let { ani ->
            if (ani.isRunning) {
                ani.removeAllListeners()
                ani.cancel()
            }
        }

        // The slide lasts 200 ms with deceleration, toward 0 to show or peekHeight to hide. Only a
        // hide slide ends in finishDismiss.
        animator = ValueAnimator.ofFloat(
            binding.clContent.translationY,
            if (show) 0f else peekHeight.toFloat()
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 200
            addUpdateListener {
                binding.clContent.translationY = it.animatedValue as Float
            }
            addListener(HideAnimationListener(show, this@SelectMediaDialog))
            start()
        }
    }

    fun completeDownload() {
        Logger2.log { "Browser:: endMediaData: " }
        // Unlocks dismissal and the buttons before the stats are logged.
        canDownload = true
        mediaBean?.run {
            val size = mediaItemList?.run { size } ?: 0
            // With 3 items and collectNum 2, complete is false and the type is "timeout(3/2)",
            // which is size then collectNum. A null list counts as size 0.
            val complete = collectNum == size

            val ctx = context
            val bundle = Bundle().apply {
                putString("species", when {
                    // A non-empty sourceUrl wins, then a single video item, and anything else
                    // counts as photo.
                    !TextUtils.isEmpty(sourceUrl) -> "parse"
                    mediaItemList?.run { this.size == 1 && this[0].isVideo() } == true -> "video"
                    else -> "photo"
                })
                if (complete) putString("type", "complete")
                else putString("type", "timeout($size/$collectNum)")
            }
            ctx?.run {
                FirebaseAnalytics.getInstance(ctx).logEvent("browser_download_select_complete", bundle)
                EventLogger.logEvent2("browser_download_select_complete", bundle, Logger2)
            }
        }

        App.instance?.mainHandler?.removeCallbacks(hideRunnable)
        updateButtons()
    }

    fun updateSelectedCount(num: Int) {
        // The count is stored even before onCreate creates the adapter, but labels update only
        // once an adapter exists.
        selectedCount = num
        adapter?.let { adapter ->
            allSelected = selectedCount == adapter.pendingCount
            Logger2.log { "Browser:: setSelectedNum: $num, canSelectedSize: ${adapter.pendingCount}" }

            if (allSelected)
                binding.tvOperation.text = context.resources.getString(R.string.unselect)
            else
                binding.tvOperation.text = context.resources.getString(R.string.select_all)

            var downloadString = context.resources.getString(R.string.download)
            // A count of 4 gives the download string followed by " (4)". A count of 0 shows the
            // plain string.
            if (selectedCount > 0) {
                downloadString += " ${String.format("(%d)", selectedCount)}"
            }
            binding.tvDownload.text = downloadString
            updateButtons()
        }
    }

    fun bindMediaData(data: BrowserMediaBean) {
        Logger2.log { "Browser:: setMediaData: ${data.mediaItemList?.size}" }
        mediaBean = data
        data.mediaItemList?.let { list ->
            adapter?.let { adapter ->
                adapter.browserMedia = data
                // The adapter gets its own copy of the list, then the labels sync to the adapter's
                // current selection.
                adapter.setItems(ArrayList(list))
                updateSelectedCount(adapter.selectedCount)
            }
        }

        // New data restarts the 5000 ms timer. If the list is null, the adapter is left alone but
        // mediaBean is still replaced.
        App.instance?.mainHandler?.removeCallbacks(hideRunnable)
        App.instance?.mainHandler?.postDelayed(hideRunnable, 5000)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The adapter is created here, so bindMediaData calls made before onCreate do not reach a
        // grid.
        adapter = SelectDialogAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter

        // Each count change reaches updateSelectedCount through SelectedNumObserver.
        adapter?.countLiveData?.observeForever(Observer(SelectedNumObserver(this)))

        updateButtons()
        // Each of the four views gets its own DownloadDialogClickListener, tagged 0 to 3.
        binding.ivClose.setClickListener(DownloadDialogClickListener(this, 0))
        binding.viewBg.setClickListener(DownloadDialogClickListener(this, 1))
        binding.tvOperation.setClickListener(DownloadDialogClickListener(this, 2))
        binding.tvDownload.setClickListener(DownloadDialogClickListener(this, 3))
    }

    override fun dismiss() {
        // Calls made before completeDownload, from back presses or code, are dropped.
        if (!canDownload) {
            return
        }
        App.instance?.mainHandler?.removeCallbacks(hideRunnable)
        animateSlide(false)
    }

    fun finishDismiss() {
        // Calling the base dismiss directly skips the override's canDownload check and slide.
        super.dismiss()
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("browser_download_select_close", null)
            EventLogger.logEvent2("browser_download_select_close", null, Logger2)
        }

        animator?.takeIf { v -> v.isRunning }?.cancel()
    }

    private fun updateButtons() {
        // Until downloading is allowed, the close and background views do not respond and the
        // close icon is dimmed to 0.3 alpha.
        if (!canDownload) {
            binding.viewBg.isEnabled = false
            binding.ivClose.isEnabled = false
            binding.ivClose.alpha = 0.3f
        } else {
            binding.viewBg.isEnabled = true
            binding.ivClose.isEnabled = true
            binding.ivClose.alpha = 1f
        }
        // Download needs both the unlock and at least one selected item.
        binding.tvDownload.isEnabled = canDownload && selectedCount != 0
    }

    private class HideAnimationListener(
        private val show: Boolean,
        private val dialog: SelectMediaDialog
    ): AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Only the slide-out finishes the dismissal. A slide-in ending leaves the dialog open.
            if (!show) {
                dialog.finishDismiss()
            }
        }
    }
}
