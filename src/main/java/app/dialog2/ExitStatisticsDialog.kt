/*
 * Full-screen exit dialog. When the user is not VIP, it places a native or banner ad in
 * adContainer. It fills a statistics card from shared download state: completed and active
 * download counts, an average speed, time since App.startTime, total downloaded size and a
 * thumbnail of the first task. DownloadState counters are read, and unknown sizes written back,
 * while holding its lock. Its three buttons go to ExitDialogClickListener with codes 0, 1 and 2,
 * the last wired in onStart. show records showTimeMillis and logs an analytics event.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import ads.NativeAdBase
import android.app.Activity
import android.content.ContextWrapper
import ads.interstitial.AdManager
import util2.RemoteConfigManager2
import app.coroutines.setDebouncedClickListener
import app.databinding.CardItemBinding
import dialog.DismissListener
import app.download.DownloadHelper
import app.download.DownloadState
import app.download.DownloadStore2
import app.download.list.InterstitialAds
import logging.Logger2
import app.ui.EventLogger
import media.download.MediaFileUtils
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

open class ExitStatisticsDialog(context: Context, val listener: ExitListener) : Dialog(context, R.style.CustomDialog) {

    val binding: CardItemBinding = CardItemBinding.inflate(LayoutInflater.from(context))
    /**
     * Elapsed-realtime timestamp of the last show that got past the isShowing guard; it stays 0
     * until then.
     */
    var showTimeMillis: Long = 0L

    interface ExitListener {
        fun onExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvExit.setDebouncedClickListener(ExitDialogClickListener(this, 0))
        binding.tvCancel.setDebouncedClickListener(ExitDialogClickListener(this, 1))
        if (!InterstitialAds.isVip()) {
            // A value of 0 selects the native ad "exit_native_ad"; any other value selects the
            // banner "collect_banner_ad".
            val adType = RemoteConfigManager2.exitAdType
            if (adType == 0L) {
                val adContainer = binding.adContainer
                val nativeAd = AdManager.getAd("exit_native_ad")
                if (nativeAd != null && nativeAd.isReady()) {
                    if (nativeAd is NativeAdBase<*>) {
                        // The interceptor calls InterstitialAds.isVip() each time it runs rather
                        // than reusing the value checked above.
                        nativeAd.setInterceptor { _, _ -> InterstitialAds.isVip() }
                    }
                    nativeAd.showInContainerAt(adContainer, R.layout.layout_ad_native_dialog)
                } else if (nativeAd != null) {
                    // Not loaded yet: show it once loading finishes
                    if (nativeAd is NativeAdBase<*>) {
                        nativeAd.setInterceptor { _, _ -> InterstitialAds.isVip() }
                    }
                    // The ad exists but is not ready, so ExitNativeAdListener gets this dialog,
                    // the ad and the container. showIfAvailable runs only when the context's
                    // baseContext is an Activity, looked through one ContextWrapper level;
                    // otherwise nothing is requested.
                    nativeAd.adType = ExitNativeAdListener(this, nativeAd, adContainer)
                    ((context as? ContextWrapper)?.baseContext as? Activity)?.let { nativeAd.showIfAvailable(it) }
                }
            } else {
                val adContainer = binding.adContainer
                if (AdManager.isAdReady("collect_banner_ad")) {
                    AdManager.getAd("collect_banner_ad")?.showInContainer(adContainer)
                } else {
                    val bannerAd = AdManager.getAd("collect_banner_ad")
                    if (bannerAd != null) {
                        // Same deferred path as the native ad, using ExitBannerAdListener with the
                        // banner and the container.
                        bannerAd.adType = ExitBannerAdListener(this, bannerAd, adContainer)
                        ((context as? ContextWrapper)?.baseContext as? Activity)?.let { bannerAd.showIfAvailable(it) }
                    }
                }
            }
        }

        // downloadCount is read under the DownloadState lock, as are the speed counters and size
        // entries below.
        val count = synchronized(DownloadState) { DownloadState.downloadCount }
        binding.tvCompleteCount.setText(count.toString())
        // Active downloads are tasks whose okdownload status is PENDING or RUNNING; a null task
        // list counts as 0.
        val sum = DownloadStore2.taskListLiveData.value?.count {
            val status = DownloadHelper.getStatus(it)
            status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING
        } ?: 0

        binding.tvDownloadingCount.setText(sum.toString())

        val time = synchronized(DownloadState) {
            val last = DownloadState.lastDownloadTime
            val speed = DownloadState.sessionCount
            // lastDownloadTime is divided by sessionCount, and 0 is used when sessionCount is 0,
            // so there is no division by zero.
            if (speed != 0) last / speed else 0L
        }
        val speed = if (time < 1024) {
            "$time" + "B"
        } else {
            val sf = "KMGTPE"
            // exp is the whole number of 1024 powers in time and indexes sf starting from K. For
            // example, 1536 gives exp 1, v 1.5 and "1.5 KB", and the text below appends "/s".
            val exp = (ln(time.toDouble()) / ln(1024.0)).toInt()
            val ch = sf[exp - 1].toString()
            val v = time / 1024.0.pow(exp)
            String.format(Locale.ENGLISH, "%.1f %sB", v, ch)
        }
        binding.tvSpeed.setText(context.resources.getString(R.string.exit_speed) + "\n" + speed + "/s")

        val totalTime = SystemClock.elapsedRealtime() - App.startTime

        binding.tvOnlineTime.setText(
            context.resources.getString(R.string.exit_online_time) + "\n" +
                    when {
                        // Values are whole units, truncated. Days are used only from 3 whole days,
                        // hours from 3, minutes from 2, and seconds otherwise. For example, 150
                        // minutes gives 2 hours, which is not above 2, so the text is "150min".
                        totalTime / DateUtils.DAY_IN_MILLIS > 2 -> (totalTime / DateUtils.DAY_IN_MILLIS).toString() + "d"
                        totalTime / DateUtils.HOUR_IN_MILLIS > 2 -> (totalTime / DateUtils.HOUR_IN_MILLIS).toString() + "h"
                        totalTime / DateUtils.MINUTE_IN_MILLIS > 1 -> (totalTime / DateUtils.MINUTE_IN_MILLIS).toString() + "min"
                        else -> (totalTime / 1000).toString() + "s"
                    }
        )

        Logger2.log { "exit dialog: online time: $totalTime" }

        var dataSize: Long = 0
        synchronized(DownloadState) {
            // Each downloadIds entry is summed as a byte size. A zero entry is replaced with
            // MediaFileUtils.getFileSize of the matching downloadUrls entry and stored back, so a
            // nonzero result is not looked up again. Without appContext the entry stays 0.
            for (i in DownloadState.downloadIds.indices) {
                // Sizes still unknown are resolved lazily from the stored entries
                if (DownloadState.downloadIds[i] == 0L) {
                    val appContext = DownloadState.appContext
                    DownloadState.downloadIds[i] = if (appContext != null) MediaFileUtils.getFileSize(appContext, DownloadState.downloadUrls[i]) else 0L
                }
                dataSize += DownloadState.downloadIds[i]
            }
        }
        // Integer division keeps one decimal, truncated. For example, 1610612736 bytes gives
        // 16106127360 / 1073741824 = 15, then 1.5 and "1.5GB". A unit is used only when the value
        // is above 1 of it.
        binding.tvUseData.setText(
            context.resources.getString(R.string.exit_use_data) + "\n" +
                    if (dataSize * 10 / 1073741824 / 10F > 1) {
                        (dataSize * 10 / 1073741824 / 10F).toString() + "GB"
                    } else if (dataSize * 10 / 1048576 / 10F > 1) {
                        (dataSize * 10 / 1048576 / 10F).toString() + "MB"
                    } else if (dataSize * 10 / 1024 / 10F > 1) {
                        (dataSize * 10 / 1024 / 10F).toString() + "KB"
                    } else if (dataSize == 0L) {
                        "0B"
                    } else {
                        "$dataSize" + "B"
                    }
        )

        Logger2.log { "exit dialog: data used: $dataSize" }

        // The icon follows the first task in the list. With no task the type is null and the image
        // placeholder is used.
        val taskVO = DownloadStore2.taskListLiveData.value?.firstOrNull()?.mediaInfo
        val placeholder = when (taskVO?.type) {
            "video" -> R.drawable.ic_default_empty_video
            "audio" -> R.drawable.ic_default_empty_audio
            else -> R.drawable.ic_default_empty_image
        }
        if (taskVO?.thumbnail != null) {
            // The thumbnail is tried first, and the placeholder for the task's type is shown if
            // loading fails.
            Glide.with(context).load(taskVO.thumbnail).error(placeholder).into(binding.ivIcon)
        } else {
            Glide.with(context).load(placeholder).into(binding.ivIcon)
        }

        setOnDismissListener(DismissListener(this))

        // The statistics card is visible only when this remote config flag is true.
        val show = RemoteConfigManager2.getBoolean("is_show_exit_statistics_info")
        binding.cvStatistics.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // The back button is wired here rather than in onCreate, so its listener is set again on
        // every start.
        binding.ivBack.setDebouncedClickListener(ExitDialogClickListener(this, 2))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // A call made while the dialog is visible returns before the timestamp or the event is
        // recorded.
        if (isShowing) return
        super.show()
        showTimeMillis = SystemClock.elapsedRealtime()
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("exit_dialog_show", null)
            EventLogger.logEvent("exit_dialog_show", null, Logger2)
        }
    }
}
