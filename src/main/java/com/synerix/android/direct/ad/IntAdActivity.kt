/*
 * Full-screen interstitial for a direct ad, described by an AdConfig passed in the launching
 * intent. onCreate reads the config and ad id, posts a resize sized to the config's aspect ratio,
 * and fills the media, rating, icon, title and description. Where a URL or text is empty, it uses
 * AdImageHelper fallbacks keyed by appId. Video plays only when a cached copy exists; otherwise a
 * download is queued and an image is shown instead. IntAdManager.instance.isShowing is true from
 * onCreate until onDestroy, and show is called once all views are wired.
 */
package com.synerix.android.direct.ad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.synerix.android.direct.bean.AdConfig
import com.synerix.android.direct.cache.db.CacheInfoDatabase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import app.ads.events.AdErrorFormatter as ContextUtils
import e3.AdClickListener
import e3.AdImageHelper
import web.CloseClickListener
import e3.IntAdManager
import e3.ResizeRunnable
import e3.VideoErrorListener
import e3.VideoPreparedListener
import analytics.AdLog
import com.synerix.android.direct.cache.db.CacheInfo
import h3.CacheManager
import i3.DownloadTask
import instagram.video.downloader.story.saver.R
import m3.CacheFileChecker

class IntAdActivity : AppCompatActivity() {
    var adConfig: AdConfig? = null
    var adId: String? = null

    /**
     * Grows the view by w and h relative to its current laid-out size, not its layout params. For
     * example, a 300×200 view with w = 20 and h = -10 becomes 320×190. Before the first layout,
     * width and height are 0, so the result is just w by h.
     */
    fun resizeView(view: View, w: Int, h: Int) {
        val params = view.layoutParams
        params.width = view.width + w
        params.height = view.height + h
        view.layoutParams = params
    }
    companion object{
        const val RESULT_CANCELED = 0
    }
    /**
     * Android calls this overload only for activities with a persistable mode. Like the other
     * overload, it marks the ad as showing.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        IntAdManager.instance.isShowing = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // realme/OPPO devices on Android 9 and 10 do not get the saved state back
        var noSiXn= Build.MANUFACTURER.equals("realme",true)|| Build.BRAND.equals("realme",true)
                || Build.MANUFACTURER.equals("oppo",true)|| Build.BRAND.equals("oppo",true)
        // Matching is case-insensitive. For example, an OPPO device on SDK 29 gets sa = null, so
        // super.onCreate restores no view or fragment state. The same device on SDK 30, or any
        // other brand on any SDK, keeps the bundle.
        noSiXn = noSiXn&&(Build.VERSION.SDK_INT == 28 || Build.VERSION.SDK_INT == 29 )
        var sa = savedInstanceState
        if(noSiXn){
            sa =null
        }
        super.onCreate(sa)
        IntAdManager.instance.isShowing = true
        setContentView(R.layout.layout_direct_init_ad)
        // Either extra may be absent. A missing config leads to the cancel branch at the end, and
        // a missing id is passed on as an empty string.
        adConfig = intent.getParcelableExtra("intent_config_key")
        adId = intent.getStringExtra("intent_ad_id_key")
        adConfig?.run {
            // A non-positive aspectRatio falls back to 16:9, about 1.78: 0 or -1 give 1.78, while
            // 1.5 stays 1.5. ResizeRunnable is posted to rlContent's queue, so it runs after the
            // content view is attached.
            val ratio = if (aspectRatio <= 0) 16f / 9f else aspectRatio
            findViewById<RelativeLayout>(R.id.rlContent).post(ResizeRunnable(this@IntAdActivity,ratio))

            // Media has three outcomes. With no videoUrl, an image is shown. A videoUrl without a
            // usable cache record queues a download and shows an image for now. A cached video
            // plays from its stored location.
            if (videoUrl.isNullOrEmpty()) {
                findViewById<AppCompatImageView>(R.id.ivMedia).setVisibility(View.VISIBLE)
                findViewById<VideoView>(R.id.vvMedia).visibility = View.INVISIBLE
                if (imgUrl.isNullOrEmpty()) {
                    val ivMedia = findViewById<AppCompatImageView>(R.id.ivMedia)
                    AdImageHelper.loadImage(appId, ivMedia)
                } else {
                    val ivMedia = findViewById<AppCompatImageView>(R.id.ivMedia)



                    // The load starts only if the image view's context is not destroyed. Otherwise
                    // takeUnless yields null and the safe calls skip the whole load, leaving the
                    // view empty.
                    ivMedia.context.takeUnless { ContextUtils.isDestroyed(it) }
                        ?.let { Glide.with(ivMedia) }
                        ?.load(imgUrl)
                        ?.listener(IntAdActivity.GlideListener(this, false))
                        ?.into(findViewById<AppCompatImageView>(R.id.ivMedia))



                }
            } else {
                var cacheInfo: CacheInfo? = null
                // Any exception from the database lookup leaves cacheInfo null, which the next
                // check treats as not cached.
                try {
                    cacheInfo = CacheInfoDatabase.getInstance(this@IntAdActivity).getCacheInfoDao()
                            .findByUrl(videoUrl!!)
                }catch (c:Exception){
                }

                // A record counts as cached only when CacheFileChecker accepts the location in its
                // extra field. A record whose file check fails goes down the download path again.
                if (cacheInfo == null || !CacheFileChecker.isCached(
                        this@IntAdActivity,
                        cacheInfo.extra
                    )
                ) {

                    // A new record with the video link and type media_video is inserted, and a
                    // DownloadTask for the same URL is queued through CacheManager. This launch
                    // falls back to the image path, and a later launch may take the cached branch.
                    val builder = CacheInfo.CacheInfoBuilder()
                    builder.link(videoUrl!!)
                    builder.type("media_video")
                    cacheInfo = CacheInfo(builder)
                    CacheInfoDatabase.getInstance(this@IntAdActivity).getCacheInfoDao()
                            .insert(cacheInfo)
                    // enqueue task
                    val downloadTask = DownloadTask(cacheInfo, url = videoUrl)
                    CacheManager.get(this@IntAdActivity)
                            .enqueue(downloadTask)
                    findViewById<AppCompatImageView>(R.id.ivMedia).setVisibility(View.VISIBLE)
                    findViewById<VideoView>(R.id.vvMedia).visibility = View.INVISIBLE
                    if (imgUrl.isNullOrEmpty()) {
                        val ivMedia = findViewById<AppCompatImageView>(R.id.ivMedia)
                        AdImageHelper.loadImage(appId, ivMedia)
                    } else {
                        val ivMedia = findViewById<AppCompatImageView>(R.id.ivMedia)

                        ivMedia.context.takeUnless { ContextUtils.isDestroyed(it) }
                            ?.let { Glide.with(ivMedia) }
                            ?.load(imgUrl)
                            ?.listener(IntAdActivity.GlideListener(this, false))
                            ?.into(findViewById<AppCompatImageView>(R.id.ivMedia))
                    }
                } else {
                    // Plays the cached copy. The image view is hidden, and the VideoView is shown
                    // on a white background with its URI parsed from cacheInfo.extra. Listeners
                    // are attached for error and prepared events.
                    findViewById<AppCompatImageView>(R.id.ivMedia).setVisibility(View.INVISIBLE)
                    findViewById<VideoView>(R.id.vvMedia).visibility = View.VISIBLE
                    findViewById<VideoView>(R.id.vvMedia).setBackgroundColor(Color.WHITE)
                    findViewById<VideoView>(R.id.vvMedia).setVideoURI(
                        Uri.parse(
                            cacheInfo.extra
                        )
                    )
                    findViewById<VideoView>(R.id.vvMedia).setOnErrorListener(VideoErrorListener)
                    findViewById<VideoView>(R.id.vvMedia).setOnPreparedListener(
                        VideoPreparedListener(
                            this@IntAdActivity
                        )
                    )
                }
            }

            // setText returns Unit, so the elvis branch runs only when rate is null, which hides
            // the rating view.
            rate?.let {
                findViewById<AppCompatTextView>(R.id.tvRate).setText(it)
            } ?: findViewById<AppCompatTextView>(R.id.tvRate).setVisibility(View.INVISIBLE)

            // Each AdClickListener gets the activity, the AdConfig and an index for the clicked
            // element: 0 for the content area, 1 for the icon, 2 for tvAdBtn, 3 for the title and
            // 4 for the description.
            findViewById<View>(R.id.vContent)?.setOnClickListener(
                AdClickListener(
                    this@IntAdActivity,
                    this,
                    0
                )
            )

            // The safe call skips the icon wiring when the layout has no adIcon view. The icon
            // load uses the activity as its Glide context, checked for destruction like the media.
            findViewById<ShapeableImageView>(R.id.adIcon)?.apply {
                if (iconUrl.isNullOrEmpty()) {
                    AdImageHelper.loadIcon(appId, this)
                } else {
                    (this@IntAdActivity as Context).takeUnless { ContextUtils.isDestroyed(it) }
                        ?.let { Glide.with(it) }?.load(iconUrl)
                        ?.listener(IntAdActivity.GlideListener(this@run, true))
                        ?.into(this)
                }
                setOnClickListener(AdClickListener(this@IntAdActivity, this@run, 1))
            }
            findViewById<AppCompatTextView>(R.id.tvAdBtn)?.apply {
                setOnClickListener(AdClickListener(this@IntAdActivity, this@run, 2))
            }
            findViewById<AppCompatTextView>(R.id.tvAdTitle)?.apply {
                // An empty title or description falls back to text from AdImageHelper keyed by
                // appId, and the view stays clickable either way.
                if (title.isNullOrEmpty()) {
                    AdImageHelper.loadTitle(appId, this)
                } else {
                    setText(title)
                }
                setOnClickListener(AdClickListener(this@IntAdActivity, this@run, 3))
            }
            findViewById<AppCompatTextView>(R.id.tvAdDesc)?.apply {
                if (desc.isNullOrEmpty()) {
                    AdImageHelper.loadDesc(appId, this)
                } else {
                    setText(desc)
                }
                setOnClickListener(AdClickListener(this@IntAdActivity, this@run, 4))
            }

            // The close button gets a CloseClickListener with index 0 and is made visible at once,
            // with no delay.
            findViewById<AppCompatImageView>(R.id.adClose).setOnClickListener(CloseClickListener(this@IntAdActivity, 0))
            AdLog.d("AdRemoteConfigAgent:getLong key  = remote_init_ad_close_delay_time , result: 0")
            findViewById<AppCompatImageView>(R.id.adClose).setVisibility(View.VISIBLE)

            // This is called last, after every view has its content and listeners. A null adId is
            // sent as an empty string.
            IntAdManager.instance.show(
                this@IntAdActivity,
                adId ?: "",
                this@run
            )

        }?:kotlin.run {
            // With no AdConfig, nothing is shown. The result is set to this class's
            // RESULT_CANCELED, 0, which is the same value as Activity.RESULT_CANCELED, and the
            // activity finishes. isShowing was already set true above and is cleared in onDestroy.
            setResult(RESULT_CANCELED)
            finish()
        }

    }

    /**
     * Glide listener shared by the media and icon loads, where showIcon marks the icon load. Both
     * callbacks return false, which lets Glide continue its normal handling of the result.
     */
    class GlideListener(val adConfig: AdConfig,val showIcon: Boolean) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            try {
                val bundle = Bundle()
                var errorMsg = e?.message
                // Error messages are cut to their first 49 characters, so an 80-character message
                // keeps indices 0 to 48. Any exception while filling the bundle is printed and
                // ignored.
                if (errorMsg != null && errorMsg.length > 49){
                    errorMsg = errorMsg.substring(0,49)
                }
                bundle.putString("error", errorMsg)
                bundle.putString("source", adConfig.source)
                bundle.putString("appId", adConfig.appId)
                if(showIcon){
                    bundle.putBoolean("icon", true)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the true set in both onCreate overloads, so the flag is cleared even
        // when the activity finishes through the cancel branch.
        IntAdManager.instance.isShowing = false
    }

    /**
     * Calls showAd before finish, so showAd receives the activity while it is still alive. A null
     * adId becomes an empty string, and finish closes this activity, not the one passed in.
     */
    fun finishWithAd(
        activity: IntAdActivity,
        adId: String?,
        adConfig: AdConfig
    ) {
        IntAdManager.instance.showAd(activity, adId ?: "", adConfig)
        finish()
    }
}
