/*
 * Shows a two-page guide in a ViewPager2 linked to a TabLayout. Each page then leads to
 * MainActivity. GuideAdapter inflates one layout per position, using the position as the view
 * type. A page's "Got it" button calls the adapter's listener, which opens the main screen and
 * logs "why_down_know". The back arrow and the system back button log "why_down_close" and open
 * the main screen. Tab titles and styles are set in onCreate before TabSelectionListener is
 * attached and the first tab is selected. TabPageChangeListener is registered on the pager with
 * the same TabLayout.
 */
package selnevia.instagram.video.downloader.photo.ui.guide

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import util2.RemoteConfigManager2 as RemoteConfigManager
import app.coroutines.setDebouncedClickListener
import logging.Logger2 as EventTarget
import app.databinding.TabsBinding
import guide.TabPageChangeListener
import guide.TabSelectionListener
import app.screens.BaseActivity
import app.ui.EventLogger
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.util.Locale

class GuidePatchActivity : BaseActivity() {
    private lateinit var binding: TabsBinding


    /**
     * Forwards the launching intent's extras to MainActivity. It then finishes so the guide does
     * not stay on the back stack.
     */
    fun launchMainActivity() {

        val goMain = Intent(this, MainActivity::class.java)
        val localIntent = intent.extras
        if (localIntent != null) {
            goMain.putExtras(localIntent)
        }
        startActivity(goMain)
        finish()
    }

  
    
    /**
     * On the first call for a tab it inflates layout_tab_item as the custom view. Later calls
     * reuse that view. It styles the view's text1: selected means colorAccent and bold, otherwise
     * text_gray3 and normal. A null tab does nothing, because every access is a safe call.
     */
    fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab?.customView == null) {
            tab?.setCustomView(R.layout.layout_tab_item)
        }
        val text = tab?.customView?.findViewById<TextView>(android.R.id.text1)
        text?.setTextColor(
            if (selected) ContextCompat.getColor(this, R.color.colorAccent) else ContextCompat.getColor(this, R.color.text_gray3)
        )
        text?.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onBackPressed() {
        // Default back handling runs first; the close event is then logged and the main screen
        // opened.
        super.onBackPressed()
        applicationContext?.let {
            FirebaseAnalytics.getInstance(it).logEvent("why_down_close", null)
            EventLogger.logEvent("why_down_close", null, EventTarget.DEFAULT)
        }
        launchMainActivity()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_patch)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        // Because the bars are transparent, the action bar is padded down so its content sits
        // below the status bar.
        setImmersionPaddingTop(binding.clActionBar)
    
        // The back arrow logs the close and opens the main screen (app.ui.ClickHandler kind 28,
        // written here as the lambda it was: that merged dispatcher is not in the build).
        binding.ivBack.setDebouncedClickListener {
            applicationContext?.let {
                FirebaseAnalytics.getInstance(it).logEvent("why_down_close", null)
                EventLogger.logEvent("why_down_close", null, EventTarget.DEFAULT)
            }
            launchMainActivity()
        }
        // The pager and tabs are looked up by id rather than through the binding.
        val viewPager = findViewById<ViewPager2>(R.id.pager)

                val adapter =
            GuideAdapter().apply {
                listener =
                    object : GuideActionListener {
                        override fun onPrimaryAction() {

                            // The main screen is started before logging; applicationContext is
                            // still available at this point.
                            launchMainActivity()
                            applicationContext?.let {
                                FirebaseAnalytics.getInstance(it).logEvent("why_down_know", null)
                                EventLogger.logEvent("why_down_know", null, EventTarget.DEFAULT)
                            }
                        }
                    }
            }
        viewPager.adapter = adapter

        val tabs = findViewById<TabLayout>(R.id.tabLayout)

        // 注册 ViewPager2 页面变化回调
        viewPager.registerOnPageChangeCallback(
            TabPageChangeListener(tabs)
        )

        // JP 地区根据远程配置动态设置第二个分页标题
        val country = Locale.getDefault().country
        // The remote value must be exactly 1. For example, a JP locale with show_jp_anonymous = 0
        // still gets the story batch download title.
        if (TextUtils.equals(country, "JP") &&
            RemoteConfigManager
                    .getLong("show_jp_anonymous") == 1L
        ) {
            tabs.getTabAt(1)?.setText(R.string.browse_anonymously_and_story)
        } else {
            tabs.getTabAt(1)?.setText(R.string.story_batch_download)
        }

        // 初始样式：第一页选中，第二页未选中
        styleTab(tabs.getTabAt(0), true)
        styleTab(tabs.getTabAt(1), false)

        // The selection listener is attached only after the initial styling, so that styling does
        // not pass through it.
        tabs.addOnTabSelectedListener(
            TabSelectionListener(tabs, this, viewPager)
        )

        // Selecting the first tab happens after the listener is registered, so the listener sees
        // this selection.
        tabs.getTabAt(0)?.select()
    }

    /**
     * Callback through which a guide page reports its "Got it" press to the activity.
     */
    interface GuideActionListener {
        fun onPrimaryAction()
    }

    class GuideViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view)

    /**
     * Fixed two-page adapter with no data; each page's layout is chosen from its position.
     */
    class GuideAdapter : RecyclerView.Adapter<GuideViewHolder>() {

        var listener: GuideActionListener? = null

        /**
         * Always two pages: position 0 and position 1.
         */
        override fun getItemCount(): Int = 2

        /**
         * Returning the position makes the view type 0 map to item_guide_single and 1 map to
         * item_guide_patch in onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GuideViewHolder {
            val layoutId =
                if (viewType == 0) R.layout.item_guide_single else R.layout.item_guide_patch
            val view = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)

            // tvGotIt may be absent from a page layout, so the lookup is nullable.
            // "Got it" runs the listener's primary action (app.ui.ClickHandler kind 29, as a lambda).
            view.findViewById<TextView?>(R.id.tvGotIt)?.setDebouncedClickListener {
                // listener is read at click time, so setting it after the adapter is built still
                // works. A null listener makes the click do nothing.
                listener?.onPrimaryAction()
            }

            return GuideViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: GuideViewHolder,
            position: Int
        ) {
            // 无需绑定数据
        }
    }
}
