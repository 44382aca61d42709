/*
 * Connects a Pangle feed ad to the Google Mobile Ads custom-event native flow. requestNativeAd
 * checks the context, the "appId,codeId" service string and the request type. It then gets a
 * loader from PangleSdkManager, optionally passes a gdpr value, and asks for one feed ad.
 * feedAdListener reports a failure, or wraps the first returned ad in FeedNativeAd, which copies
 * its assets into the unified mapper. trackViews later registers the rendered views with Pangle,
 * so its clicks and impressions reach the stored listener. The context, listener and options
 * fields are written by requestNativeAd and read by the callbacks and the mapper, so they reflect
 * the latest request.
 */
package com.synerix.android.ad.mediation.tt

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.Keep

import analytics.AdLog
import ads.mediation.adapter.core.common.sdk.pangle.PangleSdkManager

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.adapter.MediaView
import com.bytedance.sdk.openadsdk.adapter.MediationAdapterUtil
import com.google.android.gms.ads.mediation.customevent.CustomEventNative

import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.mediation.NativeMediationAdRequest
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener

import java.util.ArrayList

@Keep
class TTNativeFeedAdAdapter : CustomEventNative {
    /**
     * Written by requestNativeAd before loading; FeedNativeAd's init reads it with a non-null
     * assertion to build the MediaView.
     */
    private var mContext: Context? = null
    /**
     * Every load, click and impression event goes to whatever listener is stored here when the SDK
     * calls back, so a newer request redirects callbacks from an older one.
     */
    private var mCustomEventNativeListener: CustomEventNativeListener? = null
    /**
     * Read in trackViews only for adChoicesPlacement; it stays null when the request was null.
     */
    private var mNativeAdOptions: NativeAdOptions? = null

    /**
     * A single listener object serves every request from this adapter; it forwards results through
     * the stored listener field rather than a captured one.
     */
    private val feedAdListener = object : TTAdNative.FeedAdListener {
        override fun onError(code: Int, message: String) {
            if (AdLog.isDebug()) Log.d(
                "Ad-Mediation-TT",
                "TTNativeFeedAdAdapter.requestNativeAd:feedAdListener loaded fail .code=$code,message=$message"
            )
            // The SDK code is translated by mapErrorCode, so for example 20001 is reported as 3,
            // while an unlisted code such as 40018 passes through unchanged.
            mCustomEventNativeListener?.onAdFailedToLoad(code.mapErrorCode())
        }

        override fun onFeedAdLoad(ads: List<TTFeedAd>) {
            if (AdLog.isDebug()) Log.d("Ad-Mediation-TT", "TTNativeFeedAdAdapter.requestNativeAd: onFeedAdLoad <<<<<<<")
            // An empty list is treated as no fill and reported with 3, the same value that
            // mapErrorCode gives for 20001.
            if (ads.size == 0) {
                mCustomEventNativeListener?.onAdFailedToLoad(3)
                if (AdLog.isDebug()) Log.d(
                    "Ad-Mediation-TT",
                    "TTNativeFeedAdAdapter.requestNativeAd:feedAdListener loaded success .but ad no fill "
                )
            } else {
                // Only the first ad is wrapped; the slot asks for a count of 1.
                mCustomEventNativeListener?.onAdLoaded(FeedNativeAd(ads[0]))
            }
        }

    }

    override fun requestNativeAd(
        context: Context?, listener: CustomEventNativeListener?, serviceString: String?,
        request: NativeMediationAdRequest?, bundle: Bundle?
    ) {
        if (AdLog.isDebug()) Log.d("Ad-Mediation-TT", "TTNativeFeedAdAdapter.requestNativeAd: $serviceString")
        // This check runs before any field is assigned, so fields set by an earlier request keep
        // their values.
        if (context == null) {
            listener?.onAdFailedToLoad(1)
            return
        }
        mContext = context
        mCustomEventNativeListener = listener
        mNativeAdOptions = request?.nativeAdOptions

        // the service string holds "appId,codeId"
        val pair = serviceString?.split(",")
        // getOrNull keeps a short string from throwing: "123" gives appId "123" and a null codeId.
        // Anything after a second comma is ignored, and no whitespace is trimmed.
        val appId = pair?.getOrNull(0)
        val codeId = pair?.getOrNull(1)
        if (AdLog.isDebug()) Log.d("Ad-Mediation-TT", "TTNativeFeedAdAdapter.requestNativeAd: codeId=$codeId, appId=$appId")
        // Both parts must be non-empty, so ",456" fails because appId is "".
        if (codeId.isNullOrEmpty() || appId.isNullOrEmpty()) {
            listener?.onAdFailedToLoad(1)
            if (AdLog.isDebug()) Log.e(
                "Ad-Mediation-TT",
                "TTNativeFeedAdAdapter.requestNativeAd: codeId=$codeId, appId=$appId, invalid, return"
            )
            return
        }
        // A null request skips this check. Only a non-null request that does not ask for unified
        // native ads is rejected.
        if (request != null && !request.isUnifiedNativeAdRequested()) {
            if (AdLog.isDebug()) Log.e(
                "Ad-Mediation-TT",
                "TTNativeFeedAdAdapter.requestNativeAd: Failed to load ad. Request must be for unified native ads."
            )
            listener?.onAdFailedToLoad(1)
            return
        }

        val ttManager = PangleSdkManager
        // The loader is obtained for this appId; a null loader is reported as a load failure with
        // code 1.
        val ttAdLoader = ttManager.getAdNative(context, appId)
        if (ttAdLoader == null) {
            if (AdLog.isDebug()) Log.d("Ad-Mediation-TT", "TTNativeFeedAdAdapter.requestNativeAd: ttAdLoader=null, return")
            listener?.onAdFailedToLoad(1)
            return
        }

        // The gdpr value is forwarded only when the key is present. Bundle.getInt falls back to 1
        // if the key holds a value that is not an int.
        if (bundle != null && bundle.containsKey("gdpr")) {
            //set gdpr
            val gdpr = bundle.getInt("gdpr", 1)
            ttManager.setGdpr(gdpr)
            if (AdLog.isDebug()) Log.d("Ad-Mediation-TT", "TTNativeFeedAdAdapter.requestNativeAd: gdpr=$gdpr")
        }

        // Requests a single ad with deep links allowed and an accepted image size of 640 by 320.
        val adSlot: AdSlot =
            AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320).setAdCount(1)
            .build()

        if (AdLog.isDebug()) Log.e(
            "Ad-Mediation-TT",
            "TTNativeFeedAdAdapter.requestNativeAd: ttAdLoader.loadFeedAd >>>>>>>>"
        )
        // The outcome arrives asynchronously through feedAdListener.
        ttAdLoader.loadFeedAd(adSlot, feedAdListener)
    }

    /**
     * No lifecycle work is done here; the loaded ad is held by the FeedNativeAd mapper.
     */
    override fun onPause() {}

    override fun onResume() {}

    override fun onDestroy() {}

    /**
     * An inner class, so it reads the adapter's current context, listener and options fields.
     */
    internal inner class FeedNativeAd(feedAd: TTFeedAd) : UnifiedNativeAdMapper() {
        val feedAd = feedAd

        init {
            setHeadline(feedAd.title)
            setBody(feedAd.description)
            setCallToAction(feedAd.buttonText)
            // The app score is widened to Double for the star rating.
            setStarRating(feedAd.appScore.toDouble())
            setAdvertiser(feedAd.source)
            // The icon is set only when the SDK supplies one that reports itself valid.
            if (feedAd.icon != null && feedAd.icon.isValid) {
                setIcon(
                    ImageAsset(
                        null, Uri.parse(feedAd.icon.imageUrl),
                        PANGLE_SDK_IMAGE_SCALE
                    )
                )
            }
            // Invalid images are skipped. If every image is invalid, setImages still receives an
            // empty list.
            if (feedAd.imageList != null && feedAd.imageList.size != 0) {
                val imageList = mutableListOf<NativeAd.Image>()
                for (tImage in feedAd.imageList) {
                    if (tImage.isValid) {
                        imageList.add(
                            ImageAsset(
                                null, Uri.parse(tImage.imageUrl),
                                PANGLE_SDK_IMAGE_SCALE
                            )
                        )
                    }
                }
                setImages(imageList)
            }
            setExtras(Bundle())
            // Click handling and impression recording are overridden, so the interaction listener
            // registered in trackViews reports them instead.
            setOverrideClickHandling(true)
            setOverrideImpressionRecording(true)
            val mediaView = MediaView(mContext!!)
            // The SDK helper builds the main creative inside mediaView from the image mode, the
            // ad's own view and its image list.
            MediationAdapterUtil.addNativeFeedMainView(
                mContext, feedAd.imageMode, mediaView,
                feedAd.adView, feedAd.imageList
            )
            setMediaView(mediaView)
            // Only when imageMode equals 5 is the ad flagged as having video and given a
            // VideoAdListener.
            if (this.feedAd.imageMode == 5) {
                setHasVideoContent(true)
                this.feedAd.setVideoAdListener(VideoAdListener())
            }
        }

        override fun trackViews(
            view: View, clickableAssetViews: Map<String, View>,
            nonClickableAssetViews: Map<String, View>
        ) {

            // Every clickable asset view is handed to the SDK as a click view.
            val clickViews = ArrayList(clickableAssetViews.values)
            // the view under asset key "3002" is registered as a creative view
            val mediaView = clickableAssetViews["3002"]
            val creativeViews: ArrayList<View> = ArrayList()
            if (mediaView != null) {
                creativeViews.add(mediaView)
            }

            // The root view is cast to ViewGroup, so this works only when the ad is rendered
            // inside a ViewGroup.
            feedAd?.registerViewForInteraction(
                view as ViewGroup,
                clickViews,
                creativeViews, object : TTNativeAd.AdInteractionListener {
                    // Both regular and creative clicks forward the same three events in the order
                    // clicked, opened, left application.
                    override fun onAdClicked(view: View, ad: TTNativeAd) {
                        val listener = mCustomEventNativeListener
                        if (listener != null) {
                            listener.onAdClicked()
                            listener.onAdOpened()
                            listener.onAdLeftApplication()
                        }
                    }

                    override fun onAdCreativeClick(view: View, ad: TTNativeAd) {
                        val listener = mCustomEventNativeListener
                        if (listener != null) {
                            listener.onAdClicked()
                            listener.onAdOpened()
                            listener.onAdLeftApplication()
                        }
                    }

                    // The SDK's show callback is the only source of impression events, since
                    // impression recording is overridden.
                    override fun onAdShow(ad: TTNativeAd) {
                        mCustomEventNativeListener?.onAdImpression()
                    }

                }
            )

            val parent = (view as ViewGroup)
            val childAt = parent.getChildAt(parent.childCount - 1)
            // The privacy icon is placed only when the last child of the ad view is a FrameLayout;
            // otherwise nothing is added and no relayout is requested.
            if (childAt is FrameLayout) {
                // The default of 1 applies when no options were given, and it lands in the else
                // branch below, which places the icon at top end.
                var position = 1
                mNativeAdOptions?.apply {
                    position = adChoicesPlacement
                }
                val context = view.getContext() ?: return
                val privacyInformationIconImageView =
                    feedAd?.let { it.adLogoView as ImageView }
                if (privacyInformationIconImageView != null) {
                    privacyInformationIconImageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            feedAd.showPrivacyActivity()
                            if (AdLog.isDebug()) Log.d(
                                "Ad-Mediation-TT",
                                "TTNativeFeedAdAdapter.requestNativeAd:privacyInformationIconImageView--》click"
                            )
                        }
                    })
                    privacyInformationIconImageView.visibility = View.VISIBLE
                    (childAt as ViewGroup).addView(privacyInformationIconImageView)
                    val resources = context.resources
                    val scale = resources.displayMetrics.density
                    // The icon is 10 dp converted to px. At density 2.0 this gives 20 px, and at
                    // 3.0 it gives 30 px. The height uses the same formula, so the icon is always
                    // square.
                    val width = (10 * scale + 0.5F).toInt()
                    val height = (10 * scale + 0.5F).toInt()
                    val layoutParams =
                        FrameLayout.LayoutParams(width, height)
                    // 0 places the icon at top start, 3 at bottom start and 2 at bottom end. Any
                    // other value, including 1, places it at top end.
                    when (position) {
                        0 -> layoutParams.gravity =
                            Gravity.START or Gravity.TOP
                        3 -> layoutParams.gravity =
                            Gravity.START or Gravity.BOTTOM
                        2 -> layoutParams.gravity =
                            Gravity.END or Gravity.BOTTOM
                        else -> layoutParams.gravity = Gravity.END or Gravity.TOP
                    }
                    privacyInformationIconImageView.layoutParams = layoutParams
                }
                // A relayout is requested even when no logo view was added.
                parent.requestLayout()
            }
        }

        /**
         * Attached only to video ads; every callback is currently empty.
         */
        inner class VideoAdListener : TTFeedAd.VideoAdListener {
            override fun onVideoLoad(ad: TTFeedAd) {}

            override fun onVideoError(errorCode: Int, extraCode: Int) {}

            override fun onVideoAdPaused(ad: TTFeedAd) {}

            override fun onVideoAdStartPlay(ad: TTFeedAd) {}

            override fun onVideoAdContinuePlay(ad: TTFeedAd) {}

            override fun onProgressUpdate(current: Long, duration: Long) {}

            override fun onVideoAdComplete(ad: TTFeedAd) {
            }
        }
    }

    /**
     * This class returns exactly the values it was built with. Every use in this adapter passes a
     * null drawable, a parsed URL and PANGLE_SDK_IMAGE_SCALE.
     */
    inner class ImageAsset(
        private val drawable: Drawable?,
        private val imageUri: Uri,
        private val scale: Double
    ) : NativeAd.Image() {
        override fun getDrawable(): Drawable? {
            return drawable
        }

        override fun getUri(): Uri {
            return imageUri
        }

        override fun getScale(): Double {
            return scale
        }
    }

    internal companion object {
        /**
         * The scale reported for every icon and image asset.
         */
        private const val PANGLE_SDK_IMAGE_SCALE = 1.0

        // Maps Pangle error codes to the ad request error codes.
        fun Int.mapErrorCode(): Int {
            // For example, -1, -3 and -4 become 0, -2 becomes 2, 20001 becomes 3, and 40006, 40009
            // and 40016 become 1. Every other code is returned unchanged.
            return when (this) {
                -1, -4, -3 -> 0
                -2 -> 2
                20001 -> 3
                40006, 40009, 40016 -> 1
                else -> this
            }
        }
    }
}
