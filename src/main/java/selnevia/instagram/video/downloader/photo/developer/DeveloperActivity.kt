/*
 * Developer screen whose public methods each take a View and act as button handlers for the
 * activity_developer layout. Each handler fires one debug action: it builds a dialog and passes it
 * to v_2.m, flips a flag, or starts another screen. Some toggles live only in memory: the two
 * companion flags and SoldeDex.HostHooksImpl.initialized. Others are written to the "common_sp"
 * shared preferences file, and several of those only report "restart to apply". No handler depends
 * on another having run first, but the ad URL and ad country handlers share the Constants fields
 * with whatever else reads them.
 */
package selnevia.instagram.video.downloader.photo.developer

import app.account.AccountManager
import dialog.Constants
import dialog.EditDialog
import app.util2.AnalyticsLogger.LogEventMessage
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import util2.FeedbackSubmitter
import util2.RemoteConfigManager2
import core.ShowTimeStore
import app.dialog2.BrowserGuideDialog
import app.dialog2.ChooseDownloadFolderDialog
import app.dialog2.ConfirmDialog
import app.dialog2.FeedbackDialog
import app.dialog2.FolderSelectListener
import app.dialog2.LoginInvalidationDialog
import app.dialog2.VipLoginDialog
import app.dialog2.VpnTipDialog
import app.ui.ClickHandler
import app.ui.EventLogger
import app.helpers.AppHelper
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity
import logging.Logger2
import app.membership.VipGuideHelper
import app.nps.NpsDialog
import ads.parse.SoldeDex
import app.purchase.PurchaseServiceLocator
import app.rating.AnimatedRateDialog
import app.rating.RateDialog
import reward.ads.GiveRewardLog
import reward.ads.RewardManager
import app.screens.BaseActivity
import app.dialog4.DismissClickListener

class DeveloperActivity : BaseActivity() {

    companion object {

        @JvmField
        var mockJpEnabled = false

        // 服务器解析测试开关
        @JvmField
        var serverParseTestEnabled = false

    }


    /**
     * No state is restored here; every toggle reads its current value when its button is tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer)
    }

    fun onPremium(v: View) {
        // This only ever sets premium to true; no handler on this screen clears it.
        PurchaseServiceLocator.getIssueStore().setPremium(true)
    }

    fun testNps(v: View) {
        val npsDialog = NpsDialog(this, FeedbackSubmitter(this))
        v_2.m(npsDialog)
    }

    fun testScore(view: View) {
        // A style of 0 picks the plain RateDialog with the dialog_score layout, and any other
        // value picks AnimatedRateDialog. Its flag is true only for 2, so a style of 1 gives
        // AnimatedRateDialog(this, false) and a style of 2 gives AnimatedRateDialog(this, true).
        val scoreStyle = RemoteConfigManager2.getLong("rate_dialog_style")
        v_2.m(
            if (scoreStyle == 0L) {
                RateDialog(this, R.layout.dialog_score)
            } else {
                AnimatedRateDialog(this, scoreStyle == 2L)
            }
        )
    }

    fun testVpnDialog(view: View) {
        val dialog = VpnTipDialog(this)
        v_2.m(dialog)
    }

    fun loginInvalidation(view: View) {
        val dialog = LoginInvalidationDialog(this)
        // A fixed sample string is set as the message so the dialog can be checked with realistic
        // content.
        dialog.message =
            "https://www.instagram.com/p/AbCdEfGhIjK/?utm_source=ig_web_copy_link"
        v_2.m(
            dialog
        )
    }

    fun closeInterstitial(view: View) {
        // The stored flag defaults to false, so the first tap writes true. Each later tap writes
        // the opposite of what it reads. apply() stores the value asynchronously.
        val closeState = getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .getBoolean("debug_close_interstitial", false)
        if (closeState) {
            getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("debug_close_interstitial", false)
                .apply()
            // The toast is skipped once the activity is finishing, since a finishing context
            // should not show new UI.
            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "关闭插屏拦截！", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        } else {
            getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("debug_close_interstitial", true)
                .apply()
            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "开启插屏拦截！", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        }
    }

    fun chooseFolderDialog(view: View) {
        // Unlike the other dialog handlers, this one calls logEventAndDismiss on the new dialog
        // instead of passing it to v_2.m. The true flag and the empty string are passed as the
        // third and fourth constructor arguments.
        ChooseDownloadFolderDialog(
            this, true, FolderChooseListener(), ""
        ).logEventAndDismiss()
    }

    fun consumePurchase(view: View) {
        // Returns early while the purchases LiveData holds no value. Because billingRepository is
        // nullable, the consume call is skipped when it is null.
        val data =
            PurchaseServiceLocator.purchasesLiveData.value ?: return
        PurchaseServiceLocator.billingRepository?.handleConsumablePurchasesAsync(
            data,
            ConsumeCallback
        )
    }

    /**
     * The callback receives the consume outcome as a Boolean and discards it, so nothing on screen
     * reflects success or failure.
     */
    private object ConsumeCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }

    fun mockJP(view: View) {
        // The region toggle is in-memory only; the toast reports the state after the flip.
        mockJpEnabled = !mockJpEnabled
        if (mockJpEnabled) {
            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "开启日本地区模拟", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        } else {
            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "关闭日本地区模拟", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        }
    }

    fun loginNoCookie(view: View) {
        // A null account list counts as zero. With no accounts the user goes to LoginActivity;
        // with one or more, the event is logged and AccountActivity opens with the "Test" tag.
        val count = AccountManager.accounts?.size ?: 0
        if (count <= 0) {
            val intent = Intent(this, LoginActivity::class.java)
            // The explicit String? cast picks the String overload of putExtra, so the extra is
            // stored as a null string rather than failing to resolve.
            intent.putExtra("login_redirect_url", null as String?)
            intent.putExtra(
                "from_tag",
                "Test"
            )
            startActivity(intent)
            // Passing zero for both animations suppresses the transition when LoginActivity
            // appears.
            overridePendingTransition(0, 0)
        } else {
            FirebaseAnalytics.getInstance(this).logEvent("login_trans_to_account", null)
            EventLogger.logEvent("login_trans_to_account", null, Logger2)
            AccountActivity.start(this, null, "Test")
        }
    }

    fun loginVipDialog(view: View) {
        val dialog = VipLoginDialog(this, NoOpAction)
        v_2.m(dialog)
    }

    /**
     * An empty action given to VipLoginDialog, so whatever the dialog triggers does nothing here.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    fun testInVip(view: View) {
        // The event goes to Firebase Analytics and to Logger2 before the member center is started.
        FirebaseAnalytics.getInstance(this).logEvent("member_center_show", null)
        Logger2.log(LogEventMessage("member_center_show", null))
        startActivity(Intent(this, MemberCenterActivity::class.java))
    }

    /**
     * A listener whose callback ignores the chosen folder, so selecting one has no effect from
     * this screen.
     */
    private class FolderChooseListener : FolderSelectListener {
        override fun onFolderSelected(
            chooseState: String
        ) {
            System.out.print("")
        }
    }

    fun testServerParse(view: View) {
        // This is an in-memory toggle, like mockJP; restarting the process resets it to false.
        serverParseTestEnabled = !serverParseTestEnabled
        if (serverParseTestEnabled) {
            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "开启服务器解析测试", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        } else {
            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "关闭服务器解析测试", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        }
    }

    fun testServerProxy(view: View) {
        // Flips a flag owned by SoldeDex directly. Nothing is persisted.
        SoldeDex.HostHooksImpl.initialized = !SoldeDex.HostHooksImpl.initialized
        // The branch reads the flag after the flip, so the toast always states the new state.
        if (SoldeDex.HostHooksImpl.initialized) {
            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "开启服务端代理解析测试！", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        } else {
            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "关闭服务端代理解析测试！", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        }
    }


    fun switchPreviewAdvertType(view: View) {
        // The stored type defaults to 0. Every tap also sets debug_is_use_preview_advert_type to
        // true. A type of 0 becomes 1 and any other value becomes 0, so a stored 3 would be
        // written back as 0. The toast says the change applies after a restart.
        val type: Int = getSharedPreferences(
            "common_sp",
            Context.MODE_PRIVATE
        ).getInt("debug_preview_advert_type",0)
        getSharedPreferences(
            "common_sp",
            Context.MODE_PRIVATE
        ).edit().putBoolean("debug_is_use_preview_advert_type",true).apply()
        if (type == 0) {
            getSharedPreferences(
                "common_sp",
                Context.MODE_PRIVATE
            ).edit().putInt("debug_preview_advert_type",1).apply()

            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "切换到inner Banner广告，重启生效！", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        }else {
            getSharedPreferences(
                "common_sp",
                Context.MODE_PRIVATE
            ).edit().putInt("debug_preview_advert_type",0).apply()
            if (!this.isFinishing) {
                val toast = Toast.makeText(this, "切换到原生广告，重启生效！", Toast.LENGTH_SHORT)
                AppHelper.fixToastOnApi25(toast)
            }
        }
    }

    fun testNoDownloadAd(view: View) {
    }


    /**
     * VIP 升级的弹窗调试
     */
    fun resetVipGuidShowTime(view: View) {
        // Both the stored show time and the in-memory shown flag are reset, clearing both records
        // that the VIP guide was displayed.
        ShowTimeStore.setShowTime(App.instance, 0)
        VipGuideHelper.vipGuideShown = false
    }

    /**
     * 调试广告的请求地址
     */
    fun debugAdRequestUrl(view: View) {
        // The preference is loaded only when keyOne is null or empty. A value already held in
        // memory takes precedence over what is stored.
        if (Constants.keyOne.isNullOrEmpty()) {
            App.instance?.let {
                Constants.keyOne = it.getSharedPreferences(
                    "common_sp",
                    Context.MODE_PRIVATE
                ).getString("ad_test_request_url", "")
            }
        }

        val editDialog = EditDialog(this, "设置测试广告URl", Constants.keyOne)
        // The observer is registered with no lifecycle owner. Each text the dialog emits updates
        // keyOne and is persisted under ad_test_request_url.
        editDialog.text.observeForever {
            Constants.keyOne = it as String?
            App.instance?.getSharedPreferences(
                "common_sp",
                Context.MODE_PRIVATE
            )?.edit()?.putString(
                "ad_test_request_url",
                it
            )?.apply()

            // this is never null inside the activity, so the let block always runs; the
            // isFinishing check is what actually gates the toast.
            this@DeveloperActivity?.let {
                if (!it.isFinishing) {
                    val toast = Toast.makeText(it, "重启生效", Toast.LENGTH_SHORT)
                    AppHelper.fixToastOnApi25(toast)
                }
            }
        }
        v_2.m(editDialog)
    }

    /**
     * 调试广告地区
     */
    fun debugAdCountry(view: View) {
        // This follows the same lazy-load pattern as the ad URL, using keyTwo and the
        // ad_test_country preference.
        if (Constants.keyTwo.isNullOrEmpty()) {
            App.instance?.let {
                Constants.keyTwo = it.getSharedPreferences(
                    "common_sp",
                    Context.MODE_PRIVATE
                ).getString("ad_test_country", "")
            }
        }

        val editDialog = EditDialog(this, "设置测试广告国家", Constants.keyTwo)
        // Each emitted text becomes keyTwo and is saved, and a restart toast is shown only if the
        // activity is still alive.
        editDialog.text.observeForever {
            Constants.keyTwo = it as String?
            App.instance?.getSharedPreferences(
                "common_sp",
                Context.MODE_PRIVATE
            )?.edit()?.putString(
                "ad_test_country",
                it
            )?.apply()

            this@DeveloperActivity?.let {
                if (!it.isFinishing) {
                    val toast = Toast.makeText(it, "重启生效", Toast.LENGTH_SHORT)
                    AppHelper.fixToastOnApi25(toast)
                }
            }
        }
        v_2.m(editDialog)
    }

    fun browserTipDialog(view: View) {
        v_2.m(BrowserGuideDialog(this, ClickHandler(this)))
    }

    fun addMaxDownloadCount(view: View) {
        // The count is raised by 99999, so a remaining count of 3 becomes 100002. It is logged
        // through GiveRewardLog and then persisted with saveRemainingCount.
        val rewardMax = RewardManager.getInstance()
        rewardMax.remainingCount = rewardMax.remainingCount + 99999
        Logger2.log(GiveRewardLog(rewardMax))
        rewardMax.saveRemainingCount()

        if (!this.isFinishing) {
            val toast = Toast.makeText(this, "增加成功", Toast.LENGTH_SHORT)
            AppHelper.fixToastOnApi25(toast)
        }
    }

    fun testStorage(view: View) {
        // The message and cancel label come from getString, while the confirm label uses getText
        // and so keeps any styled CharSequence.
        val deleteFailConfirmDialog = ConfirmDialog(
            this, getString(R.string.storage_not_enough),
            getString(R.string.cancel), getText(R.string.ok)
        )
        // The dialog can be dismissed with the back key or a tap outside; no cancel listener is
        // set and confirm uses the shared DismissClickListener.
        deleteFailConfirmDialog.setCancelable(true)
        deleteFailConfirmDialog.setCanceledOnTouchOutside(true)
        deleteFailConfirmDialog.cancelListener = null
        deleteFailConfirmDialog.confirmListener = DismissClickListener.INSTANCE

        v_2.m(deleteFailConfirmDialog)

        // is_storage_show is written as true after the dialog is handed off, which records it as
        // shown.
        getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .edit().putBoolean("is_storage_show", true).apply()
    }

    fun testFB(view: View) {
        // also() sets the feedback text and placeholder before the dialog is passed to v_2.m.
        v_2.m(FeedbackDialog(this).also {
            it.feedbackText = "dev测试"
            it.placeholder = "dev测试"
        })
    }


    fun testTRStart(view: View) {
        // TRStoragePermissionActivity is started for a result with request code 100.
        startActivityForResult(Intent(this, TRStoragePermissionActivity::class.java), 100)
    }


}
