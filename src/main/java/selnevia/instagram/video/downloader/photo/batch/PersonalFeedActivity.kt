/*
 * Shows one account's feed as two swipeable pages, posts and stories, under a tab bar. onCreate
 * reads the intent extras into fields and logs a show event, typed by whether the web cookie holds
 * a session id. It then styles the tabs and attaches a lazily built adapter whose two fragments
 * get those fields as arguments. Each page change logs show and hide events, clears multi-select
 * state on the new current page and resets the title. Account changes reload each page or show its
 * login prompt, and onDestroy releases the observer and the page callback.
 */
package selnevia.instagram.video.downloader.photo.batch

import app.account.AccountManager
import android.graphics.Typeface
import android.os.Bundle
import android.webkit.CookieManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.batch.PersonalFeedClickListener
import app.batch.PersonalFeedTabListener
import app.batch.SessionViewModel
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.TabPagerBinding
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.feed.PersonalFeedFragment
import app.feed.StoryHomeFragment
import instagram.video.downloader.story.saver.R
import logging.Logger2
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount
import app.screens.BaseActivity
import app.ui.EventLogger
import app.util2.AnalyticsLogger.LogEventMessage
import app.util2.CookieUtils
import java.util.regex.Pattern

class PersonalFeedActivity : BaseActivity() {
    private var username: String? = null
    private var profilePicUrl: String? = null
    private var userId: String? = null
    /**
     * Read from the "tabIndex" extra, which defaults to 0; only a value above 0 makes onCreate
     * select another tab.
     */
    private var initialTab = 0
    var binding: TabPagerBinding? = null
    @JvmField var selectionActive = false
    /**
     * Defaults to true when the extra is absent, and is copied into both fragments' arguments.
     */
    private var showJumpBrowser = true
    var source: String? = null
    /**
     * Stays -1 until the first onPageSelected call, so that first call logs a show event but no
     * hide event.
     */
    private var selectedPage = -1

    /**
     * Pager adapter holding the posts and stories tabs.
     */
    inner class TabPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        /**
         * Built once in init, so index 0 is posts and index 1 is stories. getCurrentTab,
         * resetSelection and refreshTabVisibility all index this list by pager position.
         */
        val tabs = mutableListOf<PersonalFeedFragment>()

        /**
         * The adapter is lazy and first touched after onCreate has read the intent, so these
         * arguments see the extracted values, not nulls left from before extraction.
         */
        init {
            // Tab 1: Posts
            tabs.add(PersonalFeedFragment().apply {
                arguments = Bundle().apply {
                    putString("username", this@PersonalFeedActivity.username)
                    putString("profilePicUrl", this@PersonalFeedActivity.profilePicUrl)
                    putBoolean("is_show_jump_browser", showJumpBrowser)
                }
            })

            // Tab 2: Stories
            tabs.add(StoryHomeFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", this@PersonalFeedActivity.userId)
                    putString("username", this@PersonalFeedActivity.username)
                    putString("profilePicUrl", this@PersonalFeedActivity.profilePicUrl)
                    putBoolean("is_show_jump_browser", showJumpBrowser)
                }
            })
        }

        override fun getItemCount(): Int = tabs.size
        override fun createFragment(position: Int): Fragment = tabs[position]
    }

    /**
     * Any account emission re-runs refreshTabVisibility, so logging in or out updates both pages
     * at once.
     */
    private val loginStateObserver = Observer<UserAccount> {
        refreshTabVisibility()
    }

    /**
     * The else branch covers position 1, the only other page.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding?.tabLayout?.getTabAt(position)?.select()
            if(position==0) {
                val showBundle = Bundle().apply {
                    putString("from",source?:"none")
                    putString("type",if(CookieUtils.hasSessionId(CookieUtils.getInstagramCookies())) "login" else "no_login")
                }
                FirebaseAnalytics.getInstance(this@PersonalFeedActivity).logEvent("personal_post_show", showBundle)
                EventLogger.logEvent("personal_post_show", showBundle, Logger2)
                // With two pages, the hide event always names the page just left. On attach,
                // position 0 logs only personal_post_show. A later swipe to 1 logs
                // personal_story_show and then personal_post_hide.
                if(selectedPage!=-1){
                    val hideBundle = Bundle().apply {
                        putString("from",source?:"none")
                        putString("type",if(CookieUtils.hasSessionId(CookieUtils.getInstagramCookies())) "login" else "no_login")
                    }
                    FirebaseAnalytics.getInstance(this@PersonalFeedActivity).logEvent("personal_story_hide", hideBundle)
                    EventLogger.logEvent("personal_story_hide", hideBundle, Logger2)
                }
            }else{
                val showBundle = Bundle().apply {
                    putString("from",source?:"none")
                    putString("type",if(CookieUtils.hasSessionId(CookieUtils.getInstagramCookies())) "login" else "no_login")
                }
                FirebaseAnalytics.getInstance(this@PersonalFeedActivity).logEvent("personal_story_show", showBundle)
                EventLogger.logEvent("personal_story_show", showBundle, Logger2)
                if(selectedPage!=-1){
                    val hideBundle = Bundle().apply {
                        putString("from",source?:"none")
                        putString("type",if(CookieUtils.hasSessionId(CookieUtils.getInstagramCookies())) "login" else "no_login")
                    }
                    FirebaseAnalytics.getInstance(this@PersonalFeedActivity).logEvent("personal_post_hide", hideBundle)
                    EventLogger.logEvent("personal_post_hide", hideBundle, Logger2)
                }
            }
            selectedPage=position

            // Runs before the title update, so a selection count from the page just left is
            // cleared and the title falls back to the username.
            resetSelection()

            updateSelectionTitle()
            getCurrentTab().onTabSelected()
        }
    }

    // Created on first use
    private val pagerAdapter: TabPagerAdapter by lazy {
        TabPagerAdapter(supportFragmentManager, lifecycle)
    }

    /**
     * Clears multi-select mode in three places: the activity's SessionViewModel, the current tab's
     * own view model and its count text.
     */
    fun resetSelection(){
        binding?.state?.updateState(false)

        val currentTab =getCurrentTab()
        currentTab.binding?.mViewModel?.updateState(false)
        currentTab.binding?.countText?.isEnabled = false

        // Each item loses both its checkbox and its checked flag, so nothing stays selected once
        // checkboxes are hidden.
        currentTab.batchList.forEach {
            it.isShowCheckBox=false
            it.isChecked=false
        }
        // Passing the same list back to the adapter makes the rows redraw with the cleared flags.
        currentTab.adapter.setItems(currentTab.batchList)
    }

    /**
     * Returns the fragment of the current page.
     */
    fun getCurrentTab(): PersonalFeedFragment {
        // Falls back to page 0 when binding is null, so the result always indexes the two-element
        // tabs list.
        val position = binding?.viewPager?.currentItem ?: 0
        return pagerAdapter.tabs[position]
    }

    /**
     * Shows the login prompt on each tab when logged out and loads the content when logged in.
     */
    fun refreshTabVisibility() {
        // Login here means AccountManager has a current account, unlike onCreate and the page
        // callback, which check the cookie instead.
        val isLogin = AccountManager.currentAccount != null

        pagerAdapter.tabs.forEach { mainTab ->
            mainTab.binding?.loginInclude?.root?.visibility = (!isLogin).toVisibility()
            // A tab whose binding is still null gets no visibility change but is still asked to
            // load when logged in.
            if (isLogin) {
                mainTab.loadPageContent()
            }
        }
    }

    /**
     * Updates tab item styles for selected/unselected states.
     */
    fun styleTab(tab: TabLayout.Tab?, typeface: Typeface, color: Int) {
        // A layout is inflated only when the tab has no custom view yet, so repeated calls restyle
        // the same view.
        tab?.customView ?: tab?.setCustomView(R.layout.layout_tab_item)
        tab?.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
            setTypeface(typeface)
            setTextColor(ContextCompat.getColor(this@PersonalFeedActivity, color))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_feed)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        binding?.let { setImmersionPaddingTop(it.actionBar) }
        binding?.lifecycleOwner = this

        binding?.state = ViewModelProvider(this)[SessionViewModel::class.java]

        // Extract intent arguments
        intent?.apply {
            username = getStringExtra("username")
            profilePicUrl = getStringExtra("profilePicUrl")
            userId = getStringExtra("userId")
            initialTab = getIntExtra("tabIndex", 0)
            source = getStringExtra("from")
            showJumpBrowser = getBooleanExtra("is_show_jump_browser", true)
        }

        // Logged in when the Instagram cookie carries a session id
        val cookie: String? = try {
            // If getCookie throws, the empty string leads to hasSession being false and the event
            // being typed "no_login".
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val hasSession = if (!cookie.isNullOrEmpty()) {
            // The group stops at the first ';' after the session id. For "a=1; sessionid=abc;
            // b=2" it yields "abc". A sessionid at the end of the cookie, with no ';' after it,
            // also matches.
            val matcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookie)
            matcher.matches() && !matcher.group(1).isNullOrEmpty()
        } else {
            false
        }
        val showBundle = Bundle().apply {
            putString("from",source?:"none")
            putString("type",if(hasSession) "login" else "no_login")
        }
        FirebaseAnalytics.getInstance(this).logEvent("personal_show", showBundle)
        Logger2.log(LogEventMessage("personal_show", showBundle))

        // Passing 0 shows the username as the title, which is null if the intent had no "username"
        // extra.
        updateSelectionTitle(0)
        // The first tab starts bold and accent-coloured, and the second plain and grey.
        styleTab(binding?.tabLayout?.getTabAt(0),Typeface.DEFAULT_BOLD,R.color.colorAccent )
        styleTab(binding?.tabLayout?.getTabAt(1),Typeface.DEFAULT,R.color.text_gray3 )

        // Setup tab listener
        binding?.tabLayout?.addOnTabSelectedListener(PersonalFeedTabListener(this))

        refreshTabVisibility()

        // Setup ViewPager2
        binding?.viewPager?.isSaveEnabled = false
        // Touching the lazy pagerAdapter here builds it if refreshTabVisibility has not already
        // done so.
        binding?.viewPager?.adapter = pagerAdapter
        binding?.viewPager?.registerOnPageChangeCallback(pageChangeListener)

        // Top bar / UI actions
        binding?.logoImage?.setDebouncedClickListener(listener = PersonalFeedClickListener(this, 0))

        binding?.ivLeftIcon?.setDebouncedClickListener(listener = PersonalFeedClickListener(this, 1))
        binding?.ivRightIcon?.setDebouncedClickListener(listener = PersonalFeedClickListener(this, 2))

        // Jump to initial tab if not the first one
        if (initialTab > 0) {
            // Runs after the tab listener is added, so that listener receives this selection.
            binding?.tabLayout?.getTabAt(initialTab)?.select()
        }

        // Subscribe to login state changes
        AccountManager.accountFlow.observeForever(loginStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // observeForever is not bound to the lifecycle, so the observer must be removed here or
        // AccountManager would keep this activity reachable.
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        AccountManager.accountFlow.removeObserver(loginStateObserver)
    }

    fun updateSelectionTitle(selectedCount: Int = 0) {
        // For 3 the title reads "3 " followed by the selected string; for 0 or below it shows the
        // username.
        if (selectedCount > 0) {
            binding?.titleText?.text = "$selectedCount ${getString(R.string.selected)}"
        } else {
            binding?.titleText?.text = username
        }
    }
}

/**
 * The tab just shown had its selection reset, so it offers its select button again while any of
 * its items is not downloaded yet.
 */
private fun PersonalFeedFragment.onTabSelected() = refreshSelectText()
