/*
 * Shows a full-screen open ad described by an AdConfig and an ad id passed as Intent extras.
 * onCreate reads both, sizes the card to the config's aspect ratio and picks the media. It plays a
 * video when the cache database has a record whose file checks out; otherwise it records and
 * enqueues a download of that video and shows an image instead. Text, icons and buttons are filled
 * from the config, or looked up by appId when a field is empty, and each gets a numbered click
 * listener. AdManager.instance.isOpenAdVisible is set on create and cleared on destroy, and
 * AdManager.instance.show runs only after every view is bound.
 */
package com.synerix.android.direct.ad

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synerix.android.direct.bean.AdConfig
import com.synerix.android.direct.cache.db.CacheInfoDatabase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import app.ads.events.AdErrorFormatter as ActivityUtils
import e3.AdClickListener
import admanager.AdManager
import e3.AdImageHelper as AdUtils
import admanager.AspectRatioRunnable
import web.CloseClickListener as ControlClickListener
import e3.VideoErrorListener
import e3.VideoPreparedListener
import com.synerix.android.direct.cache.db.CacheInfo
import h3.CacheManager as DownloadManager
import i3.DownloadTask as DownloadRequest
import instagram.video.downloader.story.saver.R
import m3.CacheFileChecker as FileUtils

class OpenAdActivity : Activity() {
    companion object {
        /**
         * Result set when the activity finishes for lack of a config; 0 equals
         * Activity.RESULT_CANCELED.
         */
        const val DEFAULT_RESULT_CODE = 0
    }

    /**
     * Both fields are filled from Intent extras in onCreate and stay null if the extras are
     * absent.
     */
    var adConfig: AdConfig? = null
    var adId: String? = null

    /**
     * Maps the running app's package name to a short code that bgIcon and tvName use in place of
     * the ad's appId; any other package gives an empty code.
     */
    fun resolvePackageCode(): String {
        return when (packageName) {
            "facebook.video.downloader.savefrom.fb" -> "fbd-003"
            "tiktok.video.downloader.nowatermark.tiktokdownload" -> "ttd-004"
            "instagram.video.downloader.story.saver" -> "ins-002"
            "selnevia.instagram.video.downloader.photo" -> "ins-001"
            else -> ""
        }
    }

    /**
     * Hands loading to AdManager for the given activity, with a null id passed as an empty string,
     * then finishes this activity rather than the one passed in.
     */
    fun openAd(activity: Activity, adId: String?, config: AdConfig) {
        AdManager.instance.load(activity, adId ?: "", config)
        finish()
    }

    /**
     * Android calls this two-argument overload only for activities declared with persistableMode
     * persistAcrossReboots; the single-argument onCreate below sets isOpenAdVisible as well.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        AdManager.instance.isOpenAdVisible = true
    }

    /**
     * Pairs with both onCreate overloads so the visibility flag is false once this activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdManager.instance.isOpenAdVisible = false
    }

    /**
     * Grows the view by deltas from its current laid-out size, e.g. width 300 plus dWidth 20 gives
     * 320; before layout width is 0, so call it after layout, and the view must already have
     * layout params.
     */
    fun resizeView(view: View, dWidth: Int, dHeight: Int) {
        val lp: ViewGroup.LayoutParams = view.layoutParams
        lp.width = view.width + dWidth
        lp.height = view.height + dHeight
        view.layoutParams = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept in a local var so the saved state can be cleared before it reaches super.onCreate.
        var state: Bundle? = savedInstanceState
        if (state != null) {
            // Saved state is dropped on Realme/Oppo devices running API 28 or 29
            val isRealmeOrOppo = (Build.MANUFACTURER.contains("realme", ignoreCase = true)
                    || Build.BRAND.contains("realme", ignoreCase = true)
                    || Build.MANUFACTURER.contains("oppo", ignoreCase = true)
                    || Build.BRAND.contains("oppo", ignoreCase = true)
                    ) && (Build.VERSION.SDK_INT == 29 || Build.VERSION.SDK_INT == 28)
           if (isRealmeOrOppo) {
                state = null
            }
        }
        super.onCreate(state)
        AdManager.instance.isOpenAdVisible = true
        // Must run before any findViewById below, which all look in this layout.
        setContentView(R.layout.layout_direct_open_ad)
        // The extra keys must match those used by whatever starts this activity.
        adConfig = intent.getParcelableExtra("intent_config_key")
        adId = intent.getStringExtra("intent_ad_id_key")
        adConfig?.let {
            it.run {
                // A zero or negative aspect ratio falls back to 16/9, about 1.78; posting defers
                // the resize until the card has been laid out.
                val ratio = if (aspectRatio <= 0f) 16f / 9f else aspectRatio
                val cardView = findViewById<CardView>(R.id.cardView)
                cardView.post(AspectRatioRunnable(this@OpenAdActivity, ratio))

                if (!videoUrl.isNullOrEmpty()) {
                    // Any database error is treated the same as having no cache record.
                    val cache = try {
                        CacheInfoDatabase.getInstance(this@OpenAdActivity).getCacheInfoDao().findByUrl(videoUrl!!)
                    } catch (ignored: Exception) {
                        null
                    }
                    // cache.extra is both checked by FileUtils.isCached and parsed as the local
                    // video URI.
                    if (cache != null &&  FileUtils.isCached(this@OpenAdActivity, cache.extra)) {
                        // INVISIBLE rather than GONE keeps the hidden view's layout space, so
                        // switching media does not shift the card.
                        findViewById<AppCompatImageView>(R.id.ivMedia).visibility = View.INVISIBLE
                        findViewById<VideoView>(R.id.vvMedia).visibility = View.VISIBLE
                        findViewById<VideoView>(R.id.vvMedia).setBackgroundColor(Color.WHITE)
                        findViewById<VideoView>(R.id.vvMedia).setVideoURI(Uri.parse(cache.extra))
                        findViewById<VideoView>(R.id.vvMedia).setOnErrorListener(VideoErrorListener)
                        findViewById<VideoView>(R.id.vvMedia).setOnPreparedListener(VideoPreparedListener(this@OpenAdActivity))
                    } else {
                        // No usable cached file: a new record with the link and the media_video
                        // type is inserted and a download for the same URL is queued, while this
                        // launch falls back to an image.
                        val builder = CacheInfo.CacheInfoBuilder()
                        builder.link(videoUrl!!)
                        builder.type("media_video")
                        val info = CacheInfo(builder)
                        CacheInfoDatabase.getInstance(this@OpenAdActivity).getCacheInfoDao().insert(info)
                        val request = DownloadRequest(info, url = videoUrl)
                        DownloadManager.get(this@OpenAdActivity).enqueue(request)
                        findViewById<AppCompatImageView>(R.id.ivMedia).visibility = View.VISIBLE
                        findViewById<VideoView>(R.id.vvMedia).visibility = View.INVISIBLE
                        if (!imgUrl.isNullOrEmpty()) {
                            val ivMedia: View = findViewById<AppCompatImageView>(R.id.ivMedia)
                            // Glide.with throws for a destroyed activity, so the load is skipped
                            // when the context is reported destroyed.
                            val requestManager = if (!ActivityUtils.isDestroyed(ivMedia.context)) Glide.with(ivMedia) else null
                            requestManager?.load(imgUrl)?.listener(ImageLoadListener(it, false))
                                ?.into(findViewById<AppCompatImageView>(R.id.ivMedia))
                        } else {
                            // Without an image URL the image is looked up by appId through
                            // AdUtils.
                            AdUtils.loadImage(appId, findViewById<AppCompatImageView>(R.id.ivMedia))
                        }
                    }
                } else {
                    // Same image handling as the uncached-video branch, but nothing is recorded or
                    // downloaded.
                    findViewById<AppCompatImageView>(R.id.ivMedia).visibility = View.VISIBLE
                    findViewById<VideoView>(R.id.vvMedia).visibility = View.INVISIBLE
                    if (!imgUrl.isNullOrEmpty()) {
                        findViewById<AppCompatImageView>(R.id.ivMedia).visibility = View.VISIBLE
                        findViewById<VideoView>(R.id.vvMedia).visibility = View.INVISIBLE
                        val ivMedia: View = findViewById<AppCompatImageView>(R.id.ivMedia)
                        val requestManager = if (!ActivityUtils.isDestroyed(ivMedia.context)) Glide.with(ivMedia) else null
                        requestManager?.load(imgUrl)?.listener(ImageLoadListener(it, false))
                            ?.into(findViewById<AppCompatImageView>(R.id.ivMedia))
                    } else {
                        AdUtils.loadImage(appId, findViewById<AppCompatImageView>(R.id.ivMedia))
                    }
                }

                // Only null hides the rating; an empty string is still shown as empty text.
                if (rate == null) {
                    findViewById<AppCompatTextView>(R.id.tvRate).visibility = View.INVISIBLE
                } else {
                    findViewById<AppCompatTextView>(R.id.tvRate).text = rate
                }

                // The last argument numbers the clicked element: content 0, icon 1, button 2,
                // title 3, description 4.
                findViewById<View>(R.id.vContent)?.setOnClickListener(
                    AdClickListener(
                        this@OpenAdActivity,
                        it,
                        0
                    )
                )

                // A listener in icon mode marks any failure report as coming from the icon.
                findViewById<ShapeableImageView>(R.id.adIcon)?.let { iconView ->
                    if (!iconUrl.isNullOrEmpty()) {
                        val context: Context = this@OpenAdActivity
                        val requestManager = if (!ActivityUtils.isDestroyed(context)) Glide.with(context) else null
                        requestManager?.load(iconUrl)?.listener(ImageLoadListener(it, true))?.into(iconView)
                    } else {
                        AdUtils.loadIcon(appId, iconView)
                    }
                    iconView.setOnClickListener(AdClickListener(this@OpenAdActivity, it, 1))
                }

                // Uses the package code rather than appId, and a control listener numbered 0,
                // unlike the ad listeners.
                findViewById<ShapeableImageView>(R.id.bgIcon)?.let {
                    val code = resolvePackageCode()
                    AdUtils.loadIcon(code, it)
                    it.setOnClickListener(ControlClickListener(this@OpenAdActivity, 0))
                }
                findViewById<AppCompatTextView>(R.id.tvAdBtn)?.setOnClickListener(
                    AdClickListener(
                        this@OpenAdActivity,
                        it,
                        2
                    )
                )
                // An empty title falls back to a lookup by appId.
                findViewById<AppCompatTextView>(R.id.tvAdTitle)?.let { tvTitle ->
                    if (!title.isNullOrEmpty()) {
                        tvTitle.text = title
                    } else {
                        AdUtils.loadTitle(appId, tvTitle)
                    }
                    tvTitle.setOnClickListener(
                        AdClickListener(
                            this@OpenAdActivity,
                            it,
                            3
                        )
                    )
                }
                // Like bgIcon, tvName is filled from the package code and gets control listener 1.
                findViewById<TextView>(R.id.tvName)?.let {
                    val code = resolvePackageCode()
                    AdUtils.loadTitle(code, it)
                    it.setOnClickListener(ControlClickListener(this@OpenAdActivity, 1))
                }

                // An empty description falls back to a lookup by appId.
                findViewById<AppCompatTextView>(R.id.tvAdDesc)?.let { tvDesc ->
                    if (!desc.isNullOrEmpty()) {
                        tvDesc.text = desc
                    } else {
                        AdUtils.loadDesc(appId, tvDesc)
                    }
                    tvDesc.setOnClickListener(AdClickListener(this@OpenAdActivity, it, 4))
                }

                // Called without a null check, unlike the views above, so the layout must contain
                // clBack.
                findViewById<ConstraintLayout>(R.id.clBack).setOnClickListener(ControlClickListener(this@OpenAdActivity, 2))
                // Runs once every view and listener is bound; a null ad id is passed as an empty
                // string.
                AdManager.instance.show(this@OpenAdActivity, adId ?: "", it)
            }
        } ?: run {
            // With no config nothing is shown; the activity ends at once with the default result.
            setResult(DEFAULT_RESULT_CODE)
            finish()
        }
    }

    /**
     * Returning false from both callbacks leaves Glide to apply its usual error or resource
     * handling to the target.
     */
    class ImageLoadListener(val config: AdConfig, val iconMode: Boolean) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            try {
                e?.let { exception ->
                    val bundle = Bundle()
                    // Messages over 49 characters are cut, e.g. an 80-character message keeps its
                    // first 49.
                    bundle.putString("error", exception.message?.let { if (it.length > 49) it.substring(0, 49) else it })
                    bundle.putString("source", config.source)

                    bundle.putString("appId", config.appId)

                    // The icon key is added only for icon loads, so image failures have no such
                    // entry.
                    if (iconMode) bundle.putBoolean("icon", true)
                }
            } catch (ignore: Exception) {
                // Failures while building the report are only printed and do not change the false
                // result.
                ignore.printStackTrace()
            }
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }
    }
}
