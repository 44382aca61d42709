/*
 * Shows a privacy management screen and routes each tapped row to another screen, a confirmation
 * dialog or cookie removal. onCreate binds the layout, attaches a SubscriptionViewModel, observes
 * the service's liveStatus, and shows or hides rows based on ServiceLocator.config. onClick
 * dispatches on the view id. For clear-cache, it either calls doClearCache directly or first asks
 * in a dialog whose OK button goes to DialogClickListener. Every config read goes through a safe
 * call, so a null config never throws here.
 */
package com.synerix.android.downloader.privacy.ui.manage

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import privacybinding.PrivacyManageBinding
import app.helpers.AppHelper
import app.service.ServiceLocator
import app.subscription.ActivityFinishCallback
import app.subscription.ChangeObserver
import app.subscription.DialogClickListener
import app.subscription.SubscriptionViewModel
import com.synerix.android.downloader.privacy.ui.dataofficer.DataOfficerActivity
import com.synerix.android.downloader.privacy.ui.dataport.DataPortabilityActivity
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import instagram.video.downloader.story.saver.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PrivacyManageActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        @JvmField
        val defaultFlag = 0
    }

    /**
     * Stays null until onCreate assigns it, so every access uses a safe call.
     */
    var binding: PrivacyManageBinding? = null

    @SuppressLint("ShowToast")
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.vNavBack -> {
                finish()
            }
            R.id.tvDataOfficer -> {
                startActivity(Intent(this, DataOfficerActivity::class.java))
            }
            R.id.tvDataPortability -> {
                startActivity(Intent(this, DataPortabilityActivity::class.java))
            }
            R.id.tvPrivacyPolicy, R.id.tvTermsOfUse, R.id.tvCookiePolicy -> {
                startActivity(Intent(this, WebViewActivity::class.java).apply {
                    // The "URL" extra is chosen by which of the three rows was tapped. orEmpty
                    // means a null config sends an empty string rather than a missing extra.
                    putExtra(
                        "URL",
                        when (v.id) {
                            R.id.tvPrivacyPolicy -> ServiceLocator.config?.getDirectory().orEmpty()
                            R.id.tvTermsOfUse -> ServiceLocator.config?.getIdentifier().orEmpty()
                            else -> ServiceLocator.config?.getPath().orEmpty()
                        }
                    )
                })
            }
            R.id.tvClearCache -> {
                // The dialog appears only when isForceShow is exactly true; false or a null config
                // clears at once with no confirmation.
                if (ServiceLocator.config?.isForceShow() == true) {
                    AlertDialog.Builder(this)
                        .setMessage(R.string.clear_cache_warning)
                        .setPositiveButton(R.string.ok, DialogClickListener(this))
                        .setNegativeButton(R.string.cancel, null)
                        .create().show()
                } else doClearCache()
            }
            R.id.tvLogout -> {
                // Cookie removal is asynchronous, and its completion is delivered to
                // ActivityFinishCallback, which is given this activity.
                CookieManager.getInstance().removeAllCookies(ActivityFinishCallback(this))
            }
        }
    }

    @SuppressLint("ShowToast")
    fun doClearCache() {
        // Runs on the IO dispatcher in GlobalScope, so it is not cancelled with the activity, and
        // the code below does not wait for it.
        GlobalScope.launch(Dispatchers.IO) {
            ServiceLocator.config?.getStorage()?.initialize(applicationContext)
        }

        Toast.makeText(this, R.string.completed, Toast.LENGTH_SHORT).apply {
            AppHelper.fixToastOnApi25(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_manage)
        // Without a lifecycle owner, LiveData used in the layout's bindings would not update the
        // views.
        binding?.setLifecycleOwner(this)
        binding?.setSubscriptionViewModel(
            ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        )
        binding?.vNavBack?.setOnClickListener(this)

        // Delivers status changes to ChangeObserver only while this activity is at least started,
        // and the observer is removed when it is destroyed.
        ServiceLocator.getService().liveStatus.observe(
            this, ChangeObserver(this)
        )
        // "!= false" shows the row when isTestMode is true or config is null; it is hidden only
        // when isTestMode returns false.
        binding?.tvPrivacyPolicy?.visibility = if (ServiceLocator.config?.isTestMode() != false) {
            View.VISIBLE
        } else View.GONE

        binding?.tvTermsOfUse?.visibility = if (ServiceLocator.config?.isUnderAge() != false) {
            View.VISIBLE
        } else View.GONE

        // Unlike the two rows above, this one is hidden when config is null: a null or empty
        // getPath() gives GONE.
        binding?.tvClearCache?.visibility = if (!ServiceLocator.config?.getPath()
                .isNullOrEmpty()
        ) {
            View.VISIBLE
        } else View.GONE
    }
}
