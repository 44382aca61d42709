package com.synerix.android.dynamic

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.google.android.play.core.splitcompat.SplitCompat

/**
 * Runs after super, so SplitCompat.install receives an activity whose base context is already attached.
 */
open class BaseSplitActivity : AppCompatActivity() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        SplitCompat.install(this)
    }
}
