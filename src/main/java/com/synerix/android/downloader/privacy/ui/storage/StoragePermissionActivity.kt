/*
 * Asks the user for storage permissions and reports the outcome to the caller through the activity
 * result. onCreate fills the texts from the configured source name and builds the policy text from
 * HTML, replacing each link with an in-app WebLinkSpan. It wires both buttons to
 * StoragePermissionClickListener with codes 0 and 1 and seeds LoadingViewModel.isLoading with
 * whether the permissions are already held. Results for request code 1 give RESULT_OK when
 * granted, and on Android 10 and later that is always the case. Otherwise they show an explanation
 * dialog or just finish, and a back press sets RESULT_CANCELED.
 */
package com.synerix.android.downloader.privacy.ui.storage

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import privacybinding.StoragePermissionBinding
import app.permissions.StoragePermissions
import app.policy.LoadingViewModel
import app.permission.PermissionDialogClickListener as PermissionDialogListener
import app.policy.StoragePermissionClickListener
import app.policy.WebLinkSpan
import app.service.ServiceLocator
import instagram.video.downloader.story.saver.R
import java.util.Locale

class StoragePermissionActivity : AppCompatActivity() {

    private var binding: StoragePermissionBinding? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1 is handled; other codes go no further than the super call.
        if (1 == requestCode) {
            // Below Q, firstOrNull returns the first permission still denied, so null means all
            // are granted. With two entries and one denied, it returns that entry and
            // hasPermission is false. From Q on, no check is made.
            val hasPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                StoragePermissions.STORAGE_PERMISSIONS.firstOrNull {
                    ContextCompat.checkSelfPermission(
                        this,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                } == null
            } else true

            if (hasPermission) {
                setResult(RESULT_OK)
                finish()
            } else {
                // Counts entries for which shouldShowRequestPermissionRationale returns false,
                // which includes permissions denied with "don't ask again". Any such entry opens
                // the dialog.
                val notGrantedCount = StoragePermissions.STORAGE_PERMISSIONS.filter {
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                }.size
                if (notGrantedCount > 0) {
                    // Falls back to "App" when config or its source is null.
                    val sourceName = ServiceLocator.config?.getSource() ?: "App"
                    val desc = getString(R.string.need_storage_permission_desc, sourceName)
                    AlertDialog.Builder(this)
                        .setMessage(desc)
                        .setNegativeButton(R.string.cancel, PermissionDialogListener(this, 0))
                        .setPositiveButton(R.string.ok, PermissionDialogListener(this, 1))
                        .create().show()
                } else {
                    // No setResult is called here, so the caller sees the default RESULT_CANCELED.
                    finish()
                }
            }
        }
    }

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage_permission)
        binding?.setLifecycleOwner(this)
        binding?.setLoadingViewModel(ViewModelProvider(this).get(LoadingViewModel::class.java))
        // Both texts are set only when a source name exists; otherwise the layout's own text
        // stays.
        ServiceLocator.config?.getSource()?.let {
            binding?.txtAuthorizationDesc?.text = String.format(
                Locale.getDefault(),
                "%1s\n%2s",
                getString(R.string.need_storage_permission_desc, it),
                getString(R.string.modify_permission_authorization)
            )
            // The leading newline puts the source name on its own line inside the welcome string.
            binding?.txtWelcome?.text = getString(R.string.welcome_to_app, "\n$it")
        }

        // Spans in a TextView receive clicks only with LinkMovementMethod set.
        binding?.tvStoragePolicy?.movementMethod = LinkMovementMethod.getInstance()

        // The two localized titles are format arguments of storage_policy. Legacy HTML parsing
        // then turns its anchors into URLSpans.
        val text = HtmlCompat.fromHtml(
            getString(
                R.string.storage_policy,
                getString(R.string.terms_of_use),
                getString(R.string.privacy_policy)
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Copied into a mutable builder so the spans can be replaced.
        val spanned = android.text.SpannableStringBuilder(text)
        // Swap each link for an in-app span that knows its position
        spanned.getSpans(0, text.length, URLSpan::class.java).forEachIndexed { index, urlSpan ->
            val start: Int = spanned.getSpanStart(urlSpan)
            val end: Int = spanned.getSpanEnd(urlSpan)
            val flags: Int = spanned.getSpanFlags(urlSpan)
            // WebLinkSpan gets the span's position among those returned, not its URL, so which
            // page opens depends on link order.
            val span = WebLinkSpan(this, index)
            // The new span takes the same range and flags before the URLSpan is removed, so the
            // text stays clickable.
            spanned.setSpan(span, start, end, flags)
            spanned.removeSpan(urlSpan)
        }
        binding?.tvStoragePolicy?.text = spanned
        binding?.negativeBtn?.setOnClickListener(
            StoragePermissionClickListener(
                this, 0
            )
        )

        // Uses the same check as onRequestPermissionsResult, so the initial state matches what a
        // result would report.
        binding?.mLoadingViewModel?.isLoading?.apply {
            // True when no storage permission is still missing
            val granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    null == StoragePermissions.STORAGE_PERMISSIONS.firstOrNull { ContextCompat.checkSelfPermission(this@StoragePermissionActivity, it) != PackageManager.PERMISSION_GRANTED }
            // setValue updates synchronously on the main thread, so the bound views see it before
            // the first frame.
            setValue(granted)
        }
        binding?.positiveBtn?.setOnClickListener(
            StoragePermissionClickListener(
                this, 1
            )
        )
    }

    override fun onBackPressed() {
        // Set before super, which finishes the activity, so the result is in place when the caller
        // is notified.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    companion object {
        @JvmField
        val defaultFlag = 0
    }

}
