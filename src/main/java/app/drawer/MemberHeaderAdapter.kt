/*
 * Shows a single header card in the drawer with the signed-in account and a premium banner. It
 * observes AccountManager.accountFlow for its whole lifetime and keeps the latest account in
 * memberInfo. Once a holder has been bound, it rebinds that holder's account views on each change.
 * The banner and the click targets are set up only when a holder is created.
 */
package app.drawer

import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.coroutines.createImageSpanText
import app.coroutines.setDebouncedClickListener
import app.databinding.BaseCardInfoBinding
import app.download.list.InterstitialAds
import app.membership.VipGuideHelper
import util2.RemoteConfigManager2 as RemoteConfigManager
import app.screens.BaseActivity
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount as UserInfo
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.Glide
import instagram.video.downloader.story.saver.R

class MemberHeaderAdapter(val drawerView: BaseActivity, val onPremiumClick: Function0<Unit>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set on bind so the account observer can refresh the visible card; it stays null until the
     * first bind.
     */
    var headerHolder: HeaderViewHolder? = null
    val memberObserver = Observer<UserInfo?> { memberBean ->
        memberInfo = memberBean
        headerHolder?.bindMemberInfo()
    }
    /**
     * Declared after memberObserver but before the init block, so this starting value is assigned
     * before observeForever can deliver the current account and is not overwritten afterwards.
     */
    private var memberInfo: UserInfo? = AccountManager.currentAccount

    init {
        AccountManager.accountFlow.observeForever(memberObserver)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only HeaderViewHolder is ever created, so the cast holds.
        val updateHolder = holder as HeaderViewHolder
        headerHolder = updateHolder
        updateHolder.bindMemberInfo()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BaseCardInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }

    override fun getItemCount(): Int = 1


    //*******************************************  header ***********************************************************

    /**
     * 顶部普通信息布局
     */
    inner class HeaderViewHolder(val binding: BaseCardInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The banner reflects the VIP state at the time the holder is created; only bindMemberInfo
         * is run again later.
         */
        init {
            // Premium 视图
            bindMembershipBanner()
            // 用于沉浸式
            drawerView.setImmersionPaddingTop(binding.headerLayout)
            // Each region gets its own HeaderClickListener index: 0 for the body layout, 1 for the
            // account row and 2 for the premium footer.
            binding.bodyLayout.setDebouncedClickListener(listener = HeaderClickListener(this@MemberHeaderAdapter, 0))
            binding.rootLayout.setDebouncedClickListener(listener = HeaderClickListener(this@MemberHeaderAdapter, 1))
            binding.footerLayout.setDebouncedClickListener(listener = HeaderClickListener(this@MemberHeaderAdapter, 2))
        }

        fun bindMemberInfo() {
            // With an account, the row with the circle-cropped profile picture and the user name
            // is shown and the body layout is hidden; without one the two swap.
            memberInfo?.let { info ->
                binding.rootLayout.visibility = View.VISIBLE
                binding.bodyLayout.visibility = View.GONE
                Glide.with(drawerView).load(info.profilePicUrl).transform(CircleCrop()).into(binding.iconEnd)
                binding.valueText.text = info.userName
            } ?: kotlin.run {
                binding.rootLayout.visibility = View.GONE
                binding.bodyLayout.visibility = View.VISIBLE
            }
        }

        // Premium 视图
        fun bindMembershipBanner() {
            val isVip = InterstitialAds.isVip()
            var titleTxt: CharSequence
            if (isVip) {
                titleTxt = itemView.context.getString(VipGuideHelper.getMemberTitleRes())
            } else {
                val titleText = drawerView.getString(R.string.upgrade_premium)
                titleTxt = titleText
                val drawable = ResourcesCompat.getDrawable(drawerView.resources, R.drawable.ic_login_diamond, null)
                // If the diamond drawable cannot be loaded, the plain title text is kept.
                if (drawable != null) {
                    // Converts 16 dp to pixels: at density 2.75 this gives 16 × 2.75 + 0.5 = 44.5,
                    // truncated to 44 px, which is used for both width and height.
                    val height = (16 * drawerView.resources.displayMetrics.density + 0.5f).toInt()
                    drawable.setBounds(0, 0, height, height)
                    val span: ImageSpan = ImageSpan(drawable)
                    // The title with a trailing marker is passed to createImageSpanText together
                    // with the span to build the title with the icon.
                    titleTxt = "$titleText ImageSpan0".createImageSpanText(arrayListOf(span))
                }
            }
            binding.titleText.text = titleTxt
            // subtitle
            var subtitle: CharSequence? = VipGuideHelper.getExpiresBean()?.let {
                // For VIP users the subtitle comes from the expiry bean, formatted with its
                // placeholder content; it stays null when there is no bean.
                itemView.context.getString(it.preValueInt, it.placeholderContent)
            }
            // Non-VIP users never see the expiry text; the remote value chooses their subtitle,
            // and both "remove_ad" and any unknown value give the remove-all-ads text.
            if (!isVip) {
                subtitle = when (RemoteConfigManager.vipGuidLazy.value) {
                    "remove_ad" -> {
                        drawerView.getString(R.string.remove_all_ads)
                    }

                    "without_login" -> {
                        // Only this branch renders HTML markup from the string resource.
                        HtmlCompat.fromHtml(drawerView.getString(R.string.text_member_feature_no_login), 0)
                    }

                    else -> {
                        drawerView.getString(R.string.remove_all_ads)
                    }
                }
            }
            // A null or empty subtitle hides the view instead of leaving a blank line.
            if (subtitle.isNullOrEmpty()) {
                binding.subtitleText.visibility = View.GONE
            } else {
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = subtitle
            }
            // The footer background and the leading icon also switch on VIP state.
            binding.footerLayout.setBackgroundResource(if (isVip) R.drawable.ins_member_btn_bg_ins2 else R.drawable.ins_premium_btn_bg)
            binding.iconStart.setImageResource(if (isVip) R.drawable.ic_member_bling else R.drawable.ic_premium_remove_ad)
        }
    }
}
