/*
 * Shows the data officer screen. It inflates its data-binding layout, wires the back button, and
 * fills its text from `ServiceLocator.config` when that config exists. If the config is null, the
 * views keep their layout defaults.
 */
package com.synerix.android.downloader.privacy.ui.dataofficer

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.service.ServiceLocator
import app.ui.ClickHandler
import privacybinding.DataOfficerBinding
import instagram.video.downloader.story.saver.R

class DataOfficerActivity : AppCompatActivity() {

    private var binding: DataOfficerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_officer)
        binding?.lifecycleOwner = this
        binding?.back?.setOnClickListener(ClickHandler(this))

        ServiceLocator.config?.run {
            // getContact() fills both the description's second format argument and the email field.
            binding?.desc?.text = resources.getString(R.string.data_officer_desc, getSource(), getContact())
            binding?.email?.text = getContact()
            // In debug builds the address view shows `getName()`. Otherwise the whole address
            // section is removed from layout with GONE.
            if (isDebug()) {
                binding?.address?.text = getName()
            } else {
                binding?.addressSection?.visibility = View.GONE
            }
            binding?.version?.text = getVersion()
        }
    }

    companion object {
        @JvmField
        val defaultFlag = 0
    }
}
