/*
 * Base for every ad that AdManager caches, identified by its unit id. It holds the unit id, the
 * owner's listener, a showing flag and a Bundle already tagged with the unit id. The default
 * availability, readiness and show methods return false or mirror isAvailable, which is itself
 * false, so a subclass overrides what it supports.
 */
package ads

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import app.ads.AdListener2

/**
 * 广告抽象类
 */
abstract class BaseAd(
    val unitId: String
) {

    /**
     * The owner's listener; null until one is set, and owners clear it with null.
     */
    var adType: AdListener2? = null

    /** The listener the ad's owner set (adType). */
    val listener: AdListener2? get() = adType

    /**
     * Builds a fresh Bundle on each call, unlike bundle below, which is built once and then reused
     * and mutated by callers.
     */
    fun createEventBundle() = Bundle().apply { putString(KEY_UNIT_ID, unitId) }
    var adName: String? = null
    /**
     * Built on first access, so extras that callers put into it stay for later users of this ad.
     */
    val bundle: Bundle by lazy { addUnitId(Bundle()) }
    @JvmField
    var showing = false

    open fun isAvailable(): Boolean {
        return false
    }

    open fun setOrientation(orientation: Orientation = Orientation.Portrait) {
    }

    open fun addUnitId(bundle: Bundle): Bundle {
        bundle.putString(KEY_UNIT_ID, unitId)
        return bundle
    }

    /**
     * @return true-可以展示广告
     */
    open fun showIfAvailable(activity: Activity, directOnly: Boolean = false): Boolean {
        return isAvailable()
    }

    open fun showAd(activity: Activity, timeout: Long, directOnly: Boolean): Boolean {
        return isAvailable()
    }

    open fun isReady() = false

    open fun isShowing(): Boolean {
        return showing
    }


    open fun showInContainer(container: ViewGroup): Boolean {
        return false
    }

    open fun showInContainerAt(container: ViewGroup, index: Int, directOnly: Boolean = false): Boolean {
        return false
    }

    open fun canShowAd(activity: Activity, interval: Long, onlyDirect: Boolean): Boolean {
        return false
    }

    private companion object {
        const val KEY_UNIT_ID = "unit_id"
    }
}
