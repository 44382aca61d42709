/*
 * Hosts a TT banner inside a FrameLayout and reports its events to a Google Mobile Ads custom
 * event banner listener. loadBanner asks the TT loader for a banner. On success the banner view
 * replaces any current child and gets click, show and dislike handlers; an error empties the view
 * and passes the code on. onMeasure keeps the container at the bannerAdSize aspect ratio for any
 * width, and release detaches the listener and loader, after which loadBanner does nothing.
 */
package com.synerix.android.ad.mediation.tt.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.synerix.android.ad.mediation.tt.model.BannerAdSize
import com.synerix.android.ad.mediation.tt.sdk.TTMediationSetting
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTBannerAd

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener

/**
 * This class represents a TT banner ad. When an ad is received or fails to load, the corresponding
 * banner listener's methods are invoked.
 */
@SuppressLint("ViewConstructor")

internal class TTBannerAdView(context: Context) : FrameLayout(context) {

    /**
     * Listener used by banner ad.
     */
    var admobBannerListener: CustomEventBannerListener? = null

    /**
     * Only the ratio of these numbers matters, because onMeasure scales it to the measured width.
     */
    var bannerAdSize: BannerAdSize = BannerAdSize(300, 50)

    /**
     * The loader is created once, when the view is constructed.
     */
    private var ttAdNative: TTAdNative? =
        TTMediationSetting.getAdManager().createAdNative(context)

    fun release() {
        admobBannerListener = null
        ttAdNative = null
    }

    fun loadBanner(adSlot: AdSlot) {
        ttAdNative?.loadBannerAd(adSlot,
            object : TTAdNative.BannerAdListener{
                override fun onError(code: Int, message: String) {
                    // Empties the container so a banner from an earlier load does not remain after
                    // a failure.
                    removeAllViews()
                    admobBannerListener?.onAdFailedToLoad(code)

                }

                override fun onBannerAdLoad(ttBannerAd: TTBannerAd) {
                    val view =ttBannerAd.bannerView
                    if (view !=null){
                        //设置轮播的时间间隔
                        ttBannerAd.setSlideIntervalTime(30*1000)

                        // Removes any earlier banner so the container holds a single child.
                        removeAllViews()
                        addView(view)
                        ttBannerAd.setBannerInteractionListener(object : TTBannerAd.AdInteractionListener{
                            override fun onAdClicked(view: View, type: Int) {
                                admobBannerListener?.onAdClicked()
                            }

                            override fun onAdShow(view: View, type: Int) {
                                // A TT show event is reported to the listener as the banner being
                                // opened.
                                admobBannerListener?.onAdOpened()
                            }
                        })

                        ttBannerAd.setShowDislikeIcon(object :TTAdDislike.DislikeInteractionCallback{
                            override fun onSelected(position: Int, value: String) {
                                // Choosing a dislike reason removes the banner but does not notify
                                // the listener.
                                removeAllViews()
                            }

                            override fun onCancel() {
                            }

                            override fun onRefuse() {
                            }

                        })

                        // The listener receives the container view itself, not the TT banner view.
                        admobBannerListener?.onAdLoaded(this@TTBannerAdView)
                    }
                }

            })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height follows the banner ratio with integer division, so a 1080 px width and a 300x50
        // size give 1080*50/300 = 180 px.
        val height = width * bannerAdSize.height / bannerAdSize.width
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )

    }
}
