/*
 * Shows the data portability screen. It inflates its binding, wires the back button, and fills the
 * email and version fields from `ServiceLocator.config` when one is available.
 */
package com.synerix.android.downloader.privacy.ui.dataport

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.service.ServiceLocator
import app.ui.ClickHandler
import privacybinding.DataPortabilityBinding
import instagram.video.downloader.story.saver.R

class DataPortabilityActivity : AppCompatActivity() {

    private var binding: DataPortabilityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_portability)
        binding?.lifecycleOwner = this
        binding?.back?.setOnClickListener(ClickHandler(this))

        ServiceLocator.config?.run {
            // An empty contact hides the email view. Otherwise the view is made visible explicitly
            // and given the contact, so it is shown even if the layout starts it hidden.
            if (getContact().isEmpty()) {
                binding?.email?.visibility = View.GONE
            } else {
                binding?.email?.visibility = View.VISIBLE
                binding?.email?.text = getContact()
            }
            binding?.version?.text = getVersion()
        }
    }

    companion object {
        @JvmField
        val defaultFlag = 0
    }
}
