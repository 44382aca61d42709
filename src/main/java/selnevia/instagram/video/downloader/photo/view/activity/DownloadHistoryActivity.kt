/*
 * Shows a DownloadHistoryFragment under a toolbar with a pop-up options card for sorting and batch
 * deletion. The fragment reports delete counts and batch-mode changes back through callback
 * objects built around this activity. Those callbacks and the click listeners drive the delete and
 * select-all labels. A shared 200 ms click timestamp lets the options button, outside taps and the
 * back key work together without reopening the card by accident.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.screens.BaseActivity
import base.BatchModeCallback
import base.CloseClickListener
import base.DeleteAllClickListener
import base.DeleteCountCallback
import base.SelectAllClickListener
import base.setupActivity
import app.databinding.ActivityDownloadHistoryBinding
import common.Analytics
import extensions.async
import app.coroutines.setDebouncedClickListener as onClick
import history.DownloadHistoryFragment
import instagram.video.downloader.story.saver.R
import logging.Logger
import screen.Utils
import sort.SortAction

/**
 * Hosts download history together with an options menu for sorting and batch deletion.
 */
class DownloadHistoryActivity : BaseActivity(){

    /**
     * Shared by the options button and dispatchTouchEvent, so the tap that closes the card cannot
     * reopen it within 200 ms.
     */
    private var lastClickTime = 0L
    lateinit var binding: ActivityDownloadHistoryBinding

    val historyFragment by lazy {
        DownloadHistoryFragment()
    }
    /**
     * True means the button offers "select all". False means it offers "deselect all".
     */
    var allSelected = true

    // Only logs; the default state saving is skipped.
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        Logger.log { "DownloadHistoryTT:: onSaveInstanceState: outState: $outState" }
    }

    // Only logs; the default state restoring is skipped.
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Logger.log { "DownloadHistoryTT:: onRestoreInstanceState: savedInstanceState: $savedInstanceState" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download_history)
        binding.lifecycleOwner = this
        Analytics.logEvent("download_history_show", null)

        Logger.log { "DownloadHistoryTT:: onCreate: savedInstanceState: $savedInstanceState" }

        // Set up single fragment
        supportFragmentManager.commit(allowStateLoss = true) {
            setReorderingAllowed(true)
            // Runs on every onCreate, with no check on savedInstanceState. It replaces whatever
            // sits in the container with this instance's fragment.
            replace(R.id.fragmentContainer, historyFragment)
        }

        setupActivity {  binding.apply {
            statusHolder.updateLayoutParams { height = Utils.statusBarHeight() }
        }}

        binding.ivBack.onClick {
            finish()
        }

        binding.apply {
            ivOptions.onClick {
                // If the card is visible, tapping this button first hides it in dispatchTouchEvent
                // on ACTION_UP, which stamps lastClickTime. This click then falls inside 200 ms
                // and is ignored, so the card stays closed.
                if (System.currentTimeMillis() - lastClickTime > 200) {
                    cardOptions.isVisible = !cardOptions.isVisible
                    if (cardOptions.isVisible) Analytics.logEvent("more_menu_show", null)
                    lastClickTime = System.currentTimeMillis()
                }
            }

            tvOptionsSort.onClick {
                Analytics.logEvent("more_menu_switch_sort_click", null)
                async(SortAction(this@DownloadHistoryActivity, SortDialogLauncher(this@DownloadHistoryActivity), historyFragment.mSortBy))
            }
            tvOptionsDelete.onClick {
                Analytics.logEvent("more_menu_batch_delete_click", null)
                // Only an attached fragment gets batch mode and select-all, which avoids reaching
                // its view model while detached.
                if (historyFragment.isAdded && historyFragment.activity != null) {
                    // This is the BatchModeCallback set below, called through the fragment's
                    // property.
                    historyFragment.onBatchModeChanged?.invoke(true)
                    historyFragment.viewModel().selectionHelper?.selectAll(true)
                }
            }
        }

        // Set once here, before the user can tap anything, so the fragment's reports reach this
        // activity.
        historyFragment.onDeleteCountChanged = DeleteCountCallback(this)
        historyFragment.onBatchModeChanged = BatchModeCallback(this)

        binding.apply {
            ivClose.onClick(CloseClickListener(this@DownloadHistoryActivity))
            tvDeleteAll.onClick(DeleteAllClickListener(this@DownloadHistoryActivity))
            tvSelectAll.onClick(SelectAllClickListener(this@DownloadHistoryActivity))
        }

        updateSelectAllText()
    }

    companion object {
        /**
         * Takes the activity explicitly, so the fragment-side callbacks can update its labels.
         */
        fun updateDeleteCount(activity: DownloadHistoryActivity, count: Int) {
            activity.binding.apply {
                tvDeleteAll.text = activity.getString(R.string.delete_num, count)

                // For example, a count of 0 while the label reads "deselect all" flips allSelected
                // to true and resets the label to "select all".
                if (count == 0 && !activity.allSelected) {
                    activity.allSelected = true
                    activity.updateSelectAllText()
                }
            }
        }
    }

    fun updateSelectAllText() {
        binding.tvSelectAll.text = getString(if (allSelected) R.string.select_all else R.string.deselect_all)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event gives a null action, which never equals ACTION_UP.
        if (ev?.action == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastClickTime > 200) {
            if (binding.cardOptions.isVisible) {
                binding.cardOptions.isVisible = false
                lastClickTime = System.currentTimeMillis()
            }
        }
        // The event is always passed on, so a tap that closes the card still reaches the view
        // beneath it.
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back with the card open only closes the card and consumes the key. Otherwise the default
        // handling runs.
        return if (keyCode == KeyEvent.KEYCODE_BACK && binding.cardOptions.isVisible) {
            binding.cardOptions.isVisible = false
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
