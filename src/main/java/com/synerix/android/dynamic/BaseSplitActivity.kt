package com.synerix.android.dynamic

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import f.j.b.e.a.e.a

/**
 * Runs after super, so a.j receives an activity whose base context is already attached.
 */
open class BaseSplitActivity : AppCompatActivity() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        a.j(this)
    }
}
