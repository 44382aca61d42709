/*
 * Shows a media file in a full-screen player built on PlayerActivity, with a top bar for copying
 * the caption or its hashtags, sharing, opening the source profile, reposting, and extracting
 * audio from a video. The companion launch packs the source URL, caption, author, file path, media
 * type and interstitial flag into intent extras; onCreate reads them back into fields that onClick
 * later uses. onCreate also sets the top-bar views' visibility, which only takes effect once
 * inflateTopBar has bound those views; otherwise the null-checked calls skip them. Share and
 * extract find the matching DownloadTask in DownloadStore by source URL. finish may show an
 * interstitial once before closing.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import ads.AdManager
import app.audio.extract.AudioExtractor
import app.core.BundleUtils
import app.coroutines.setDebouncedClickListener
import app.download.DownloadStore2 as DownloadStore
import app.download.list.InterstitialAds
import app.family.FamilyAdView
import app.helpers.AppHelper
import app.membership.VipGuideHelper
import app.purchase.PurchaseServiceLocator
import app.screens.DestroyListener
import app.screens.DestroyListenerRegistry
import app.screens.PlayerAdProvider
import app.share.ShareCallback
import app.share.ShareUtils
import task.DownloadTask2 as DownloadTask
import app.ui.EventLogger
import app.ads.events.AdErrorFormatter.isDestroyed as alive
import com.synerix.android.player.PlayerActivity
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import media.download.MediaFileUtils
import media.extract.ExtractMusicHelper.hasAudioTrack
import util2.openInstagramProfile

class CustomPlayerActivity : PlayerActivity(), View.OnClickListener, DestroyListenerRegistry {

    var backButton: ImageView? = null
    var extractButton: ImageView? = null
    var extractTipsView: TextView? = null
    var moreLayout: ConstraintLayout? = null
    var copyAllButton: ImageView? = null
    var copyHashTagIcon: ImageView? = null
    var adContainer: FrameLayout? = null
    private var shareButton: ImageView? = null
    private var viewOnInstagramButton: ImageView? = null
    var repostButton: ImageView? = null

    /**
     * Created in onCreate only when the layout has an ad container, and cleared in onDestroy.
     */
    private var adLoader: FamilyAdView? = null

    private var sourceUrl: String? = null
    private var caption: String? = null
    private var author: String? = null
    private var path: String? = null
    /**
     * Set to true in onCreate and to false once finish has asked for the interstitial, so a second
     * finish call closes directly instead of requesting another ad.
     */
    private var adPending = true
    /**
     * Comes from the "is_show_int_ad" extra and defaults to true when the extra is missing.
     */
    private var showInterstitialAd = true

    init {
        // Reads the purchase state holder when the activity is created.
        PurchaseServiceLocator.issueStore.vipLiveData
    }

    /**
     * Listeners queued here are run and then removed in onDestroy.
     */
    private val destroyListeners = LinkedList<DestroyListener>()

    override fun registerDestroyListener(destroyListener: DestroyListener) {
        // When alive(this) returns true, the listener runs at once and is never stored; otherwise
        // it waits in the queue for onDestroy.
        if (alive(this)) {
            destroyListener.onDestroy()
        } else {
            destroyListeners.add(destroyListener)
        }
    }

    override fun unregisterDestroyListener(destroyListener: DestroyListener) {
        destroyListeners.remove(destroyListener)
    }

    override fun finish() {
        // With both flags set, closing is handed to the interstitial callback: setResult and
        // super.finish run only inside that callback, not on this call.
        if (adPending && showInterstitialAd) {
            InterstitialAds.showInterstitialAds(
                "parse_complete_int_ad",
                "playback",
                { shown: Boolean ->
                    if (VipGuideHelper.shouldShowInterstitial(shown)) {
                        VipGuidActivity.launchVipPage(this, "player_back")
                    }
                    setResult(Activity.RESULT_OK)
                    super.finish()
                },
                null
            )
            // Cleared straight after the request, so a repeated back press before the callback
            // fires takes the else branch and closes immediately.
            adPending = false
        } else {
            setResult(Activity.RESULT_OK)
            super.finish()
        }
        // Logged on both branches, even when closing is still waiting on the ad callback.
        Logger2.logger.log { "CustomPlayer:: finish: player act " }
    }

    override fun inflateTopBar() {
        super.inflateTopBar()
        backButton = findViewById(R.id.ivBack)
        extractButton = findViewById(R.id.ivExtract)
        extractTipsView = findViewById(R.id.tvExtractTips)
        moreLayout = findViewById(R.id.clMore)
        copyAllButton = findViewById(R.id.ivCopyAll)
        copyHashTagIcon = findViewById(R.id.ivCopyHashTag)
        adContainer = findViewById(R.id.familyAd)
        shareButton = findViewById(R.id.ivShare)
        viewOnInstagramButton = findViewById(R.id.ivViewOnInstagram)
        repostButton = findViewById(R.id.ivRepost)

        // Every top-bar button sends its clicks to onClick through a debounced listener given the
        // value 500.
        backButton?.setDebouncedClickListener(500, listener = this)
        shareButton?.setDebouncedClickListener(500, listener = this)
        copyAllButton?.setDebouncedClickListener(500, listener = this)
        copyHashTagIcon?.setDebouncedClickListener(500, listener = this)
        viewOnInstagramButton?.setDebouncedClickListener(500, listener = this)
        repostButton?.setDebouncedClickListener(500, listener = this)
    }


    @Suppress("DEPRECATION")
    private fun updateFullscreenFlag() {
        // Fullscreen is set in landscape and cleared in portrait; onCreate and
        // onConfigurationChanged both call this, so the flag follows rotation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.ivCopyAll -> {
                caption?.let {
                    val context = v.context
                    val appName = v.context.getString(R.string.app_name)
                    // Default text is "#Repost \n——\n" plus the caption; with author "someuser" it
                    // becomes "#Repost @someuser \n——\n" plus the caption.
                    var copiedText = "#Repost \n——\n$it"
                    author?.let { auth ->
                        val wholeInfo: String = String.format("#Repost @%s \n——\n", auth)
                        val tmp: String = wholeInfo + it
                        copiedText = tmp
                    }
                    // A clipboard failure is only printed, and the toast below is still shown.
                    try {
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipUri = ClipData.newPlainText(appName, copiedText)
                        clipboard.setPrimaryClip(clipUri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val text =
                        v.context.getString(R.string.caption_copied)
                    if (context != null && text != null && text.isNotEmpty()) {
                        // The toast is skipped only when the context is an Activity that is
                        // finishing.
                        if (context !is Activity || !context.isFinishing) {
                            val browseToast = Toast.makeText(
                                context,
                                text,
                                Toast.LENGTH_SHORT
                            )
                            AppHelper.fixToastOnApi25(browseToast)
                        }
                    }
                }
            }
            R.id.ivCopyHashTag -> {
                caption?.let {
                    val context = v.context
                    val specializedSave: String =
                        v.context.getString(R.string.app_name)

                    // Copies from the first "#" to the end: "Nice day #sun #sea" gives "#sun
                    // #sea", while a caption with no "#" gives an empty string.
                    val hashTagFirstIndex = if (it.isNotEmpty()) it.indexOf("#") else -1
                    val copiedText =
                        if (hashTagFirstIndex < 0) "" else it.substring(hashTagFirstIndex)
                    try {
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipUri = ClipData.newPlainText(specializedSave, copiedText)
                        clipboard.setPrimaryClip(clipUri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val text =
                        v.context.getString(R.string.hashtag_copied)
                    if (context != null && text != null && text.isNotEmpty()) {
                        if (context !is Activity || !context.isFinishing) {
                            val browseToast = Toast.makeText(
                                context,
                                text,
                                Toast.LENGTH_SHORT
                            )
                            AppHelper.fixToastOnApi25(browseToast)
                        }
                    }
                }
            }
            R.id.ivShare -> {
                val context = v.context
                val bundle = Bundle()
                bundle.putString("from", "BROWSE")
                bundle.putString("to", "ALL")
                context?.let {
                    FirebaseAnalytics.getInstance(context).logEvent("sharePost_click", bundle)
                    EventLogger.logEvent("sharePost_click", bundle, Logger2.logger)
                }
                val list: CopyOnWriteArrayList<DownloadTask>? = DownloadStore.taskListLiveData.value
                // Uses the first task whose mediaInfo.source equals sourceUrl; if the list is null
                // or nothing matches, nothing is shared.
                val ins = list?.firstOrNull { it.mediaInfo.source == sourceUrl }
                ins?.let {
                    val req = ShareInfoUtils.createShareRequestFromTask(this, it, true)
                    req?.let {
                        val shareIt = true
                        // The request is marked for a chooser and multiple items;
                        // activityNotFoundListener shows a toast when no app can take it.
                        req.chooser = shareIt
                        val multiple = true
                        req.multiple = multiple
                        ShareUtils.share(this, it, activityNotFoundListener)
                    }
                }
            }
            R.id.ivViewOnInstagram -> {
                // Passes sourceUrl and author as they are, either of which may be null.
                openInstagramProfile(this, sourceUrl, author)
            }
            R.id.ivBack -> {
                finish()
            }
            R.id.ivExtract, R.id.tvExtractTips -> {
                val context = v.context
                val bundle = BundleUtils.createBundle("from", "player")
                context?.let {
                    FirebaseAnalytics.getInstance(context).logEvent("click_extraction_button", bundle)
                    EventLogger.logEvent("click_extraction_button", bundle, Logger2.logger)
                }
                val list: CopyOnWriteArrayList<DownloadTask>? =
                    DownloadStore.taskListLiveData.value
                val minSize: DownloadTask? =
                    list?.firstOrNull { it.mediaInfo.source == sourceUrl }

                val instance = AudioExtractor
                // Already extracted: only a completion toast. Otherwise the tip is hidden and
                // extraction starts for the matching task, given the local path only when that
                // file exists and null otherwise.
                if (instance.isExtracted(path)) {
                    val extractContext = v.context
                    extractContext?.let {
                        if (extractContext !is Activity || !extractContext.isFinishing) {
                            val extractToast = Toast.makeText(
                                extractContext,
                                R.string.complete_extract,
                                Toast.LENGTH_SHORT
                            )
                            AppHelper.fixToastOnApi25(extractToast)
                        }
                    }
                } else {
                    extractTipsView?.visibility = View.GONE
                    minSize?.let {
                        var localFile: String? = null
                        if (MediaFileUtils.fileExists(this, path)) {
                            localFile = path
                        }
                        AudioExtractor.startExtract(minSize, localFile)
                    }
                }
            }
            R.id.ivRepost -> {
                val bundle = Bundle()
                bundle.putInt("from", 1)
                FirebaseAnalytics.getInstance(this).logEvent("repost_click", bundle)
                EventLogger.logEvent("repost_click", bundle, Logger2.logger)
                // Builds a content Uri for path through the file provider authority; when the Uri
                // is null, nothing happens.
                val uri: Uri? = ShareUtils.getFileUri(
                    this, "instagram.video.downloader.story.saver.fileProvider", path
                )

                if (uri != null) {
                    val shareRequest =
                        ShareUtils.toIntentBuilder(uri).request
                    shareRequest.mimeType = "video/*"
                    shareRequest.packageName = "com.instagram.android"
                    val task6 = object : ShareCallback {
                        override fun onSuccess() {}

                        override fun onError(e: Exception?) {
                            if (e is ActivityNotFoundException && !isFinishing) {
                                val shareToast = Toast.makeText(
                                    this@CustomPlayerActivity,
                                    R.string.instagram_app_not_found,
                                    Toast.LENGTH_SHORT
                                )
                                AppHelper.fixToastOnApi25(shareToast)
                            }
                        }
                    }
                    ShareUtils.share(this, shareRequest, task6)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateFullscreenFlag()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Shadows the parameter so the saved state can be replaced with null before super.onCreate
        // restores anything.
        var savedInstanceState = savedInstanceState
        if (savedInstanceState != null) {
            // Saved state is dropped on Realme/OPPO devices running Android 9 or 10.
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            val isRealmeOrOppo = manufacturer.contains("realme", true) ||
                    brand.contains("realme", true) ||
                    manufacturer.contains("oppo", true) ||
                    brand.contains("oppo", true)
            if (isRealmeOrOppo && (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P)) {
                savedInstanceState = null
            }
        }

        super.onCreate(savedInstanceState)
        updateFullscreenFlag()
        path = intent?.getStringExtra("path")
        sourceUrl = intent?.getStringExtra("source_url")
        caption = intent?.getStringExtra("caption")
        author = intent?.getStringExtra("author")
        // Falls back to true when the intent is null or the extra is absent.
        showInterstitialAd = intent?.getBooleanExtra("is_show_int_ad", true) ?: true
        val type = intent?.getStringExtra("media_type")

        // Mirrors the back arrow in right-to-left locales.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            backButton?.rotationY = 180f
        }
        // For videos, the audio-track check runs on the IO dispatcher and its callback switches to
        // the UI thread to show or hide the extract button and tips together; with no path, both
        // are hidden at once.
        if (type == "video") {
            val callback: (Boolean) -> Unit = { hasAudio ->
                runOnUiThread {
                    extractButton?.visibility =
                        if (hasAudio) View.VISIBLE else View.GONE
                    extractTipsView?.visibility =
                        if (hasAudio) View.VISIBLE else View.GONE
                }
            }
            path?.let { filePath ->
                GlobalScope.launch(Dispatchers.IO) {
                    hasAudioTrack(this@CustomPlayerActivity, filePath, callback)
                }
            } ?: callback(false)
        } else {
            // Non-video media never offers audio extraction.
            extractButton?.visibility = View.GONE
            extractTipsView?.visibility = View.GONE
        }

        // The "more" group appears only when there is a source URL, because share, profile and
        // task lookup all key on it.
        moreLayout?.visibility = if (sourceUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        copyAllButton?.visibility = if (caption.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Repeats the hashtag slicing from onClick, so the icon shows only when copying would
        // produce text: "Hi #a" shows it, while "Hi" hides it.
        val hashTagFirstIndex = caption?.let {
            if (it.isNotEmpty()) it.indexOf("#") else -1
        } ?: -1
        val content = caption?.let {
            if (hashTagFirstIndex < 0) "" else it.substring(hashTagFirstIndex)
        } ?: ""

        copyHashTagIcon?.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE

        adPending = true
        // The ad view is built only when the layout contains the ad container.
        adContainer?.let {
            adLoader = FamilyAdView(this, "ad_icon_gallery_video", it, PlayerAdProvider(this))
        }
        // Runs AdManager.playerCallback only when one has been set.
        AdManager.playerCallback?.invoke()
        Logger2.logger.log { "CustomPlayer:: onCreate: player act " }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs each queued listener once, then empties the queue so none runs twice.
        for (next in destroyListeners) {
            next.onDestroy()
        }
        destroyListeners.clear()
        adLoader?.clear()
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Subscribes this activity to InterstitialAds on every resume.
        InterstitialAds.subscribe(this)

        // Reapplied on each resume: it hides the navigation bar, and sticky immersive mode lets it
        // reappear briefly after a swipe.
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * This layout must contain the ids that inflateTopBar looks up.
     */
    override val topBarLayoutId: Int get() {
        return R.layout.layout_player_topbar
    }

    /**
     * An empty override, so player state changes cause no action here.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    /**
     * Shared by the share button: on ActivityNotFoundException, while the screen is not finishing,
     * it shows app_not_found; any other error is ignored.
     */
    private val activityNotFoundListener: ShareCallback = object : ShareCallback {
        override fun onSuccess() {}

        override fun onError(e: Exception?) {
            if (e is ActivityNotFoundException && !isFinishing) {
                val shareToast = Toast.makeText(
                    this@CustomPlayerActivity,
                    R.string.app_not_found,
                    Toast.LENGTH_SHORT
                )
                AppHelper.fixToastOnApi25(shareToast)
            }
        }
    }

    companion object {
        fun launch(
            context: Context,
            sourceUrl: String,
            caption: String?,
            path: String?,
            author: String?,
            mediaType: String? = "video",
            showInterstitialAd: Boolean = true
        ) {
            // Audio playback is logged before the screen starts; other types log nothing here.
            if (mediaType == "audio") {
                FirebaseAnalytics.getInstance(context).logEvent("extraction_play", null)
                EventLogger.logEvent("extraction_play", null, Logger2.logger)
            }
            val intent = Intent(context, CustomPlayerActivity::class.java)
            // These extra keys must match the strings that onCreate reads.
            intent.run {
                putExtra("source_url", sourceUrl)
                putExtra("media_type", mediaType)
                putExtra("caption", caption)
                putExtra("author", author)
                putExtra("path", path)
                putExtra("is_show_int_ad", showInterstitialAd)
            }
            context.startActivity(intent)
        }

    }
}
