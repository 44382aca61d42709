/*
 * Shows a paged, tabbed screen of profiles whose items can be bulk-downloaded, fed by the
 * PersonalItemsSource that start() leaves in a static field for onCreate to pick up. onCreate
 * builds one ViewPager2 page per source item and one tab per item, with an extra tab inserted
 * before the second item, so selectTab has to map tab positions to page positions. The download
 * button, cancel button and bottom bar are recomputed from isSelectionMode, the current page and
 * the adapter's holders whenever selection, purchase, reward or download state changes. The reward
 * observer is registered forever in onCreate and must be removed in notifyDestroyListeners.
 */
package selnevia.instagram.video.downloader.photo.personal

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.account.AccountManager
import app.batch.ActivityUpdateObserver
import app.coroutines.MainThreadRunner
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.core.BundleUtils
import app.download.DownloadStore2
import app.download.list.InterstitialAds
import app.observer.ObserverRegistry
import app.purchase.PurchaseServiceLocator
import app.screens.BaseActivity
import app.media.select.OnBooleanResultAction
import app.media.select.OnProfileLoadedAction
import app.media.select.MultiSelectLimitCheck
import app.media.select.PersonalAdapter
import app.media.select.PersonalClickListener
import app.media.select.PersonalItemsSource
import app.media.select.PersonalPageChangeListener
import app.media.select.PersonalTabSelectedListener
import app.media.select.RecommendNoLoginView
import app.media.select.RefreshTabsAction
import app.media.select.ReloadPagerAction
import app.media.select.SelectMatchingMediaAction
import app.media.select.UpdateSelectedMediaAction
import app.media.select.UserListViewModel
import app.util2.AnalyticsLogger.LogEventMessage
import logging.Logger2
import instagram.video.downloader.story.saver.R
import personal.TimelineItem
import reward.ads.RewardManager
import analytics.EventReporter
import transform.AvatarTransformation
import app.databinding.EmptyBaseBinding
import app.databinding.PageLayoutBinding
import app.databinding.SimpleItemBinding

class PersonalActivity : BaseActivity() {
    lateinit var binding: PageLayoutBinding
    /**
     * Built only on first use, which is when refreshHeader finds no current account.
     */
    val contentHolder by lazy {
        RecommendNoLoginView(this)
    }
    val viewModel by lazy {
        ViewModelProvider(this)[UserListViewModel::class.java]
    }

    /**
     * Assigned in onCreate from pendingLoadFactory; the activity finishes first if that is null,
     * so later methods can read it without a check.
     */
    lateinit var loadFactory: PersonalItemsSource
    var adapter: PersonalAdapter? = null
    var selectedTab: TabLayout.Tab? = null
    var isSelectionMode: Boolean = false
    var fromTag: String? = null
    var fromBundle: Bundle? = null

    /**
     * Registered with observeForever, so it is not tied to the lifecycle; it posts the refresh
     * through runOnMainThread so the views are always touched on the main thread.
     */
    val updateObserver = Observer<Boolean> {
        MainThreadRunner.runOnMainThread {
            updateRemainDownloads()
        }
    }

    /**
     * Read when the activity is constructed, but observed only from onCreate with this activity as
     * lifecycle owner.
     */
    val stateLiveData = PurchaseServiceLocator.getIssueStore().vipLiveData

    companion object {

        /**
         * Carries the source from start() to onCreate because it is not put in the Intent; a later
         * start() overwrites it.
         */
        var pendingLoadFactory: PersonalItemsSource? = null

        fun start(activity: Activity, loadFactory: PersonalItemsSource?, fromTag: String?) {
            pendingLoadFactory = loadFactory
            val intent = Intent(activity, PersonalActivity::class.java)
            intent.putExtra("from_tag", fromTag)
            activity.startActivity(intent)
        }
    }

    /**
     * Removes the observeForever registration made in onCreate, which would otherwise keep this
     * activity referenced after destruction, then logs the exit with the same bundle used on
     * entry.
     */
    override fun notifyDestroyListeners() {
        super.notifyDestroyListeners()
        RewardManager.getInstance().stateSubject.removeObserver(updateObserver)
        FirebaseAnalytics.getInstance(this).logEvent("personal_exit", fromBundle)
        EventReporter.report("personal_exit", fromBundle, Logger2)
    }

    /**
     * A null tab counts as position 0. Position 1 is the inserted extra tab and is ignored, so the
     * previous tab keeps its selected style. For example, tab 2 shows page 1 and tab 3 shows page
     * 2.
     */
    fun selectTab(tab: TabLayout.Tab?) {
        val position = tab?.position ?: 0
        if (position == 1) {
            return
        }
        updateTabStyle(selectedTab, false)
        updateTabStyle(tab, true)
        selectedTab = tab
        // Tab 1 is a divider without a page, so later tabs map to the page before them
        binding.vpPage.setCurrentItem(if (position > 1) position - 1 else position, true)
    }

    /**
     * Animates over 150 ms from 0 to 1 when selecting and from 1 to 0 when deselecting. Alpha
     * follows the value, and the scale follows 0.82 + 0.18 * value, so the icon grows from 0.82 to
     * full size. The text colour is set before the early return, so a tab whose layout lacks the
     * profile views still changes colour.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab == null) {
            return
        }
        val customView = tab.customView
        val icon = customView?.let { it as? ViewGroup }?.findViewById<View>(R.id.flProfile)
        val viewById = customView?.let { it as? ViewGroup }?.findViewById<View>(R.id.viewProfileBg)
        val text = customView?.let { it as? ViewGroup }?.findViewById<TextView>(R.id.tvName)
        text?.setTextColor(if (selected) Color.BLACK else 0xff9F9F9F.toInt())
        if (icon == null || viewById == null) {
            return
        }
        val start = if (selected) 0f else 1f
        val end = if (selected) 1f else 0f
        val anim = ValueAnimator.ofFloat(start, end).apply {
            duration = 150
            interpolator = LinearInterpolator()
        }
        anim.addUpdateListener {
            val value = it.animatedValue as Float
            viewById.alpha = value
            icon.scaleX = 0.82f + 0.18f * value
            icon.scaleY = 0.82f + 0.18f * value
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Sets the end values explicitly, so the final state is reached even if update
            // callbacks stop short of the last frame.
            override fun onAnimationEnd(animation: Animator) {
                viewById.alpha = end
                icon.scaleY = 0.82f + 0.18f * end
                icon.scaleX = 0.82f + 0.18f * end
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        anim.start()
    }

    /**
     * The bar shows only when the current page has a bean, a holder bound to an equal bean exists,
     * and that holder's bean has at least one item. INVISIBLE keeps the button's space in the
     * layout.
     */
    fun updateBottomBarVisibility() {
        val holder = adapter
        val visibleChanged = if (holder != null) {
            val currentItem = binding.vpPage.currentItem
            val bean = holder.beans?.getOrNull(currentItem)
            val findHolder = holder.holders.find { it.bean == bean }
            // Elvis binds tighter than >, so this reads (size ?: 0) > 0, and a missing holder
            // counts as zero items.
            bean != null && findHolder?.bean?.items?.size ?: 0 > 0
        } else {
            false
        }

        binding.tvDownload.visibility = if (visibleChanged) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * With an account, the container is hidden and adapter item 0 is rebound. Without one, the
     * prompt view is attached at MATCH_PARENT size (-1, -1) and filled from the first source item,
     * if there is one.
     */
    fun refreshHeader() {
        val account = AccountManager.currentAccount
        binding.flLogin.visibility = (account == null).toVisibility()
        if (account != null) {
            adapter?.notifyItemChanged(0)
        } else {
            binding.flLogin.removeAllViews()
            binding.flLogin.addView(contentHolder.binding.root, -1, -1)
            loadFactory.getItems()?.getOrNull(0)?.let {
                val avatar = contentHolder.binding.ivProfile
                contentHolder.binding.tvName.text = it.userName
                Glide.with(avatar)
                    .load(it.profileUrl)
                    .placeholder(R.drawable.ic_personal_default2)
                    .into(avatar)
            }
        }
    }

    /**
     * Outside selection mode the button always looks enabled and reads as a bulk download. Inside
     * it, the button is enabled only when the current page has at least one selected item; for
     * example, 3 selected shows download_num with 3. The mode is then pushed to every holder's
     * item adapter.
     */
    fun updateDownloadButton() {
        val selectedCount = (adapter?.getHolderItemSet(binding.vpPage.currentItem))?.size ?: 0
        val enable = !isSelectionMode || selectedCount > 0
        binding.tvDownload.setBackgroundResource(if (enable) R.drawable.bg_button_theme else R.drawable.bg_button_theme_unselected)
        binding.tvDownload.text = if (!isSelectionMode) {
            getString(R.string.bulk_download)
        } else {
            if (selectedCount == 0) {
                getString(R.string.please_select)
            } else {
                getString(R.string.download_num, selectedCount)
            }
        }
        binding.tvCancel.visibility = isSelectionMode.toVisibility()
        adapter?.apply {
            selectable = isSelectionMode
            holders.forEach { it.itemAdapter.setSelectMode(isSelectionMode) }
        }
    }

    /**
     * The order of steps matters: the adapter and its beans must exist before the tabs are built
     * and selected, and the header and button refreshes read both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal)
        setStatusAndNavigationBarColor(
            ContextCompat.getColor(
                this,
                R.color.tt_transparent
            )
        )
        setImmersionMarginTop(binding.llTop)

        // Returns right after finish(), so nothing below runs without a source.
        loadFactory = pendingLoadFactory ?: return finish()
        fromTag = intent?.getStringExtra("from_tag")
        fromBundle = fromTag?.let {
            BundleUtils.createBundle("from", it)
        }
        FirebaseAnalytics.getInstance(this).logEvent("personal_enter", fromBundle)
        Logger2.log(LogEventMessage("personal_enter", fromBundle))
        adapter = PersonalAdapter(
            this,
            MultiSelectLimitCheck(this),
            RefreshTabsAction(this),
            ReloadPagerAction(this)
        )
        binding.vpPage.apply {
            registerOnPageChangeCallback(PersonalPageChangeListener(this@PersonalActivity))
            adapter = this@PersonalActivity.adapter
            // User swiping is disabled, so pages change only through selectTab.
            offscreenPageLimit = 1
            isUserInputEnabled = false
        }
        adapter?.apply {
            // Copies the list, so the adapter's beans are a separate ArrayList from the one the
            // source returns.
            beans = loadFactory.getItems()?.let { ArrayList(it) }
            notifyDataSetChanged()
        }
        binding.tabLayout.removeAllTabs()
        // Before the item at index 1, an extra tab from a different layout is added. Source item n
        // therefore sits at tab n for n = 0 and at tab n + 1 after that, which matches the mapping
        // in selectTab. Passing tabCount == 0 makes only the very first added tab selected.
        loadFactory.getItems()?.forEachIndexed { index, beanBean ->
            if (index == 1) {
                val i = DataBindingUtil.inflate<EmptyBaseBinding>(
                    LayoutInflater.from(this),
                    R.layout.personal_tap_line_item,
                    null,
                    false
                )
                val tab = binding.tabLayout.newTab()
                tab.customView = i.root
                binding.tabLayout.addTab(tab, binding.tabLayout.tabCount == 0)
            }
            val i = DataBindingUtil.inflate<SimpleItemBinding>(
                LayoutInflater.from(this),
                R.layout.personal_tap_item,
                null,
                false
            )
            i.tvText.text = beanBean.userName
            Glide.with(this)
                .load(beanBean.profileUrl)
                .transform(AvatarTransformation())
                .into(i.ivIcon)

            if (index == 0) {
                // Converts 8 dp to pixels, rounding with +0.5; at density 2.75 this is 22.5, which
                // truncates to 22.
                val leftPadding = (8 * resources.displayMetrics.density + 0.5f).toInt()
                i.root.setPadding(
                    leftPadding,
                    0,
                    0,
                    0
                )
            }
            val tab = binding.tabLayout.newTab()
            tab.customView = i.root
            binding.tabLayout.addTab(tab, binding.tabLayout.tabCount == 0)
        }
        binding.tabLayout.addOnTabSelectedListener(PersonalTabSelectedListener(this))
        // Applies the selected style to tab 0 and records it in selectedTab, so the next selectTab
        // can deselect it.
        selectTab(binding.tabLayout.getTabAt(0))
        refreshHeader()
        updateDownloadButton()
        updateBottomBarVisibility()

        updateRemainDownloads()
        stateLiveData.observe(this, OnBooleanResultAction(this))

        RewardManager.getInstance().stateSubject.observeForever(updateObserver)

        // Each control shares one listener class and passes a different integer index to it.
        binding.ivBack.setDebouncedClickListener(listener = PersonalClickListener(this, 0))
        binding.tvTitle.setDebouncedClickListener(listener = PersonalClickListener(this, 1))

        viewModel.liveData.observe(this, OnProfileLoadedAction(this))

        binding.tvDownload.setDebouncedClickListener(listener = PersonalClickListener(this, 2))

        binding.tvCancel.setDebouncedClickListener(listener = PersonalClickListener(this, 3))
        binding.tvAdd.setDebouncedClickListener(listener = PersonalClickListener(this, 4))

        DownloadStore2.selectedTask.observe(
            this,
            SelectMatchingMediaAction(this)
        )
        // The observer field is declared below but is initialised at construction, before onCreate
        // runs.
        ObserverRegistry.addObserver(2, observer)
        DownloadStore2.latestTask.observe(
            this,
            UpdateSelectedMediaAction(this)
        )
    }

    val observer = ActivityUpdateObserver(this)

    /**
     * If no holder is bound to the current page's bean, the whole page is rebound through
     * notifyItemChanged; otherwise only the one item is updated in that holder's item adapter.
     */
    fun refreshItem(personalShowBean: TimelineItem) {
        val holder = adapter ?: return
        val currentItem = binding.vpPage.currentItem
        val currentBean = holder.beans?.getOrNull(currentItem)
        val findHolder = holder.holders.find { it.bean == currentBean }
        if (findHolder == null) {
            holder.notifyItemChanged(currentItem)
            return
        }
        findHolder.itemAdapter.updateItem(personalShowBean)
    }

    /**
     * Hides the bottom bar for VIP users, then shows the reward manager's remaining count in the
     * remain_downloads string.
     */
    fun updateRemainDownloads() {
        binding.llBottom.visibility = InterstitialAds.isVip().not().toVisibility()
        val remain = RewardManager.getInstance().remainingCount.toString()
        binding.tvRemain.text = (getString(R.string.remain_downloads, remain))
    }
}
