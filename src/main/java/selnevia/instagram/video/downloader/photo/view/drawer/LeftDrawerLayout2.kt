/*
 * Builds the side drawer: a list made of a member header followed by setting rows, with an ad
 * banner below. setupAdapters must run before refreshList has any effect, because it creates the
 * header adapter and attaches the ConcatAdapter. refreshList then rebuilds the setting rows from
 * getList, which reads session state and the stored web cookie. The view listens to three shared
 * caches only between being attached to and detached from a window.
 */
package selnevia.instagram.video.downloader.photo.view.drawer

import app.screens.BaseActivity
import app.family.FamilyAdBanner
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BannerListBinding
import app.drawer.DrawerAdapterFactory
import app.drawer.DrawerCtaListener
import app.drawer.DrawerListUpdater
import app.drawer.MemberHeaderAdapter
import app.drawer.PreferencesRedDotListener
import app.drawer.RecommendRedDotListener
import app.dialog2.RecommendFriendDialog
import app.topics.TopicsManager
import java.util.regex.Pattern

class LeftDrawerLayout2(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs, 0) {
    val binding = BannerListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The setting adapter is made on first access by the factory, which receives this view.
     * setupAdapters or setOnItemClickListener may be what triggers its creation.
     */
    val settingAdapterLazy = lazy(DrawerAdapterFactory(this))
    val settingAdapter get() = settingAdapterLazy.value
    /**
     * These listener objects are built once, so the same instances handed to addObserver can later
     * be handed to removeObserver.
     */
    val preferencesObserver: (Boolean) -> Unit = PreferencesRedDotListener(this)
    val userObserver: (Boolean) -> Unit = RecommendRedDotListener(this)
    val sessionObserver: (Boolean) -> Unit = DrawerListUpdater(this)
    /**
     * Assigned only in setupAdapters; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerAdapter: MemberHeaderAdapter
    var onCloseListener: (() -> Unit)? = null

    fun setupAdapters(baseActivity: BaseActivity) {
        // The close callback reads onCloseListener when it runs, so a listener set after setup
        // still takes effect.
        headerAdapter = MemberHeaderAdapter(baseActivity, { onCloseListener?.invoke() })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val concatAdapter = ConcatAdapter(headerAdapter, settingAdapter)
        // The red-dot flags are written into shared enum constants, so every list that reads
        // SettingItem sees them.
        SettingItem.PREFERENCES.enabled = TopicsManager.shouldShowRedDot(context)
        SettingItem.RECOMMEND_FRIEND.enabled = RecommendFriendDialog.hasRedDot(context)
        binding.recyclerView.adapter = concatAdapter
        // The banner gets a placement key and the banner view but is not kept.
        // onDetachedFromWindow stops auto-scroll through binding.banner directly.
        FamilyAdBanner(context, "ad_banner_setting_bottom", binding.banner)
    }

    /**
     * Rows come in a fixed order: COLLECTION, then PREFERENCES only when TopicsManager reports a
     * session cookie, LINE, HELP, QA, FEEDBACK, LINE, RECOMMEND_FRIEND, SETTINGS, and LOGOUT only
     * when the cookie holds a non-empty sessionid. DEVELOPER is never added here.
     */
    fun getList(): ArrayList<SettingItem> {
        val list = ArrayList<SettingItem>()
        list.add(SettingItem.COLLECTION)
        if (TopicsManager.hasSessionCookie()) {
            list.add(SettingItem.PREFERENCES)
        }
        list.add(SettingItem.LINE)
        list.add(SettingItem.HELP)
        list.add(SettingItem.QA)
        list.add(SettingItem.FEEDBACK)
        list.add(SettingItem.LINE)
        list.add(SettingItem.RECOMMEND_FRIEND)
        list.add(SettingItem.SETTINGS)
        var cookie: String?
        try {
            cookie = CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            cookie = ""
        }

        // Group 1 runs from "sessionid=" to the next ';' or the end of the string: for
        // "a=1; sessionid=xyz; b=2; c=3" it is "xyz". Only emptiness of the group is checked.
        val regex = ".*sessionid=([^;]*).*"
        val pattern = Pattern.compile(regex)
        var isLogin = false;
        // Logged in when the cookie carries a non-empty session id
        if (!cookie.isNullOrEmpty()) {
            val matcher = pattern.matcher(cookie)
            // For a cookie such as "sessionid=; b=2", group 1 is empty, so the user counts as
            // logged out.
            if (matcher.matches() && !matcher.group(1).isNullOrEmpty()) {
                isLogin = true
            }
        }
        if (isLogin) {
            list.add(SettingItem.LOGOUT)
        }
        return list
    }

    /**
     * Before setupAdapters has attached the ConcatAdapter, this does nothing. After that, the
     * whole row list is replaced and redrawn with notifyDataSetChanged.
     */
    fun refreshList() {
        val adapter = binding.recyclerView.adapter
        if (adapter is ConcatAdapter) {
            val settingAdapter = settingAdapter
            val list = getList()
            settingAdapter.items.clear()
            settingAdapter.items.addAll(list)
            settingAdapter.notifyDataSetChanged()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each observer added here is removed in onDetachedFromWindow using the same instance, so
        // registrations stay paired across repeated attaches.
        RecommendFriendDialog.redDotState.addObserver(userObserver)
        TopicsManager.redDotCache.addObserver(preferencesObserver)
        TopicsManager.loginCache.addObserver(sessionObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RecommendFriendDialog.redDotState.removeObserver(userObserver)
        TopicsManager.redDotCache.removeObserver(preferencesObserver)
        TopicsManager.loginCache.removeObserver(sessionObserver)
        binding.banner.stopAutoScroll()
    }

    /**
     * Reading settingAdapter here creates the adapter if it does not exist yet.
     */
    fun setOnItemClickListener(onItemClickListener: DrawerCtaListener) {
        settingAdapter.listener = onItemClickListener
    }
}
