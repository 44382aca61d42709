/*
 * Runs the main screen's three bottom tabs: home, browser and download fragments held in a
 * ViewPager2 that cannot be swiped, each with a matching icon and label view. currentFragment is
 * the shared selection. Tab clicks set it and call selectTab, while the page-change callback
 * derives it from the pager position. Both paths tell each fragment whether it is hidden or shown
 * and report the choice through onTabSelected. updateNavigation repaints the bar from
 * currentFragment and topTabEnabled, and a login observer refreshes the drawer list and the
 * browser tab whenever the account changes.
 */
package app.main

import adapters.HomeTabAdapter
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountManager
import app.databinding.DrawerBinding
import app.download.list.DownloadListFragment
import app.download2.AppRepositories
import app.home.ui.TabFragment
import logging.Logger2
import app.ui.EventLogger
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount
import browser2.BrowserFragment
import browser2.InstagramHomeFragment
import browser2.LoginStatusLog
import com.google.firebase.analytics.FirebaseAnalytics
import app.coroutines.setDebouncedClickListener
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.util.regex.Pattern

class HomeTabsController(
    private val activity: MainActivity,
    private val binding: DrawerBinding,
    private val onTabSelected: (TabFragment) -> Unit
) {
    val homeFragment = InstagramHomeFragment()
    val browserFragment = BrowserFragment()
    val downloadFragment = DownloadListFragment()
    /**
     * The order here sets pager positions 0 to 2 and must match ivNavArray, tvNavArray and the
     * when in onPageSelected.
     */
    private val fragmentList = arrayListOf<TabFragment>(homeFragment, browserFragment, downloadFragment)
    private val pagerAdapter = HomeTabAdapter(activity, fragmentList)

    var currentFragment: TabFragment = homeFragment
    /**
     * Set by the home fragment's scroll callback; it switches the first tab's icon between the
     * home and top variants.
     */
    private var topTabEnabled = false
    private val ivNavArray = arrayListOf(binding.ivHome, binding.ivBrowser, binding.ivDownload)
    private val tvNavArray = arrayListOf(binding.tvHome, binding.tvBrowser, binding.tvDownload)

    /**
     * Registered with observeForever in init, so it runs on every account emission whatever the
     * activity's lifecycle state.
     */
    val loginObserver = Observer<UserAccount?> {
        binding.leftDrawerContent.refreshList()
        val cookie = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Only emptiness of the capture matters. The group runs up to the next ';' or the end,
        // e.g. "a=1; sessionid=abc; ct=x;" captures "abc".
        val sessionidPattern = Pattern.compile(".*sessionid=([^;]*).*")
        var sessionid: String? = null
        if (!cookie.isNullOrEmpty()) {
            val matcher = sessionidPattern.matcher(cookie)
            if (matcher.matches()) {
                sessionid = matcher.group(1)
            }
        }
        // The cookie result only gates the browser_login_success event, which is sent only while
        // the browser tab is resumed.
        val isInsLogin = !sessionid.isNullOrEmpty()
        if (browserFragment.isResumed && isInsLogin) {
            browserFragment.context?.let { context ->
                FirebaseAnalytics.getInstance(context).logEvent("browser_login_success", null)
                EventLogger.log("browser_login_success", null, Logger2)
            }
        }
        // The spinner and reload follow the emitted account instead, and a null account shows the
        // browser progress bar.
        val isLogin = it != null
        Logger2.logEvent(LoginStatusLog(isLogin))
        browserFragment.binding?.progressBar?.visibility = if (isLogin) View.GONE else View.VISIBLE
        browserFragment.reload()
    }

    init {
        AccountManager.accountFlow.observeForever(loginObserver)
        AppRepositories.getDownloadStats().newDownloadSuccessTimesLiveData.observe(activity) {
            if (it > 0) {
                // A pending new-download count is reset to 0 only while the download tab is
                // current.
                if (currentFragment === downloadFragment) {
                    AppRepositories.getDownloadStats().setNewDownloadSuccessTimes(0)
                }
            }
        }
        // Each click only sets currentFragment and calls selectTab; the bar is repainted by the
        // pager callback.
        binding.llHome.setDebouncedClickListener(300) {
            currentFragment = homeFragment
            selectTab(false)
        }
        binding.llBrowser.setDebouncedClickListener(300) {
            currentFragment = browserFragment
            selectTab(false)
        }
        binding.llDownload.setDebouncedClickListener(300) {
            currentFragment = downloadFragment
            selectTab(false)
        }
        homeFragment.scrollCallback = {
            if (it != topTabEnabled) {
                topTabEnabled = it
                updateNavigation()
            }
        }
        binding.viewPager.apply {
            adapter = pagerAdapter
            // With three pages, a limit of 2 keeps every tab's page created beside the current
            // one.
            offscreenPageLimit = 2
            // Swiping is off, so pages change only through setCurrentItem in selectTab.
            isUserInputEnabled = false
            // Pager state is not saved or restored with the activity, so the start tab comes from
            // currentFragment, which begins at home.
            isSaveEnabled = false
            isSaveFromParentEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentFragment = when (position) {
                        0 -> homeFragment
                        1 -> browserFragment
                        2 -> downloadFragment
                        else -> currentFragment
                    }
                    updateNavigation()
                    fragmentList.forEach {
                        if (it != currentFragment) {
                            it.notifyHidden()
                        } else {
                            it.onFirstShow()
                        }
                    }
                    // The divider is made invisible, keeping its space, while the browser tab is
                    // shown.
                    binding.divider.visibility =
                        if (currentFragment == browserFragment) View.INVISIBLE else View.VISIBLE
                    onTabSelected(currentFragment)
                }
            })
        }
        selectTab(false)
        // Called directly so the bar is painted even if no page-change callback fires for the
        // starting page.
        updateNavigation()
    }

    fun updateNavigation() {
        // indexOf gives -1 for an unknown fragment, which leaves every tab drawn unselected. For
        // example, browserFragment gives index 1: the browser icon uses its selected drawable and
        // the other two their plain ones, with the home slot using the top variant when
        // topTabEnabled is true.
        val index = fragmentList.indexOf(currentFragment)
        for (i in 0 until fragmentList.size) {
            val ivNav = ivNavArray[i]
            val tvNav = tvNavArray[i]
            val isSelected = index == i
            val textColor = ContextCompat.getColor(
                activity,
                if (isSelected) R.color.colorAccent else R.color.colorTextSecondary
            )
            ivNav.setImageResource(
                when {
                    ivNav === binding.ivBrowser -> {
                        if (isSelected) R.drawable.main_ic_tab_browser_selected else R.drawable.main_ic_tab_browser
                    }
                    ivNav === binding.ivDownload -> {
                        if (isSelected) R.drawable.main_ic_tab_download_selected else R.drawable.main_ic_tab_download
                    }
                    topTabEnabled -> {
                        if (isSelected) R.drawable.main_ic_tab_top_selected else R.drawable.main_ic_tab_top
                    }
                    else -> {
                        if (isSelected) R.drawable.main_ic_tab_home_selected else R.drawable.main_ic_tab_home
                    }
                }
            )
            tvNav.setTextColor(textColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tvNav.setTextAppearance(
                    if (isSelected) R.style.TextBase_Medium else R.style.TextBase_Regular
                )
            }
        }
    }

    fun selectTab(smoothScroll: Boolean) {
        val index = fragmentList.indexOf(currentFragment)
        // When onPageSelected fires for the new page, it makes the same notify and onTabSelected
        // calls as below. Those hooks can therefore run more than once for one switch.
        binding.viewPager.setCurrentItem(index, smoothScroll)
        for (i in 0 until fragmentList.size) {
            if (i != index) {
                fragmentList[i].notifyHidden()
            } else {
                fragmentList[i].onFirstShow()
            }
        }
        onTabSelected(currentFragment)
    }
}
