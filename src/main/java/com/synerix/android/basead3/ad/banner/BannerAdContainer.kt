/*
 * Hosts one banner ad inside a frame layout and ties the ad's pause and resume to the lifecycle of
 * the view's context. On first use, attachAd binds a holder, its listener and the lifecycle
 * observer, then adds either the ad view or a placeholder. destroyAd undoes that binding and
 * destroys the ad.
 */
package com.synerix.android.basead3.ad.banner

import adevents.AdEvents
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bannerad.BannerAd
import kotlinx.coroutines.cancel

public open class BannerAdContainer public constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * Lazy, so the one instance added in attachAd is the same one removed in destroyAd.
     */
    private val lifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            val ad = adHolder ?: return@LifecycleEventObserver
            when (event) {
                Lifecycle.Event.ON_RESUME -> ad.resume()
                Lifecycle.Event.ON_PAUSE -> ad.pause()
                else -> Unit
            }
        }
    }
    private var lifecycleOwner: LifecycleOwner? = null
    private var adHolder: BannerAd? = null

    /**
     * Cancels the ad's scope, destroys it, then notifies and drops its listener. These steps share
     * one runCatching, so a throw skips the rest, yet the holder and lifecycle binding are still
     * cleared. Child views are not removed here.
     */
    public fun destroyAd() {
        adHolder?.let { ad ->
            runCatching {
                ad.scope.cancel()
                ad.destroy()
                ad.listener?.onDestroy()
                ad.listener = null
            }
        }
        adHolder = null
        val lifecycle = lifecycleOwner?.lifecycle
        if (lifecycle != null) {
            runCatching {
                lifecycle.removeObserver(lifecycleObserver)
            }
        }
        lifecycleOwner = null
    }

    /**
     * attachAd 仅仅是展示, 不进行销毁
     */
    @MainThread
    public companion object {
        @MainThread
        public fun attachAd(
            container: BannerAdContainer,
            adHolder: BannerAd?,
            listener: AdEvents.Listener? = null,
        ) {
            adHolder ?: return

            container.apply {
                // Only the first attach registers the observer; a context that is not a
                // LifecycleOwner gets no pause or resume forwarding.
                if (lifecycleOwner == null) {
                    lifecycleOwner = context as? LifecycleOwner
                    lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
                }

                // The first holder stays bound; a different holder passed later is ignored,
                // listener included, until destroyAd runs.
                if (this.adHolder == null) {
                    adHolder.listener = listener
                    this.adHolder = adHolder
                }

                // With children already present only onViewAttached runs, so a placeholder added
                // earlier is not swapped for the ad view by a later call.
                if (childCount == 0) {
                    // 插入广告view
                    val adView = this.adHolder?.getAdView(true)
                    // With no ad view, a placeholder from the holder fills the container and
                    // onViewAttached is not called.
                    if (adView == null) {
                        this.adHolder?.createPlaceholderView(context)?.let { shimmerView ->
                            addView(shimmerView)
                        }
                    } else {
                        addView(adView)
                        this.adHolder?.onViewAttached(true)
                    }
                } else {
                    this.adHolder?.onViewAttached(true)
                }
            }
        }
    }
}
