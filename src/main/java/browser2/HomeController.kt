/*
 * Builds and maintains the home screen's tab strip and its matching ViewPager2 pages. Four
 * LiveData observers read the sessionid cookie again and pass the login state to resetPageList.
 * resetPageList works out which of five pages to show and rebuilds the tabs and the adapter only
 * when that result changes. setSelectTab recolours every tab and tells each page whether it is
 * current. updateTabIcons swaps the explore tab's two icons using the mode flags that
 * ExploreFragment's callbacks set. The init block must register its listeners and attach the
 * adapter before its first forced resetPageList, because that call fills both the tabs and the
 * adapter.
 */
package browser2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import util2.RemoteConfigManager2
import app.coroutines.toVisibility
import app.databinding.HomeBaseBinding
import app.databinding.ItemBarrierBinding
import app.download.list.InterstitialAds
import app.home.ui.ContentCollectFragment
import app.home.ui.ExploreFragment
import app.home.ui.FrequentFragment
import app.home.ui.HomePagerAdapter
import app.home.ui.BaseFragment
import app.home.ui.TopicsFragment
import app.home.ui.TrendingListFragment
import logging.Logger2
import app.media.select.AnimationUpdateListener
import app.topics.TopicsManager
import app.trending.TrendingViewModel
import ads.interstitial.DispatchRunnable
import com.google.android.material.tabs.TabLayout
import selnevia.instagram.video.downloader.photo.App
import instagram.video.downloader.story.saver.R
import java.util.regex.Pattern

class HomeController(
    private val homeViewModel: TrendingViewModel,
    val binding: HomeBaseBinding,
    val context: Context,
    val appState: InstagramHomeFragment
) {
    var selectedTabIndex = -1

    /**
     * The first lambda collapses the task view. The second sets explore mode and clears collect
     * mode, so explore mode wins in updateTabIcons. The trailing lambda sets only collect mode, so
     * it can be true at the same time as explore mode, and explore mode still takes priority.
     */
    val explorePage: ExploreFragment = ExploreFragment(
        1,
        homeViewModel,
        {
            binding.homeTaskView.setOpenState(false, true, false)
        },
        {
            // 切换到示例模式
            isExploreMode = it
            isCollectMode = false
            updateTabIcons()
        }
    ) {
        // 切换到收藏模式
        isCollectMode = it
        updateTabIcons()
    }

    /**
     * The fragment is created only when it is first read, which happens when resetPageList adds it
     * to the page list.
     */
    val topicsPage by lazy {
        TopicsFragment(2) {
            binding.homeTaskView.setOpenState(false, true, false)
        }
    }

    val frequentlyPage: FrequentFragment = FrequentFragment(3, homeViewModel)

    private val collectPage: ContentCollectFragment = ContentCollectFragment(4, homeViewModel)

    /**
     * The fragment is created lazily on the same terms as topicsPage, and only once the trending
     * flag is true.
     */
    val trendingPage by lazy {
        TrendingListFragment(
            5,
            HideTaskViewAction(this),
            homeViewModel
        )
    }

    // 上一次 resetPageList 时的状态
    var isLoggedIn = false
    private var isCollectShown = false
    private var isExploreShown = false
    private var isTopicsShown = false
    private var isFrequentlyShown = false
    private var isTrendingShown = false
    var isExploreMode = false
    var isCollectMode = false
    /**
     * Holds 150 dp converted to pixels and rounded to nearest. At density 2.0 this is 300 + 0.5,
     * which truncates to 300.
     */
    val tabMarginBottom: Int = (context.resources.displayMetrics.density * 150 + 0.5f).toInt()

    var pageAdapter: HomePagerAdapter? = null

    var exploreTab: TabLayout.Tab? = null
    var discoverTab: TabLayout.Tab? = null
    var frequentlyTab: TabLayout.Tab? = null
    var collectTab: TabLayout.Tab? = null
    var trendingTab: TabLayout.Tab? = null
    /**
     * The animation is loaded once and then reused each time explore mode is turned on.
     */
    private var iconAnimation: Animation? = null

    /**
     * This is the same list object that the adapter holds as totalPage. Its order matches the tab
     * order, so a tab index and a page index refer to the same page.
     */
    var pageList: List<BaseFragment>? = null

    private var animator: ValueAnimator? = null

    init {
        // Beyond rebuilding the tabs, this observer also sets the interstitial flag, forces an
        // explore reload and refreshes the topics red dot.
        homeViewModel.pendingEvent.observe(appState, Observer {
            var hasSession = false
            // If getCookie throws, the result becomes "", which counts as logged out, the same as
            // a null cookie string.
            val str = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (!str.isNullOrEmpty()) {
                // The group stops at the next ";" or the end: in "sessionid=abc; b=2" it captures
                // "abc". "sessionid=;" gives an empty group, which counts as logged out.
                val m = Pattern.compile(".*sessionid=([^;]*).*").matcher(str)
                if (m.matches()) {
                    hasSession = !m.group(1).isNullOrEmpty()
                }
            }
            // The flag is true only when the remote value proxyCallName is non-empty and there is
            // no session. A logged-in user always gets false.
            InterstitialAds.isInitialized = (RemoteConfigManager2.proxyCallName.isNotEmpty() && !hasSession)
            resetPageList(hasSession)
            explorePage.reloadData(true)
            TopicsManager.refreshRedDot(context)
        })

        // The observed value itself is ignored. resetPageList reads guideVisible.value directly to
        // decide whether the collect tab is shown.
        homeViewModel.guideVisible.observe(appState, Observer {
            var hasSession = false
            val str = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (!str.isNullOrEmpty()) {
                val m = Pattern.compile(".*sessionid=([^;]*).*").matcher(str)
                if (m.matches()) {
                    hasSession = !m.group(1).isNullOrEmpty()
                }
            }

            resetPageList(hasSession)
        })

        // The banner list decides the frequently tab, and resetPageList reads its current size
        // itself.
        homeViewModel.bannerList.observe(appState, Observer {
            var hasSession = false
            val str = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (!str.isNullOrEmpty()) {
                val m = Pattern.compile(".*sessionid=([^;]*).*").matcher(str)
                if (m.matches()) {
                    hasSession = !m.group(1).isNullOrEmpty()
                }
            }

            resetPageList(hasSession)
        })

        // The value only triggers the rebuild. resetPageList reads homeViewModel.trendingVisible
        // for the trending flag.
        homeViewModel.trendingVisibleLive.observe(appState, Observer {
            var hasSession = false
            val str = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (!str.isNullOrEmpty()) {
                val m = Pattern.compile(".*sessionid=([^;]*).*").matcher(str)
                if (m.matches()) {
                    hasSession = !m.group(1).isNullOrEmpty()
                }
            }

            resetPageList(hasSession)
        })

        // This observer calls reloadData with no argument, unlike the pendingEvent observer, which
        // passes true.
        homeViewModel.loadingState.observe(appState, Observer {
            explorePage.reloadData()
        })

        // 监听appBar滚动
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // TaskView进度回调
        binding.homeTaskView.progressListener = HomeLoadAction(this)

        // TabLayout设置
        binding.tabLayout.addOnTabSelectedListener(HomeTabSelectedListener(this, binding.tabLayout))

        // Adapter设置
        pageAdapter = HomePagerAdapter(appState)

        // 初始化
        binding.viewPager.apply {
            adapter = pageAdapter
            registerOnPageChangeCallback(HomePageChangeListener(this@HomeController, this))
            // Keeps up to two pages on each side of the current page alive, so switching between
            // nearby tabs does not recreate their fragments.
            offscreenPageLimit = 2
            // Swiping is disabled, so the pager only moves when code sets its current item.
            isUserInputEnabled = false
        }

        // 登录检查
        var hasSession = false
        val str = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (!str.isNullOrEmpty()) {
            val m = Pattern.compile(".*sessionid=([^;]*).*").matcher(str)
            if (m.matches()) {
                hasSession = !m.group(1).isNullOrEmpty()
            }
        }

        // The force flag is needed on the first call. All the stored flags start false, so a
        // logged-out user with nothing visible would otherwise never get the tab strip's
        // visibility or the adapter's empty page list set.
        resetPageList(hasSession, true)

        // TaskView边距设置
        refreshContainMargin()

        // 初始化Explore
        explorePage.reloadData()
    }

    // Info: 底部距离
    fun refreshContainMargin() {
        // Moves only the bottom margin of the coordinator layout to the task view's remaining
        // height and keeps the other three margins.
        val remainHeight = binding.homeTaskView.getRemainHeight()
        Logger2.d { "refreshContainMargin: remainHeight: $remainHeight" }
        val layoutParams = binding.coordinatorLayout.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.apply {
            setMargins(leftMargin, topMargin, rightMargin, remainHeight)
        }
        binding.coordinatorLayout.layoutParams = layoutParams
    }

    // 动画图标
    private fun updateTabIcons() {
        Logger2.d { "updateTabIcons" }
        exploreTab?.let { tab ->
            val iconView = tab.customView?.findViewById<ImageView>(R.id.ivIcon)
            val secondIconView = tab.customView?.findViewById<ImageView>(R.id.ivSecondIcon)
            if (iconView == null || secondIconView == null) return
            if (isExploreMode) {
                animateIconSwap(secondIconView, iconView)
                if (iconAnimation == null) {
                    iconAnimation = AnimationUtils.loadAnimation(context, R.anim.home_explore_icon_anim)?.apply {
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.RESTART
                    }
                }
                iconAnimation?.apply {
                    // Cancelling first makes startAnimation restart the shared animation from its
                    // beginning, rather than reusing a run that is already in progress.
                    cancel()
                    Logger2.d { "startAnimation" }
                    secondIconView.startAnimation(this)
                }
            } else {
                secondIconView.clearAnimation()
                if (isCollectMode) {
                    animateIconSwap(secondIconView, iconView)
                } else {
                    animateIconSwap(iconView, secondIconView)
                }
            }
        }
        setSelectTab(binding.tabLayout.selectedTabPosition)
    }

    /**
     * Animates for 200 ms only in one case: show is GONE and hide is VISIBLE. Every other
     * combination, such as both visible, is set at once without animation. Any swap still running
     * is cancelled first, because only one animator field is shared.
     */
    fun animateIconSwap(show: View, hide: View) {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        if (show.visibility == View.GONE && hide.visibility == View.VISIBLE) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener(AnimationUpdateListener(show, hide, 1))
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        // Making show visible at the start lets it blend in while hide is still on
                        // screen. hide becomes GONE only when the animation ends.
                        show.visibility = View.VISIBLE
                    }
                    override fun onAnimationEnd(p0: Animator) {
                        hide.visibility = View.GONE
                    }
                    override fun onAnimationCancel(p0: Animator) {
                    }
                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                start()
            }
        } else {
            show.visibility = View.VISIBLE
            hide.visibility = View.GONE
        }
    }

    /**
     * Accent colour marks the tab at selectIndex and black marks the rest. The trending tab's
     * icons are never tinted, so its drawable keeps its own colours. Pages are notified by the
     * pager's currentItem rather than by selectIndex, so the two can disagree if the pager has not
     * moved yet.
     */
    fun setSelectTab(selectIndex: Int) {
        Logger2.d { "setSelectTab: selectIndex: $selectIndex, tabCount: ${binding.tabLayout.tabCount}" }
        val colorSelected = ContextCompat.getColor(context, R.color.colorAccent)
        val colorUnselected = ContextCompat.getColor(context, R.color.black)
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            val isSelected = i == selectIndex
            val color = if (isSelected) colorSelected else colorUnselected
            val isTrending = tab == trendingTab
            tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.let { icon ->
                if (!isTrending) DrawableCompat.setTint(icon.drawable, color)
            }
            tab.customView?.findViewById<ImageView>(R.id.ivSecondIcon)?.let { icon ->
                if (!isTrending) DrawableCompat.setTint(icon.drawable, color)
            }

            tab.customView?.findViewById<TextView>(R.id.tvName)?.apply {
                setTextColor(color)
                // setTextAppearance is applied only on API 28 and above. On older versions only
                // the text colour shows the selection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setTextAppearance(if (isSelected) R.style.TextBase_Medium else R.style.TextBase_Regular)
                }
            }
            tab.customView?.findViewById<View>(R.id.viewBg)?.apply {
                if (isSelected) {
                    this.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the background's space, so the size of a
                    // tab's content does not change when it is selected.
                    this.visibility = View.INVISIBLE
                }
            }
        }
        val index = binding.viewPager.currentItem
        pageList?.forEachIndexed { i, page ->
            if (i == index) {
                page.onFirstShow()
            } else {
                page.notifyHidden()
            }
        }
    }

    // 根据需求定制显示和隐藏的页面
    fun resetPageList(isLogin: Boolean, isForce: Boolean = false) {
        // A null guideVisible value counts as false, and a logged-out user never sees the collect
        // tab.
        val isShowCollect = isLogin && homeViewModel.guideVisible.value == true
        val isShowExplore =
            isLogin && RemoteConfigManager2.getBoolean("is_use_explore")
        val isShowTopics = TopicsManager.isDiscoverAvailable(isLogin)
        // A null banner list counts as size 0, which hides the frequently tab.
        val isShowFrequently = (homeViewModel.bannerList.value?.size ?: 0) > 0
        val isShowTrending = RemoteConfigManager2.getBoolean("open_trending_page") && homeViewModel.trendingVisible
        Logger2.d { "resetPageList: isLogin: $isLogin, isForce: $isForce, isShowCollect: $isShowCollect, isShowExplore: $isShowExplore, isShowTopics: $isShowTopics, isShowFrequently: $isShowFrequently, isShowTrending: $isShowTrending" }
        // 等待isShow变化再做修改
        if (isForce || isLoggedIn != isLogin ||
            isCollectShown != isShowCollect ||
            isExploreShown != isShowExplore ||
            isTopicsShown != isShowTopics ||
            isFrequentlyShown != isShowFrequently ||
            isTrendingShown != isShowTrending
        ) {
            Logger2.d { "resetPageList: start reset page list" }
            isLoggedIn = isLogin
            isCollectShown = isShowCollect
            isExploreShown = isShowExplore
            isTopicsShown = isShowTopics
            isFrequentlyShown = isShowFrequently
            isTrendingShown = isShowTrending
            // iconViewList, viewsInTabLayout and pages are filled in lockstep. Index i in each
            // refers to the same tab, which the loop below relies on when it looks up
            // viewsInTabLayout[index].
            val iconViewList = mutableListOf<Pair<Int, String>>()
            val viewsInTabLayout = mutableListOf<TabLayout.Tab>()
            val pages = mutableListOf<BaseFragment>()
            // pageList is assigned before it is filled because it is the same mutable list the
            // branches below append to.
            pageList = pages
            if (isShowExplore) {
                iconViewList.add(Pair(R.drawable.home_ic_explore, context.getString(R.string.explore)))
                pages.add(explorePage)
                exploreTab = binding.tabLayout.newTab().also {
                    viewsInTabLayout.add(it)
                }
            } else {
                exploreTab = null
            }
            if (isShowTopics) {
                iconViewList.add(Pair(R.drawable.home_ic_topics, context.getString(R.string.text_discover)))
                pages.add(topicsPage)
                discoverTab = binding.tabLayout.newTab().also {
                    viewsInTabLayout.add(it)
                }
            } else {
                discoverTab = null
            }
            if (isShowTrending) {
                iconViewList.add(Pair(R.drawable.ic_home_trending_title, context.getString(R.string.trending_list)))
                pages.add(trendingPage)
                trendingTab = binding.tabLayout.newTab().also {
                    viewsInTabLayout.add(it)
                }
            } else {
                trendingTab = null
            }
            if (isShowFrequently) {
                iconViewList.add(Pair(R.drawable.home_ic_frequently, context.getString(R.string.frequently_visited)))
                pages.add(frequentlyPage)
                frequentlyTab = binding.tabLayout.newTab().also {
                    viewsInTabLayout.add(it)
                }
            } else {
                frequentlyTab = null
            }
            if (isShowCollect) {
                iconViewList.add(Pair(R.drawable.home_ic_collect, context.getString(R.string.my_collection)))
                pages.add(collectPage)
                collectTab = binding.tabLayout.newTab().also {
                    viewsInTabLayout.add(it)
                }
            } else {
                collectTab = null
            }

            binding.tabLayout.apply {
                // All old tabs are removed before the new ones are added. addTab selects a tab
                // only while the layout is still empty, so the first new tab becomes the selected
                // one.
                removeAllTabs()
                iconViewList.forEachIndexed { index, icon ->
                    val itemBinding = ItemBarrierBinding.inflate(LayoutInflater.from(context), null, false).apply {
                        ivIcon.setImageResource(icon.first)
                        tvLabel.text = icon.second
                    }
                    // The outer edges get 12 dp of padding, which is 36 px when the density is 3.0
                    // once the 0.5 rounding term is added. With three tabs, tab 0 gets left
                    // padding and tab 2 gets right padding. A single tab gets only left padding
                    // because of the else-if.
                    if (index == 0) {
                        itemBinding.clContent.setPadding(
                            (12 * resources.displayMetrics.density + 0.5f).toInt(), // 左边距
                            itemBinding.clContent.paddingTop,
                            itemBinding.clContent.paddingRight,
                            itemBinding.clContent.paddingBottom
                        )
                    } else if (index == iconViewList.size - 1) {
                        itemBinding.clContent.setPadding(
                            itemBinding.clContent.paddingLeft,
                            itemBinding.clContent.paddingTop,
                            (12 * resources.displayMetrics.density + 0.5f).toInt(),  // 右边距
                            itemBinding.clContent.paddingBottom
                        )
                    }

                    viewsInTabLayout[index].apply {
                        customView = itemBinding.root
                    }.also {
                        addTab(it, tabCount == 0)
                    }
                }
                // Runs after the tabs are re-added, so the newly selected first tab, or position
                // -1 when there are no tabs, is recoloured and the pages are notified.
                setSelectTab(selectedTabPosition)
                // The tab strip's visibility follows whether any tab was built at all.
                visibility = (iconViewList.size > 0).toVisibility()
            }

            pageAdapter?.apply {
                // The adapter receives the same list as pageList, so the two stay identical until
                // the next rebuild.
                totalPage = pages
                notifyDataSetChanged()
            }

            // The runnable is posted 10 ms later, after the tab and adapter changes above have
            // been queued. It is skipped if the app instance or its main handler is null.
            App.instance?.mainHandler?.postDelayed(DispatchRunnable(this), 10)
        }
    }
}
