/*
 * Shows a storage-permission prompt: it fills the welcome and description texts with the
 * configured source name, turns the HTML links in the policy text into custom link spans, and runs
 * a countdown that enables the continue button. Whether storage access is already granted is
 * computed from live permission checks below Android 10 and treated as true from Android 10 on.
 * Taps on continue and later go to rationale click listeners with codes 0 and 1. A permission
 * result for request code 1 either returns RESULT_OK, opens a confirm dialog when some permission
 * will no longer show a rationale, or just finishes. The timer is kept in a field so onDestroy can
 * cancel it.
 */
package selnevia.instagram.video.downloader.photo.ui.privacy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.v_2
import app.coroutines.setDebouncedClickListener
import app.databinding.ShareDialogBinding
import app.dialog2.ConfirmDialog
import instagram.video.downloader.story.saver.R
import app.permission.PermissionDialogClickListener
import app.permission.PermissionRationaleClickListener
import app.permission.PermissionViewModel
import app.policy.WebLinkSpan as PolicyLinkSpan
import app.screens.BaseActivity
import app.service.ServiceLocator
import app.permissions.StoragePermissions
import java.util.Locale

class TRStoragePermissionActivity : BaseActivity() {

    /**
     * Set in onCreate and read only through safe calls, so a callback that runs while it is null
     * does nothing instead of throwing.
     */
    var binding: ShareDialogBinding? = null

    /**
     * Kept so onDestroy can cancel the countdown; otherwise its callbacks could keep writing to
     * the views after the activity is destroyed.
     */
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * Its value 0 is the same as Activity.RESULT_CANCELED, so a caller sees a back press as a
         * cancellation.
         */
        const val DEFAULT_CODE = 0
    }

    override fun onBackPressed() {
        // The result has to be set before super.onBackPressed, because super finishes the activity
        // and the result is taken at finish.
        setResult(DEFAULT_CODE)
        super.onBackPressed()
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage_permission_tr)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        binding?.let { setImmersionMarginTop(it.tvWelcome) }
        binding?.lifecycleOwner = this
        // Scoped to this activity through ViewModelProvider(this), so it survives configuration
        // changes; the layout reads it through the item variable.
        binding?.item = ViewModelProvider(this).get(PermissionViewModel::class.java)
        // Null when either the config or its source is null; the two texts then keep whatever the
        // layout gives them.
        val name = ServiceLocator.config?.getSource()
        name?.let {
            // Produces the description line, a line break, then the modify-authorization line; a
            // width of 1 in %1s only pads an empty string, to one space.
            binding?.tvAction?.text = String.format(
                Locale.getDefault(), "%1s\n%2s",
                getString(R.string.need_storage_permission_desc, it),
                getString(R.string.modify_permission_authorization)
            )
            // The leading line break puts the source name on its own line under the welcome words.
            binding?.tvWelcome?.text = getString(R.string.welcome_to_app, "\n$it")
        }
        // Without a LinkMovementMethod, the clickable spans placed in tvPrivacyPolicy below would not
        // receive taps.
        binding?.tvPrivacyPolicy?.movementMethod = LinkMovementMethod.getInstance()
        // The terms and privacy strings are filled in as format arguments before the result is
        // parsed as HTML, so any links inside them become URLSpans.
        val spanned = HtmlCompat.fromHtml(
            getString(
                R.string.storage_policy_tk,
                getString(R.string.terms_of_use_tk),
                getString(R.string.privacy_policy_tk)
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val ssb = SpannableStringBuilder(spanned)
        val spans = ssb.getSpans(0, spanned.length, URLSpan::class.java)
        // Each span's position in the array returned by getSpans is passed to PolicyLinkSpan as
        // its index, so which target a link gets depends on that order.
        spans.forEachIndexed { index, urlSpan ->
            val start: Int = ssb.getSpanStart(urlSpan)
            val end: Int = ssb.getSpanEnd(urlSpan)
            val flags: Int = ssb.getSpanFlags(urlSpan)
            // The replacement takes the same start, end and flags, and the URLSpan is then removed
            // so only the replacement handles taps on that range.
            ssb.setSpan(PolicyLinkSpan(this, index), start, end, flags)
            ssb.removeSpan(urlSpan)
        }
        binding?.tvPrivacyPolicy?.text = ssb
        binding?.tvContinue?.setDebouncedClickListener(listener = PermissionRationaleClickListener(this, 0))
        binding?.item?.permissionGranted?.value =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // find returns the first permission that is not granted, so comparing with null
                // means every listed permission is granted; an empty list also gives true.
                StoragePermissions.STORAGE_PERMISSIONS.find {
                    ContextCompat.checkSelfPermission(
                        this,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                } == null
            } else {
                // 10及以上不需要存储权限
                true
            }
        binding?.tvLater?.setDebouncedClickListener(listener = PermissionRationaleClickListener(this, 1))
        // A six-second countdown at one-second ticks. This code only enables tvContinue and never
        // disables it.
        val countDownTimer = object : CountDownTimer(6000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value: 4300 ms left shows "(4)", while a tick with
                // under 1000 ms left gives 0, clears the count and enables the button.
                val second = millisUntilFinished / 1000
                if (second > 0) {
                    binding?.tvContinue?.text =
                        getString(R.string.continue_time, "($second)")
                } else {
                    binding?.tvContinue?.text = getString(R.string.continue_time, "")
                    binding?.tvContinue?.isEnabled = true
                }
            }

            // Repeats the enabling step so the button still becomes usable if no tick with under
            // one second left arrives.
            override fun onFinish() {
                binding?.tvContinue?.text = getString(R.string.continue_time, "")
                binding?.tvContinue?.isEnabled = true
            }
        }
        countDownTimer.start()
        timer = countDownTimer
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // Worked out again from live checks rather than from grantResults, so any storage
                // permission granted before this request also counts.
                val granted =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        StoragePermissions.STORAGE_PERMISSIONS.find {
                            ContextCompat.checkSelfPermission(
                                this,
                                it
                            ) != PackageManager.PERMISSION_GRANTED
                        } == null
                    } else {
                        // 10及以上不需要存储权限
                        true
                    }
                if (granted) {
                    // The return stops the denial handling below from running after finish.
                    setResult(Activity.RESULT_OK)
                    finish()
                    return
                }
                // 检查是否有任何权限被永久拒绝（用户选择了"不再询问"）
                val permanentlyDenied = StoragePermissions.STORAGE_PERMISSIONS.count {
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                }
                // One such permission is enough to show the dialog instead of just closing.
                if (permanentlyDenied > 0) {
                    val message = getString(
                        R.string.need_storage_permission_desc,
                        ServiceLocator.config?.getSource() ?: "App"
                    )
                    val cancelText = getText(R.string.cancel)
                    val confirmText = getText(R.string.ok)
                    val cancelClickListener = PermissionDialogClickListener(this, 0)
                    val confirmClickListener = PermissionDialogClickListener(this, 1)
                    val storageDialog = ConfirmDialog(
                        this, message, cancelText, confirmText
                    )
                    // Back presses and taps outside the dialog can dismiss it.
                    storageDialog.setCancelable(true)
                    storageDialog.setCanceledOnTouchOutside(true)
                    storageDialog.cancelListener = cancelClickListener
                    storageDialog.confirmListener = confirmClickListener
                    v_2.m(storageDialog)
                } else {
                    // 用户拒绝但未选择"不再询问"，直接关闭
                    finish()
                }
            }
        }
    }

}
