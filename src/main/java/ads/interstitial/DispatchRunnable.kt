/*
 * Packs a target object and a numeric task code into a Runnable, so one class can carry many small
 * UI and ad follow-up steps to be posted or delayed. Each public constructor accepts one target
 * type and fixes its code. run() switches on that code, casts target back and performs the
 * matching step: showing an interstitial under a daily cap, toggling views, collapsing ad
 * containers, adjusting insets or invoking callbacks. The code and the target's class must agree,
 * and the typed constructors ensure this because the primary constructor is private.
 */
package ads.interstitial

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.ads.events.AdErrorFormatter
import app.coroutines.toVisibility
import app.dialog2.DetectBottomDialog
import app.dialog2.RenameDialog
import app.dialog2.SelectMediaDialog
import app.download.DownloadHelper
import app.feed.PersonalFeedFragment
import app.helpers.AppHelper
import app.home.NoLoginHolder
import app.home.ui.TopicsFragment
import app.media.select.RecommendNoLoginView
import browser2.BottomAdManager
import browser2.HomeController
import com.google.android.material.internal.FlowLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gyf.immersionbar.NotchUtils
import com.liulishuo.okdownload.StatusUtil
import logging.Logger
import ads.parse.SoldeDex
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity
import selnevia.instagram.video.downloader.photo.multipreview.MultiInfoLayout
import selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity
import personal.PersonalBean
import playback.speed.SpeedDialog
import reward.ads.RewardDialog
import java.util.Date

/**
 * Runs one of several posted tasks on [target]; [type] selects which one.
 */
public class DispatchRunnable private constructor(
    val type: Int,
    val target: Any?,
) : Runnable {
    /**
     * Every branch except 6 casts target with a non-null cast. A null target passed through a
     * nullable constructor therefore throws when the runnable runs; only type 6 skips a null
     * target.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Teardown comes first: the destroy listener is removed and the progress dialog
                // dismissed before any ad is shown. onSuccess also receives true before the show
                // is attempted.
                val setter = target as InterstitialLoader
                Logger.log(InterstitialLoader.DismissRunnableLog)

                setter.context?.unregisterDestroyListener(setter.lifecycleObserver)
                // The ad is shown only when the loader's context is an Activity; otherwise the
                // show step is skipped but onFailure is still called.
                val list: Activity? = (setter.context as? Activity)

                setter.progressDialog?.dismissSafely();

                setter.onSuccess?.invoke(true)
                if (list != null) {
                    // setter.adId is passed to getAd, which treats it as a placement name and maps
                    // it to an ad unit id through the registry.
                    AdManager.getAd(setter.adId)?.let {
                        setter.adTag?.let { from -> it.bundle.putString("from", from) }
                        Logger.log(DirectShowLog)

                        val context = list.applicationContext
                        val adunit = it.unitId

                        // Shows of this ad unit are counted per day.
                        val key = adunit + InterstitialLoader.DATE_FORMAT.format(Date())
                        val count =
                            context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                                .getInt(key, 0)

                        Logger.log(CooledStatusLog(adunit, count))
                        // Example, if the limit were 3: a stored count of 2 passes, the ad is
                        // prepared if not ready, and it is shown with false as the last argument.
                        // A count of 3 or more shows it with true.
                        if (count < InterstitialLoader.CLICK_LIMIT_CONFIG) {
                            if (!it.isReady()) {
                                AdManager.prepareAd(setter.adId)
                            }
                            it.showAd(list, setter.timeoutInMillis, false)
                        } else {
                            it.showAd(list, setter.timeoutInMillis, true)
                        }
                    }
                }

                // Reached whether or not an ad was found or shown, and always called with true.
                setter.onFailure?.invoke(true);
                return;
            }

            1 -> {
                val commandHandler = target as BatchDownloadActivity
                val items = commandHandler.batchItems

                var allCompleted = true

                // Check if all tasks are complete
                for (bean in items) {
                    // The loop stops at the first item that is not COMPLETED. An empty list leaves
                    // allCompleted true, so tvWhy is hidden.
                    val taskUrl: StatusUtil.Status = DownloadHelper.getStatus(bean.taskVO)
                    if (taskUrl != StatusUtil.Status.COMPLETED) {
                        allCompleted = false
                        break
                    }
                }
                // Show/hide why TextView based on completion
                commandHandler.binding?.tvWhy?.let {
                    it.visibility = if (allCompleted) View.GONE else View.VISIBLE
                }
            }

            2 -> (target as PersonalFeedFragment).refreshSelectText()
            3 -> {
                val setter = target as FlowLayout
                val params = setter.getLayoutParams()
                // Height is 0 before the view is laid out, and then nothing changes. Otherwise the
                // height grows by the tag flow bottom padding truncated to whole pixels, e.g. 200
                // + 12.6 gives 212.
                if (setter.height > 0) {
                    params.height = setter.height + setter.context.resources
                        .getDimension(R.dimen.tag_flow_bottom_padding).toInt()
                    setter.layoutParams = params
                }
            }

            4 -> (target as PostGalleryDetailActivity).updateDownloadState(null)
            5 -> {
                val commandHandler = target as NoLoginHolder
                // The ad container is collapsed and emptied only while it is visible; an already
                // hidden container is left untouched.
                if (commandHandler.binding.adContainer.visibility == View.VISIBLE) {
                    commandHandler.binding.adContainer.removeAllViews()
                    commandHandler.binding.adContainer.visibility = View.GONE
                }
            }

            6 -> {
                val ctx = target as Context?
                if (ctx != null && (ctx !is Activity || !ctx.isFinishing())) {
                    val toast = Toast.makeText(ctx, R.string.complete_extract, Toast.LENGTH_SHORT)
                    AppHelper.fixToastOnApi25(toast)
                }
            }

            7 -> {
                val activity = target as VipGuidActivity
                // On notched screens the content view's top margin is set to the status bar
                // height.
                if (NotchUtils.hasNotchScreen(activity)) {
                    com.gyf.immersionbar.ImmersionBar.setTitleBarMarginTop(
                        activity,
                        com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity),
                        activity.binding.contentCv
                    )
                }
            }

            8 -> {
                val activity = target as MemberCenterActivity
                // Same notch handling as type 7, applied to the compose view.
                if (NotchUtils.hasNotchScreen(activity)) {
                    com.gyf.immersionbar.ImmersionBar.setTitleBarMarginTop(
                        activity,
                        com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity),
                        activity.binding.composeView
                    )
                }
            }

            9 -> {
                val infoLayout = target as MultiInfoLayout
                try {
                    // getLayout() is null before layout, which gives -1 and hides ivPrev. ivPrev
                    // becomes visible only when the last line has ellipsized characters, e.g. an
                    // ellipsis count of 5.
                    val layout = infoLayout.binding.tvPosition.getLayout()
                    var moreVisibility =
                        layout?.getEllipsisCount(infoLayout.binding.tvPosition.lineCount - 1) ?: -1
                    infoLayout.binding.ivPrev.visibility =
                        (moreVisibility > 0).toVisibility()
                } catch (e: Exception) {
                    e.cause?.let {
                        FirebaseCrashlytics.getInstance()
                            .recordException(it)
                    }
                }
            }

            10 -> {
                // The cast is unchecked. The callback receives whatever fetchExploreGrid returns
                // for "link_download", and it runs on the thread that runs this runnable.
                val callback = target as ((Any?) -> Unit)
                callback.invoke(SoldeDex.fetchExploreGrid("link_download"))
            }

            11 -> {
                val commandHandler = target as RecommendNoLoginView
                if (commandHandler.binding.adContainer.visibility == View.VISIBLE) {
                    commandHandler.binding.adContainer.removeAllViews()
                    commandHandler.binding.adContainer.visibility = View.GONE
                }
            }

            12 -> {
                val bean = target as PersonalBean
                // A bean without a callback ends the run here; otherwise the callback gets hasMore
                // and the items.
                val callback = bean.callback ?: return
                callback.invoke(bean.hasMore, bean.items)
            }

            13 -> (target as MyTimeBar).setScrubbing(false)
            14 -> {
                val params = target as SpeedDialog
                com.android.billingclient.api.v_2.d(params)
            }

            15 -> (target as StyledPlayerControlView).updateAll()
            16 -> {
                val dialog = target as RewardDialog
                // Checks the same placement that AdManager.init loads. When that ad is not ready,
                // the dialog switches to a reload prompt, hides its progress bar and shows the
                // premium option.
                if (AdManager.isAdReady("parse_complete_int_ad")) {
                    dialog.updateStatus(true)
                } else {
                    dialog.binding.tvWatch.setText(R.string.text_reload)
                    dialog.binding.pbWatch.visibility = View.GONE
                    dialog.binding.llGetPremium.visibility = View.VISIBLE
                }
            }

            17 -> {
                val loginActivity = target as LoginActivity
                // finish() only schedules the close, so the flag is still written; apply() saves
                // it asynchronously.
                loginActivity.finish()
                loginActivity.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                    .edit().putBoolean("login_first_flag", true).apply()
            }

            18 -> {
                val playerActivity = target as CustomPlayerActivity
                playerActivity.extractTipsView?.visibility = View.GONE
            }

            19 -> {
                val dialog = target as DetectBottomDialog
                val context = dialog.getContext()
                if (!AdErrorFormatter.isAvailable(context)) {
                    dialog.dismiss()
                }
            }

            20 -> {
                val dialog = target as RenameDialog
                val context = dialog.mContext
                val input = dialog.binding.etContent
                val manager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flags 0 request the keyboard without SHOW_IMPLICIT or SHOW_FORCED, and the
                // call's boolean result is ignored.
                manager.showSoftInput(input, 0)
            }

            21 -> {
                val dialog = target as SelectMediaDialog
                Logger.log(SelectMediaDialog.DelayUnkeepMessage)
                dialog.completeDownload()
            }

            22 -> {
                val adHolder = target as BottomAdManager
                // Works like types 5 and 11 but also hides adView. Nothing happens when
                // adContainer is null or already hidden.
                if (adHolder.adContainer?.visibility == View.VISIBLE) {
                    adHolder.adContainer?.removeAllViews()
                    adHolder.adContainer?.visibility = View.GONE
                    adHolder.adView.visibility = View.GONE
                }
            }

            23 -> {
                val controller = target as HomeController
                val binding = controller.binding
                // Re-applies the selected tab at offset 0 with selected-text and indicator updates
                // on, snapping the indicator back to the current tab.
                binding.tabLayout.setScrollPosition(
                    (binding.tabLayout.selectedTabPosition),
                    0.0f,
                    true,
                    true
                )
            }

            else -> {
                // Only type 24, from the TopicsFragment constructor, reaches this branch.
                val listener = target as TopicsFragment
                listener.updateTopics()
            }
        }
    }

    /**
     * Each constructor pins one code to one target class, and no two constructors share a code.
     */
    constructor(dialog: PersonalBean?) : this(
        target = dialog,
        type = 12
    )

    constructor(dialog: BottomAdManager?) : this(
        target = dialog,
        type = 22
    )

    constructor(dialog: SelectMediaDialog?) : this(
        target = dialog,
        type = 21
    )

    /**
     * App is passed as a Context and used for the completion toast in type 6.
     */
    constructor(dialog: App?) : this(
        target = dialog,
        type = 6
    )

    constructor(dialog: SpeedDialog?) : this(
        target = dialog,
        type = 14
    )

    constructor(dialog: CustomPlayerActivity?) : this(
        target = dialog,
        type = 18
    )

    constructor(dialog: TopicsFragment?) : this(
        target = dialog,
        type = 24
    )

    constructor(dialog: VipGuidActivity?) : this(
        target = dialog,
        type = 7
    )

    constructor(dialog: PostGalleryDetailActivity?) : this(
        target = dialog,
        type = 4
    )

    constructor(dialog: MemberCenterActivity?) : this(
        target = dialog,
        type = 8
    )

    constructor(dialog: PersonalFeedFragment?) : this(
        target = dialog,
        type = 2
    )

    constructor(dialog: DetectBottomDialog?) : this(
        target = dialog,
        type = 19
    )

    constructor(dialog: HomeController?) : this(
        target = dialog,
        type = 23
    )

    constructor(dialog: BatchDownloadActivity?) : this(
        target = dialog,
        type = 1
    )

    constructor(dialog: RewardDialog?) : this(
        target = dialog,
        type = 16
    )

    constructor(dialog: RenameDialog?) : this(
        target = dialog,
        type = 20
    )

    constructor(dialog: MyTimeBar?) : this(
        target = dialog,
        type = 13
    )

    constructor(dialog: StyledPlayerControlView?) : this(
        target = dialog,
        type = 15
    )

    constructor(dialog: InterstitialLoader?) : this(
        target = dialog,
        type = 0
    )

    constructor(dialog: LoginActivity?) : this(
        target = dialog,
        type = 17
    )

    constructor(dialog: MultiInfoLayout?) : this(
        target = dialog,
        type = 9
    )

    /**
     * A lambda target selects type 10, whose callback receives the explore-grid result.
     */
    constructor(listener: (Any?) -> Unit) : this(
        target = listener,
        type = 10
    )

    constructor(dialog: NoLoginHolder?) : this(
        target = dialog,
        type = 5
    )

    constructor(recommendNoLoginView: RecommendNoLoginView?) : this(
        target = recommendNoLoginView,
        type = 11
    )

}
