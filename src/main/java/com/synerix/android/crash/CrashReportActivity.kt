/*
 * Crash screen shown without a title bar. Each of its three views (close, clear data and upgrade)
 * gets a CrashClickListener bound to this activity with its own index: 0, 1 and 2.
 */
package com.synerix.android.crash

import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import b3.CrashClickListener
import instagram.video.downloader.story.saver.R

class CrashReportActivity : AppCompatActivity() {

    var closeButton: ImageView? = null

    var clearDataButton: TextView? = null
    var upgradeButton: TextView? = null


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because requesting a window feature after content
        // has been added throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_crash)

        closeButton = findViewById(R.id.iv_close)

        clearDataButton = findViewById(R.id.tv_clear_data)
        upgradeButton = findViewById(R.id.tv_upgrade_version)

        closeButton?.setOnClickListener(CrashClickListener(this, 0))

        clearDataButton?.setOnClickListener(CrashClickListener(this, 1))
        upgradeButton?.setOnClickListener(CrashClickListener(this, 2))
    }

    companion object {

        const val DEFAULT_STATE = 0
    }

}
