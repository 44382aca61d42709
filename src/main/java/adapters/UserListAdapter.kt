/*
 * Lists user profiles and can splice one ad slot in at index 1. The ad is a sentinel profile whose
 * profilePicUrl equals adTag. getItemViewType maps it to the ad type only at index 1, and
 * onCreateViewHolder then builds a HomeIconAdHolder, kept in adHolder until recycling releases it.
 * User rows get an avatar and a name, plus two dots whose visibility depends on fromPage:
 * unvisited users on the frequent page, or the first search result until a preference flag is set.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.download2.AppRepositories
import app.ins.model.InsUserProfile
import app.purchase.PurchaseServiceLocator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import instagram.video.downloader.story.saver.R
import java.util.ArrayList

internal class UserListAdapter(
    private val fromPage: String,
    private val onItemClick: (InsUserProfile) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val users = arrayListOf<InsUserProfile>()

    private val adTag = "AD_ICON_TAG"

    private val adViewType = 1

    /**
     * Set when addAdItem runs on an empty list and cleared once the ad is inserted; this class
     * does not read it or insert the ad later on its own.
     */
    var pendingAd = false

    /**
     * One shared sentinel; isAdUser matches any profile whose profilePicUrl equals adTag, not only
     * this instance.
     */
    private val adUser = InsUserProfile().apply {
        profilePicUrl = adTag
    }

    var adHolder: HomeIconAdHolder? = null

    var firstUserVisited: LiveData<Boolean> =
        PurchaseServiceLocator.getIssueStore().entitlementLive

    /**
     * Places the ad at index 1: with two or more users it goes between the first and the second,
     * and with one user it is appended after it. A repeat call does nothing when index 1 already
     * holds an ad. Example: [a, b, c] becomes [a, ad, b, c], and notifyItemInserted(1) animates
     * the new row.
     */
    fun addAdItem() {
        if (users.isEmpty()) {
            pendingAd = true
            return
        }
        if (users.size >= 2 && isAdUser(users[1])) {
            return
        }
        if (users.size >= 2) {
            users.add(1, adUser)
        } else {
            users.add(adUser)
        }
        pendingAd = false
        notifyItemInserted(1)
    }

    fun isAdUser(user: InsUserProfile): Boolean = user.profilePicUrl == adTag

    override fun getItemCount() = users.size
    override fun getItemViewType(position: Int): Int {
        // An ad entry at any index other than 1 is given the user view type.
        if (position == 1 && isAdUser(users[position])) {
            return adViewType
        }
        return UserViewHolder.userViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only UserViewHolder receives data here; the ad holder is not bound by this method.
        when (holder) {
            is UserViewHolder -> {
                holder.apply {
                    users[position].apply {
                        user = this@apply
                        UserListAdapter@ this@UserListAdapter.fromPage.let { fromPage ->
                            Glide.with(itemView.context)
                                .load(profilePicUrl)
                                .transform(CircleCrop())
                                .placeholder(R.mipmap.head_default)
                                .into(avatar)
                            name.text = userName
                            if (fromPage == "frequent") {
                                val visitedUsernames =
                                    AppRepositories.getVisitedUserRepo().visitedUsernamesLiveData.value
                                if (visitedUsernames != null &&
                                    visitedUsernames.contains(userName.orEmpty())
                                ) {
                                    whiteDot.visibility = android.view.View.GONE
                                    redDot.visibility = android.view.View.GONE
                                } else {
                                    whiteDot.visibility = android.view.View.VISIBLE
                                    redDot.visibility = android.view.View.VISIBLE
                                }
                            } else if (fromPage == "search") {
                                // Only adapter position 0 can show the dots, and only while
                                // is_search_first_user_visited in common_sp is false.
                                if ((bindingAdapterPosition == 0 && !AppRepositories.getVisitedUserRepo().context
                                        .getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                                        .getBoolean("is_search_first_user_visited", false))
                                ) {
                                    whiteDot.visibility = android.view.View.VISIBLE
                                    redDot.visibility = android.view.View.VISIBLE
                                } else {
                                    whiteDot.visibility = android.view.View.GONE
                                    redDot.visibility = android.view.View.GONE
                                }
                            } else {
                                whiteDot.visibility = android.view.View.GONE
                                redDot.visibility = android.view.View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == adViewType) {
            val context = parent.context
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_ad,
                parent,
                false
            )
            // Only the most recently created ad holder is kept; a new one replaces the reference.
            HomeIconAdHolder(context, view).also {
                adHolder = it
            }
        } else {
            UserViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false),
                fromPage,
                onItemClick
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // The ad host is released and the reference cleared, so the adapter no longer points at a
        // view that RecyclerView may reuse or discard.
        if (holder is HomeIconAdHolder) {
            holder.adHost.release()
            holder.adVisible = false
            adHolder = null
        }
    }
}
