/*
 * Hosts the app's main screen and acts as the entry point for shared text, push-notification
 * extras and jump-result URLs. onCreate does the setup: it inflates the drawer layout, builds the
 * tab and drawer controllers, starts billing and ads, and wires the download fragment's batch
 * buttons. After that, the "common_sp" preferences carry counters from one launch to the next.
 * onResume re-checks storage permission, the web login cookie and the day count behind the
 * recommend dialog. onWindowFocusChanged decides whether the home fragment auto-downloads, and
 * onDestroy detaches the account-flow observers that onCreate's controllers registered.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.v_2
import com.synerix.android.purchase.billing.BillingRepository
import com.google.firebase.analytics.FirebaseAnalytics

import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

import java.util.Calendar
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.account.AccountManager
import ads.interstitial.AdManager
import app.batch.ActivityUpdateObserver
import util2.RemoteConfigManager2 as RemoteConfigManager
import app.main.DrawerController
import app.main.FcmActionHandler
import app.main.HomeTabsController
import app.data.InsDataRepository
import app.databinding.DrawerBinding
import app.dialog2.ExitStatisticsDialog
import app.dialog2.RecommendFriendDialog
import app.download.list.InterstitialAds
import app.ui.EventLogger
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import browser2.InstagramHomeFragment
import browser2.WindowFocusDetectedLog
import browser2.WindowFocusFirstParseLog
import app.advert.LiveDataObserver
import logging.Logger2 as PageDump
import app.observer.ObserverRegistry
import ads.parse.SoldeDex
import app.permissions.StoragePermissions
import app.purchase.PurchaseServiceLocator
import app.dialog.AutoShowState
import app.dialog.CheckDayAutoShowLog
import app.dialog.CheckDayLog
import recommend.RecommendDayLog
import app.screens.BaseActivity
import app.screens.LinkCopiedHandler
import app.screens.MainActivityTask as MainActivityDelayed
import app.screens.MainActivityTask
import app.screens.MainAdsLoader
import app.screens.MainMenuClickListener as MainClickAction
import app.screens.mainInitCoroutine
import app.vip.SubscriptionViewModel
import screens.MainInitCoroutine2
import app.screens.MainTitleUpdater
import app.screens.SelectionModeToggler
import storage.StorageHelper
import app.download.DownloadStore2
import app.download.fetchAll
import app.tasks.DispatchRunnable
import app.ins.log.PageDump as WebPageUploader

@Suppress("DEPRECATION", "SetTextI18n", "HardcodedText")
class MainActivity : BaseActivity() {

    /**
     * Null until setContentView in onCreate runs; every later access uses safe calls, so code that
     * runs earlier, like handleIntent, returns without doing anything.
     */
    @JvmField
    var binding: DrawerBinding? = null

    /**
     * Exposes the web container from the inflated layout, or null before onCreate has set the
     * binding.
     */
    public override fun getRootLayout(): FrameLayout? {
        return binding?.webContainer
    }

    /**
     * Created on first access, which happens in onCreate's binding block when setViewModel is
     * called; restoreVisible is observed from the same instance later.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[SubscriptionViewModel::class.java]
    }

    /**
     * Built in onCreate from the binding; it holds the home, download and browser fragments and
     * which one is current.
     */
    @JvmField
    var homeTabs: HomeTabsController? = null

    @JvmField
    var drawerController: DrawerController? = null

    /**
     * Created lazily by handleIntent and then reused by onNewIntent calls for the rest of this
     * activity's life.
     */
    @JvmField
    var jumpHelper: FcmActionHandler? = null

    // 注册跳转结果处理
    private val registerJumpLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 16) {
            // Only a result with exactly this code is read; its "jumpUrl" extra is logged and,
            // when present, opened in the browser tab.
            val data = result.data
            val jumpUrl = data?.getStringExtra("jumpUrl")
            PageDump.sink.log(JumpUrlMessage(jumpUrl))
            jumpUrl?.let { openJumpUrl(it) }
        }
    }

    /**
     * Scans only the top-level fragments of supportFragmentManager and returns the first
     * InstagramHomeFragment, or null when none is attached.
     */
    fun findInstagramHomeFragment(): InstagramHomeFragment? {
        val fragments = supportFragmentManager.fragments
        for (f in fragments) {
            if (f is InstagramHomeFragment) return f
        }
        return null
    }

    // 处理跳转数据
    fun handleIntent(intent: Intent) {
        // Without a binding the handler cannot be built, which is why onCreate calls this only
        // after setContentView.
        val b = binding ?: return
        if (jumpHelper == null) {
            jumpHelper = FcmActionHandler(this@MainActivity, b)
        }
        val handler = jumpHelper ?: return
        val extras = intent.extras ?: return
        // Shared text takes priority over notification extras; it is posted to the drawer layout
        // so DispatchRunnable runs after the current frame.
        val text = extras.getString(Intent.EXTRA_TEXT)
        if (!text.isNullOrEmpty()) {
            handler.binding.drawerLayout.post(DispatchRunnable(extras, handler))
        } else if (extras.getInt("fcm_key") == 539035697) {
            // The two fcm_key values are handled the same way, except that this one also logs an
            // open event to Firebase Analytics and the app's own logger.
            App.instance?.let {
                FirebaseAnalytics.getInstance(it).logEvent("fcm_open_survival", null)
                EventLogger.log("fcm_open_survival", null, PageDump.sink)
            }
            handler.handleFcm(extras)
        } else if (extras.getInt("fcm_key") == 539035696) {
            handler.handleFcm(extras)
        }
    }

    /**
     * Always switches to the browser tab; a null URL only changes the tab without loading
     * anything.
     */
    fun openJumpUrl(jumpUrl: String?) {
        PageDump.sink.log { "MainT:: jumpBrowserFragment: url: $jumpUrl" }
        homeTabs?.let {
            it.currentFragment = it.browserFragment
            it.selectTab(true)
            it.updateNavigation()
        }
        if (jumpUrl != null) {
            homeTabs?.browserFragment?.loadUrl(jumpUrl)
        }
    }

    /**
     * Exactly one of the two views is shown: a VIP user sees the membership entry, and everyone
     * else sees the no-ads button.
     */
    fun updateVipIcons() {
        val vip = InterstitialAds.isVip()
        binding?.ivNoAds?.visibility = (!vip).toVisibility()
        binding?.llMembership?.visibility = vip.toVisibility()
    }

    /**
     * Back first goes back in the browser's history while the browser tab is current; in every
     * other case it opens the exit dialog, whose onExit finishes the activity.
     */
    override fun onBackPressed() {
        val tabs = homeTabs
        // If homeTabs is null, both sides are null and compare equal, but browserFragment is then
        // null, so control still reaches the exit dialog.
        if (tabs?.currentFragment == tabs?.browserFragment) {
            val browserFragment = homeTabs?.browserFragment
            if (browserFragment != null) {
                var handled = false
                if (browserFragment.webView?.canGoBack() == true) {
                    browserFragment.webView?.goBack()
                    handled = true
                }
                if (handled) {
                    return
                }
            }
        }
        v_2.m(ExitStatisticsDialog(this, object : ExitStatisticsDialog.ExitListener {
            override fun onExit() {
                finish()
            }
        }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        binding?.rlContent?.let { setImmersionPaddingTop(it) }
        PageDump.sink.log {
            "MainT:: onCreate: binding: $binding, savedInstanceState: $savedInstanceState"
        }
        // The counters are updated only on a fresh create, so a recreation from saved state does
        // not count as another launch.
        if (savedInstanceState == null) {
            // 第一次进入记录时间
            val firstStartTime = getSharedPreferences(
                "common_sp",
                Context.MODE_PRIVATE
            ).getLong("user_first_startup_time", 0L)
            if (firstStartTime == 0L) {
                // elapsedRealtime is milliseconds since device boot, so the stored first-start
                // value is not a calendar time; it is written once, while the stored value is
                // still 0.
                val time = SystemClock.elapsedRealtime()
                getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                    .edit(commit = false) { putLong("user_first_startup_time", time) }
            }
            val startUpTimes =
                getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt(
                    "start_up_times",
                    0
                )
            getSharedPreferences(
                "common_sp",
                Context.MODE_PRIVATE
            ).edit {
                putInt(
                    "start_up_times", startUpTimes + 1
                )
            }
        }
        handleIntent(intent)

        // Inside run, "this" is the DrawerBinding, which is passed to both controllers; the
        // activity is referred to with a label.
        binding?.run {
            // 绑定 ViewModel
            setViewModel(viewModel)
            setLifecycleOwner(this@MainActivity)
            leftDrawerContent.setupAdapters(this@MainActivity)

            // 初始化首页、下载列表、浏览器 Fragment
            homeTabs = HomeTabsController(
                this@MainActivity, this
            ) { fragment ->
                ivEnableBatchDelete.visibility = (fragment == homeTabs?.downloadFragment).toVisibility()
            }

            // 初始化左侧抽屉控制器
            drawerController = DrawerController(this@MainActivity, this)
        }

        // Uploading is enabled only when the remote value is exactly 1; any other value, including
        // a missing key read as something else, leaves it off.
        WebPageUploader.enabled =
            RemoteConfigManager.getLong("is_upload_web_open") == 1L

        // 初始化广告模块
        AdManager.init(this)

        // 首次启动时发送
        val preferences =
            getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt(
                "start_up_times",
                0
            )
        // Equals 1 only during the create that first raised the counter from 0, so this event is
        // sent once per install's preferences.
        if (preferences == 1) {
            FirebaseAnalytics.getInstance(this).logEvent("first_enter_homepage", null)
            EventLogger.log("first_enter_homepage", null, PageDump.sink)
        }

        // A fresh BillingRepository is built for this activity, stored in the locator and added as
        // a lifecycle observer, so it follows this activity's start, stop and destroy.
        PurchaseServiceLocator.run {
            val billingRepository = BillingRepository(
                application, responseCodeHolder
            )
            PurchaseServiceLocator.billingRepository = billingRepository
            lifecycle.addObserver(billingRepository)

            val manager = paymentIssueManager
            manager.bindActivity(this@MainActivity)
            lifecycle.addObserver(manager)

            SoldeDex.sourceRegisteredListener = LinkCopiedHandler(this@MainActivity)

            registerReceiver(null, IntentFilter(Intent.ACTION_LOCALE_CHANGED))

            val repository = purchaseRepository
            // Entitlements are refreshed off the main thread; the repository is captured first so
            // the coroutine does not read the locator again.
            GlobalScope.launch(Dispatchers.IO) {
                repository.refreshEntitlements()
            }

            // VIP changes are observed with this activity as owner, so MainAdsLoader is called
            // only while the activity is at least started.
            issueStore.vipLiveData.observe(
                this@MainActivity,
                LiveDataObserver(MainAdsLoader(this@MainActivity), 2)
            )
        }

        InterstitialAds.subscribe(this)

        // The session id is read on the main thread before the IO coroutine starts, so the fetch
        // uses the session that was current at creation.
        val sessionId = InsDataRepository.currentSessionId()
        GlobalScope.launch(Dispatchers.IO) {
            DownloadStore2.fetchAll(this@MainActivity, sessionId)
        }

        FirebaseAnalytics.getInstance(this).logEvent("go_view_home", null)
        EventLogger.log("go_view_home", null, PageDump.sink)

        // The batch-mode buttons are wired only if the download fragment already exists when
        // onCreate reaches this point.
        homeTabs?.downloadFragment?.let { downloadFragment ->
            downloadFragment.onUrlSelected = MainTitleUpdater(this)
            downloadFragment.onVisibilityChanged = SelectionModeToggler(this)

            binding?.ivSelectAll?.setDebouncedClickListener { downloadFragment.showBatchSelectMenu() }
            binding?.ivDeleteAll?.setDebouncedClickListener { downloadFragment.repost() }
            binding?.ivEnableBatchDelete?.setDebouncedClickListener { downloadFragment.extractSaveBatch() }
            binding?.ivBack?.setDebouncedClickListener { downloadFragment.switchBatchSelect(false) }
        }

        run {
            binding?.tvMembership?.let {
                val text = getString(R.string.text_membership)
                val textWidth = it.paint?.measureText(text) ?: 0f
                // Converts 28dp to pixels with rounding; at density 3.0 this gives 84.5, which
                // becomes 84, so the gradient's y is 42.
                val height = (28f * resources.displayMetrics.density + 0.5f).toInt()
                val yPoint = height / 2f
                // The horizontal gradient spans from x 0 to the measured text width, and CLAMP
                // repeats the end colours past the text.
                val shader = LinearGradient(
                    0f, yPoint, 1f * textWidth, yPoint, intArrayOf(
                        ("#04CAA6").toColorInt(),
                        ("#32C4F2").toColorInt()
                    ), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
                )
                it.paint.shader = shader
                it.invalidate()
            }
        }

        updateVipIcons()

        // mainInitCoroutine runs on IO inside lifecycleScope, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            mainInitCoroutine()
        }

        binding?.ivOpenIns?.setDebouncedClickListener(listener = MainClickAction(this, 0))

        binding?.rlOpenDrawer?.setDebouncedClickListener(listener = MainClickAction(this, 1))

        ObserverRegistry.addObserver(2, ActivityUpdateObserver(this@MainActivity))

        // Stored in a static callback that holds a reference to this activity, and it runs
        // MainActivityTask mode 1 when the VIP guide finishes.
        VipGuidActivity.onFinishCallback = { MainActivityTask(this, 1).run() }
        viewModel.restoreVisible.observe(this, LiveDataObserver(MainInitCoroutine2(this), 2))

        binding?.ivNoAds?.setDebouncedClickListener(800, MainClickAction(this, 2))

        binding?.llMembership?.setDebouncedClickListener(listener = MainClickAction(this, 3))
        // Set only once per process; later creates of this activity keep the first value.
        if (App.startTime == 0L) {
            App.startTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(it)
        }
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        PageDump.sink.log { "MainT:: onRestoreInstanceState: " }
    }

    override fun onStart() {
        super.onStart()
        PageDump.sink.log { "MainT:: onStart: " }
    }

    override fun onRestart() {
        super.onRestart()
        PageDump.sink.log {
            "MainT:: onRestart: "
        }
    }


    /**
     * Subscribing again on every resume lets the interstitial state follow this activity after it
     * returns from another screen.
     */
    override fun onResume() {
        try {
            super.onResume()
            InterstitialAds.subscribe(this)

            // 检查存储权限
            var granted = true
            // Only below API 29 is any permission checked; from API 29 on, granted stays true and
            // no request is made.
            if (Build.VERSION.SDK_INT < 29) {
                val denied = StoragePermissions.PERMISSIONS.firstOrNull {
                    ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
                }
                granted = denied == null
            }
            // Request code 1 is the one onRequestPermissionsResult checks, and it finishes the
            // activity if the permission is still denied.
            if (!granted)
                ActivityCompat.requestPermissions(
                    this,
                    StoragePermissions.PERMISSIONS, 1
                )

            // Page index 1 is treated as the browser tab; the clipboard task is delayed 500 ms
            // above API 30, and runs with no delay otherwise.
            if (binding?.viewPager?.currentItem == 1) {
                // 检测剪贴板
                PageDump.sink.log { "MainT:: onResume: 当前为浏览器页面，检测剪贴板发生了变化" }
                App.instance?.mainHandler?.postDelayed(
                    MainActivityDelayed(this, 0),
                    if (Build.VERSION.SDK_INT > 30) 500L else 0L
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 检测有没有登录
        var cookie: String? = ""
        // A failure in CookieManager leaves cookie as "", which counts as logged out below.
        try {
            cookie = CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var dlState = false
        // Only a non-empty value after "sessionid=" marks a logged-in state; "sessionid=;" yields
        // an empty group and leaves dlState false.
        if (!cookie.isNullOrEmpty()) {
            // For "csrftoken=a; sessionid=xyz; ds_user=b" the group is "xyz", also when no ';'
            // follows the sessionid.
            val p = Pattern.compile(".*sessionid=([^;]*).*")
            val m = p.matcher(cookie)
            if (m.matches()) {
                val sessionid = m.group(1)
                if (!sessionid.isNullOrEmpty()) dlState = true
            }
        }
        // When an account is stored but no session cookie is found, the account is passed back to
        // AccountManager.updateAccount.
        val account = AccountManager.currentAccount
        if (account != null && !dlState) {
            AccountManager.updateAccount(account)
        }

        val app = App.instance
        app?.run {
            // A day is counted when today's day-of-year differs from the stored one; for example,
            // stored 45 and today 46 raises recommend_day_times by 1, and later resumes on day 46
            // do nothing.
            val instance = Calendar.getInstance()
            val currentDay = instance[Calendar.DAY_OF_YEAR]
            val preferences =
                getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt(
                    "recommend_day_last",
                    0
                )
            if (currentDay != preferences) {
                getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit {
                    putInt("recommend_day_last", currentDay)
                }
                PageDump.sink.log(CheckDayLog)
                val count =
                    getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt(
                        "recommend_day_times",
                        0
                    ) + 1
                getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit {
                    putInt("recommend_day_times", count)
                }
            }
        }

        // 使用超过三天后自动弹出一次推荐弹窗
        PageDump.sink.log(CheckDayAutoShowLog)
        // Three guards must all pass: not yet shown in this process, more than three counted days
        // (so at least 4), and no earlier tip in preferences; the tip flag is written before the
        // dialog, so it shows at most once.
        if (!AutoShowState.hasAutoShow &&
            getSharedPreferences(
                "common_sp",
                Context.MODE_PRIVATE
            ).getInt("recommend_day_times", 0) > 3 &&
            !getSharedPreferences(
                "common_sp",
                Context.MODE_PRIVATE
            ).getBoolean("recommend_day_tip", false)
        ) {
            PageDump.sink.log(RecommendDayLog)
            getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit {
                putBoolean("recommend_day_tip", true)
            }
            v_2.m(RecommendFriendDialog(this, "day"))
            AutoShowState.hasAutoShow = true
        }

    }

    // 禁止保存状态
    @SuppressLint("MissingSuperCall")
    public override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Still calls super and logs; the single-argument overload above skips super, so no view or
     * fragment state is written to the Bundle.
     */
    public override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        PageDump.sink.log { "MainT:: onSaveInstanceState: " }
    }

    // 权限申请回调
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rechecks the same permission list as onResume; if any of them is still denied below API
        // 29, the activity closes instead of running without storage access.
        if (requestCode == 1) {
            var granted = true
            if (Build.VERSION.SDK_INT < 29) {
                val denied = StoragePermissions.PERMISSIONS.firstOrNull {
                    ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
                }
                if (denied != null) granted = false
            }
            if (!granted) finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on each focus gain, and not only the first; isFirstParse is cleared at the end
        // either way.
        if (hasFocus) {
            val homeFragment = homeTabs?.homeFragment
            if (homeFragment != null) {
                val showing = homeFragment.linkDialog?.isShowing ?: false
                PageDump.sink.log(WindowFocusDetectedLog(homeFragment, showing))
                if (!showing) {
                    // 开屏广告展示时不处理
                    var handled = true
                    // While the app-open ad is showing, auto-download is skipped and handled
                    // becomes false, so the check moves on to the topics dialog.
                    if (AdManager.getAd("app_open_ad_id")?.isShowing() == true) {
                        handled = false
                    } else {
                        val context = homeFragment.context
                        if (context != null) {
                            // On the first focus with a context, the flag is set before anything
                            // else; if no SD-card URI is stored but a save path exists, the
                            // pre-download dialog is shown, and handled stays true.
                            if (!context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                                    .getBoolean("first_change_sd_card", false)
                            ) {
                                context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit {
                                    putBoolean("first_change_sd_card", true)
                                }
                                val uri = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                                    .getString("local_external_sd_writable_uri", null)
                                // The null/empty check covers both an absent key, which returns
                                // the null default, and a stored empty string.
                                if (uri.isNullOrEmpty() && StorageHelper.hasSavedPath()) {
                                    homeFragment.beforeDownloadDialog.show()
                                } else {
                                    handled = homeFragment.autoDownload(false)
                                }
                            } else {
                                handled = homeFragment.autoDownload(false)
                            }
                        } else {
                            handled = homeFragment.autoDownload(false)
                        }
                    }
                    // The topics dialog is considered only when auto-download reports false, or
                    // when the app-open ad blocked it.
                    if (!handled) {
                        homeFragment.showTopicsDialogIfNeeded()
                    }
                }
                PageDump.sink.log(WindowFocusFirstParseLog(homeFragment))
                homeFragment.isFirstParse = false
            }
            // The download list's focus callback runs on every focus gain, even when the home
            // fragment is absent.
            homeTabs?.downloadFragment?.adapter?.focusCallback?.onWindowFocused()
        }
    }


    /**
     * Removing the observers from AccountManager.accountFlow before super stops that flow from
     * calling back into this activity's adapters after it is destroyed.
     */
    public override fun onDestroy() {
        drawerController?.dismissDialog()
        binding?.leftDrawerContent?.let { layout ->
            layout.binding.banner.stopAutoScroll()
            AccountManager.accountFlow.removeObserver(layout.headerAdapter.memberObserver)
        }
        homeTabs?.let {
            AccountManager.accountFlow.removeObserver(it.loginObserver)
        }
        super.onDestroy()
    }

    // 输入法隐藏逻辑
    public override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the ACTION_UP of a gesture triggers hiding, and only while the shared keyboardShown
        // flag is set.
        ev?.run {
            if (action == MotionEvent.ACTION_UP) {
                try {
                    if (keyboardShown) {
                        // Any attached view supplies the window token; the view pager is used so
                        // that hiding does not depend on which view holds focus.
                        val focussedView = binding?.viewPager
                        focussedView?.run {
                            val imm =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(focussedView.windowToken, 0)
                        }
                        keyboardShown = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * Lives in the companion object, so all instances and other classes share one flag, and it
         * survives activity recreation within the process.
         */
        @JvmField
        var keyboardShown = false
    }
}
