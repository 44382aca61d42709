/*
 * Base class for native ads. Subclasses supply loadAd, createLoader and the view factories, while
 * this class holds the loaded ad, its load time and the cache expiry rule. showInContainerAt shows
 * straight from a valid cache through showAdInto; otherwise it stores the container and layout,
 * calls loadAd(false) and lets the interceptor claim the slot. showAdInto inflates the layout into
 * a new container, swaps the media placeholder for the ad view, then either defers to the
 * interceptor or attaches the view, and stops retries. When the cache is missed, a status code is
 * reported to EventAgent.
 */
package ads

import analytics.AdLog
import analytics.AdStatus
import analytics.EventAgent
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.LayoutRes
import app.ads.AdLoadingState
import app.ads2.RetryPolicy
import instagram.video.downloader.story.saver.R

/**
 * 原生广告基类（泛型），封装：
 * - 统一的广告容器与视图加载、拦截与展示
 * - 重试策略
 * - 缓存有效性判定与状态上报
 */
abstract class NativeAdBase<AD>(val context: Context, unitId: String) :
    BaseAd(unitId) {

    @LayoutRes
    var layoutResId = 0
    var ad: AD? = null
    var container: ViewGroup? = null
    /**
     * isCacheValid reads loaded, loadedAt (epoch milliseconds) and useShortExpiry; with loaded
     * false the cache is invalid whatever the time.
     */
    var loaded = false
    var loadedAt: Long = 0
    var useShortExpiry = false
    var paused = false
    /**
     * Receives the current ad, which may be null, and a view; returning true means it took over
     * the display, so the default binding is skipped.
     */
    var interceptor: ((AD?, View?) -> Boolean)? = null
        private set
    val loaderLazy = lazy { createLoader() }
    /**
     * Created on first use; its callback calls loadAd(true), the only place here that asks for a
     * reset load.
     */
    val trackerLazy = lazy {
        RetryPolicy {
            loadAd(true)
        }
    }

    val loader: AdLoadingState
        /**
         * 加载状态管理器（由子类提供具体实现）
         */
        get() = loaderLazy.value

    val tracker: RetryPolicy
        /**
         * 重试策略跟踪器（延迟初始化）
         */
        get() = trackerLazy.value

    /**
     * 设置原生视图拦截器：返回 true 表示已被业务拦截（如切换为其他展示方式），此时不走默认绑定
     */
    fun setInterceptor(interceptor: (AD?, View?) -> Boolean) {
        this.interceptor = interceptor
    }

    /**
     * 展示原生广告到给定容器
     *
     * @param container 容器
     * @param layoutResId 视图布局资源
     * @return 展示结果
     */
    fun showAdInto(container: ViewGroup, @LayoutRes layoutResId: Int): Boolean {
        EventAgent.logEvent(context, "ad_show", null)
        val loggable = AdLog.isLoggable(Log.WARN)
        if (loggable) {
            Log.w("AdNative", "Native Ad is shown $adName $unitId")
        }
        // The ad_show event has already been logged before these early returns.
        val ctx = container.context ?: return false
        return try {
            // A destroyed activity returns false before anything is inflated.
            if (ctx is Activity && ctx.isDestroyed) {
                return false
            }
            val adContainer = createContainer(ctx)
            LayoutInflater.from(ctx).inflate(layoutResId, adContainer, true)
            val adView = createAdView(ctx)
            // The stub is replaced at its own index with its layout params, so the ad view takes
            // its place; a layout without this id leaves the ad view unattached.
            adContainer.findViewById<ViewStub?>(R.id.mediaPlaceholder)?.let {
                (it.parent as? ViewGroup)?.run {
                    val index = indexOfChild(it)
                    removeViewInLayout(it)
                    addView(adView, index, it.layoutParams)
                }
            }
            // An intercepted ad makes show false, so the container is cleared and set to GONE
            // below.
            val show = if (interceptor?.invoke(ad, adContainer) == true) {
                if (loggable) {
                    Log.w(
                        "AdNative", "Native Ad was intercepted $adName $unitId"
                    )
                }
                //业务拦截，代替原生广告显示view
                false
            } else {
                //否则，出图原生广告view
                attachView(adContainer)
            }
            // Old children are removed before adding, so repeated calls never stack ad views in
            // one container.
            container.visibility = if (show) View.VISIBLE else View.GONE
            container.removeAllViews()
            if (show) {
                container.addView(adContainer)
            }
            tracker.stopRetry()
            // SUCCESS is reported and true returned whenever no exception is thrown, even when
            // intercepted or when attachView returns false.
            EventAgent.report(ctx, unitId, true, AdStatus.SUCCESS)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 将 unitId 注入到事件参数
     */
    override fun addUnitId(parameters: Bundle): Bundle {
        // Mutates and returns the same bundle, so callers can chain it.
        parameters.putString("unit_id", unitId)
        return parameters
    }

    /**
     * 设置方向：统一触发加载
     */
    override fun setOrientation(dir: Orientation) {
        // Any orientation change triggers a non-reset load.
        loadAd(false)
    }

    /**
     * 判断缓存是否有效，无效时上报状态
     */
    override fun isReady(): Boolean =
        if (isCacheValid) {
            true
        } else {
            // Invalid cache reports why before returning false, so each failed readiness check
            // sends an event.
            reportStatus()
            false
        }

    /**
     * 在容器内展示原生广告，未就绪时触发加载
     */
    override fun showInContainerAt(
        container: ViewGroup,
        @LayoutRes layoutRes: Int,
        direct: Boolean
    ): Boolean {
        // Needs both a fresh cache and a non-null ad; either missing falls through to a load.
        return if (isCacheValid && ad != null) {
            //命中缓存
            showAdInto(container, layoutRes)
        } else {
            reportStatus()
            // Stores the target container and layout in fields before the load starts.
            layoutResId = layoutRes
            this.container = container
            loadAd(false)
            // An interceptor that takes the slot returns false without stopping retries; one that
            // declines yields null, which, like having no interceptor, falls to the run below that
            // stops retries and also returns false.
            interceptor?.run {
                if (invoke(ad, container)) {
                    if (AdLog.isLoggable(Log.WARN)) {
                        Log.w("AdNative", "Native Ad was intercepted $adName $unitId")
                    }
                    false
                } else {
                    null
                }
            } ?: run {
                tracker.stopRetry()
                if (direct) {
                    if (AdLog.isLoggable(Log.DEBUG)) {
                        Log.d("AdNative", "admob Native Ad not ready, try to show direct ad !")
                    }
                }
                false
            }
        }
    }

    /**
     * 缓存是否有效
     */
    val isCacheValid: Boolean
        get() {
            // Example: with useShortExpiry true and the default 30,000 ms, an ad loaded 31 s ago
            // is expired; with it false, the default 1,800,000 ms window applies.
            val expired =
                if (useShortExpiry) System.currentTimeMillis() - loadedAt >= mMillisShort else System.currentTimeMillis() - loadedAt >= mMillis
            return loaded && !expired
        }

    /**
     * 上报当前广告状态（用于分析）
     */
    fun reportStatus() {
        // Order matters: a running load is reported even if an older ad is loaded; expiry here
        // always uses mMillis, and no matching case sends nothing.
        val status = when {
            loader.isLoading() -> AdStatus.LOAD_NOT_COMPLETED
            !loaded -> AdStatus.LOAD_FAILED
            System.currentTimeMillis() - loadedAt >= mMillis -> AdStatus.CACHE_EXPIRED
            else -> null
        }
        status?.let {
            val eventParams = Bundle().apply {
                putString("unit_id", unitId)
                // The code is the AdStatus ordinal, so reordering that enum changes the reported
                // numbers.
                putInt("code", it.ordinal)
                putBoolean("impression", false)
            }
            if (context != null) {
                if (AdLog.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_about_to_show, bundle=$eventParams")
                }
                EventAgent.eventCallback?.invoke("ad_about_to_show", eventParams)
            }
        }
    }

    /**
     * 创建容器视图
     */
    abstract fun createContainer(context: Context): ViewGroup
    /**
     * 创建原生内容视图并返回
     */
    abstract fun createAdView(context: Context): View
    /**
     * 将原生视图挂载到外层容器，返回是否成功
     */
    abstract fun attachView(view: View): Boolean

    /**
     * 加载原生广告
     */
    abstract fun loadAd(reset: Boolean)

    /**
     * 创建加载状态管理器
     */
    abstract fun createLoader(): AdLoadingState

    // ms 分钟
    var mMillis = 30 * 60 * 1000L

    // ms 秒
    var mMillisShort = 30 * 1000L
}
