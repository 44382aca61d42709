/*
 * Shows an ad screen whose kind comes from the "ad_type" extra. It finishes at once on a missing
 * or unknown kind, and on first resume for any kind but Banner. A Banner screen also closes when
 * the app-open ad can show on back or its holder's check fails, and back presses are swallowed
 * while that ad can show.
 */
package com.synerix.android.topon.ad.base

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.synerix.android.basead3.SynerixAd
import adcore.AdType
import appopenad.AppOpenAd

class TopOnAdActivity : AppCompatActivity() {

    companion object {
        const val NONE = 0
    }

    /**
     * Makes the stay-or-finish choice in onResume run only on the first resume.
     */
    private var resumeHandled = false

    private val adType by lazy {
        intent?.getStringExtra("ad_type")?.let {
            // An unknown name makes valueOf throw, and runCatching turns that into null.
            runCatching { AdType.valueOf(it) }.getOrNull()
        }
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations removes the closing transition.
        overridePendingTransition(NONE, NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (adType == null) {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val appOpenAd = SynerixAd.platform
                ?.adHolders()
                ?.values
                ?.firstOrNull { it.type == AdType.AppOpen }
                ?.currentAd as? AppOpenAd
            // Returning true consumes the back press, so the screen stays.
            if (appOpenAd?.canShowOnBack() == true) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (!resumeHandled) {
            when (adType) {
                AdType.Banner -> {
                    val appOpenEntry = SynerixAd.platform
                        ?.adHolders()
                        ?.values
                        ?.firstOrNull { it.type == AdType.AppOpen }
                    val appOpenAd = appOpenEntry?.currentAd as? AppOpenAd
                    if (appOpenAd?.canShowOnBack() == true) {
                        finish()
                    } else if (appOpenEntry?.instance()?.check("") != true) {
                        finish()
                    }
                }
                else -> {
                    finish()
                }
            }
            resumeHandled = true
        }
    }
}
