/*
 * Feeds a RecyclerView with download tasks and, when the remote config and ad state allow, one
 * native ad row. submitList wraps each task in a DownloadItem and splices in the ad entry. The
 * view type of each row then decides whether onCreateViewHolder builds an AdViewHolder or a
 * DownloadViewHolder. Binding a task row loads its images through Glide, shows the selection state
 * kept on the task itself, and shows a redownload mask when no downloaded file can be found.
 * taskList is the source and itemList is rebuilt from it on every submit, so callers change tasks
 * and then call submitList or setAllSelected to redraw.
 */
package app.download.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdListener2
import app.ads.events.AdErrorFormatter
import util2.RemoteConfigManager2
import app.download.DownloadHelper
import task.DownloadTask2
import logging.Logger2
import ads.BaseAd
import ads.NativeAdBase
import ads.interstitial.AdManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.liulishuo.okdownload.StatusUtil
import instagram.video.downloader.story.saver.R
import media.download.MediaFileUtils
import java.util.Locale

class DownloadListAdapter(val activity: FragmentActivity,
                          private val onTaskClick: (DownloadTask2?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows actually shown: one entry per task plus at most one ad entry whose item is null, so
     * after the ad row a position here is one ahead of the matching taskList position.
     */
    var itemList: ArrayList<DownloadItem?> = ArrayList<DownloadItem?>()
    /**
     * Last list passed to submitList; only submitList assigns it, and the callback in init reuses
     * it to rebuild the rows.
     */
    var taskList: ArrayList<DownloadTask2?>? = null
        private set
    /**
     * Holder of the ad row most recently bound; each ad bind overwrites it and nothing here clears
     * it.
     */
    var adHolder: AdViewHolder? = null
    /**
     * Read only when a list row holder is created, so holders made before this is set keep the
     * value it had then.
     */
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    /** Told when the activity's window regains focus. */
    var focusCallback: FocusCallback? = null

    fun interface FocusCallback {
        fun onWindowFocused()
    }

    init {
        // The callback rebuilds itemList from the current taskList, which can add or drop the ad
        // row as the ad's readiness changes; it does nothing until a first list has been
        // submitted.
        NativeAdController(activity) {
            if (taskList != null) {
                submitList(taskList)
            }
        }
    }

    /**
     * Rebuilds every row and redraws the whole list with notifyDataSetChanged, so there are no
     * per-item animations.
     */
    fun submitList(taskList: ArrayList<DownloadTask2?>?) {
        this.taskList = taskList
        // download_ad_period is a 1-based task count: the ad row goes right after that many tasks.
        // With a period of 3 and five tasks the rows are t0, t1, t2, ad, t3, t4; a period of 0,
        // below 0 or above the task count adds no ad.
        val index =
            RemoteConfigManager2.getLong("download_ad_period").toInt()
        // The ad row is only planned for non-VIP users, and only when the exit_native_ad instance
        // is already ready at submit time.
        val needShowAd = !InterstitialAds.isVip() && (AdManager.getAd(
            "exit_native_ad")?.isReady() == true
        )
        val tmp: ArrayList<DownloadItem?> = ArrayList<DownloadItem?>()
        val count = taskList!!.size
        for (i in 0..<count) {
            tmp.add(DownloadItem(taskList[i]))
            // With a period equal to the task count the ad becomes the last row.
            if (i == index - 1 && needShowAd) {
                tmp.add(DownloadItem(item = null, ad = true))
            }
        }

        this.itemList = tmp
        notifyDataSetChanged()
    }

    /**
     * Switches every task in or out of select mode and clears all checks in both directions, then
     * redraws all rows.
     */
    fun setAllSelected(selected: Boolean) {
        if (taskList != null) for (e in taskList!!) {
            e!!.selectMode = selected
            e.checked = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * A null entry counts as a list row.
     */
    override fun getItemViewType(position: Int): Int {
        val item: DownloadItem? = itemList.get(position)
        if (item?.ad == true) {
            return AD_TYPE
        }
        return LIST_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: DownloadItem? = itemList.get(position)
        if (holder is AdViewHolder) {
            // Remembered on each bind, so a recycled ad row replaces the earlier reference.
            adHolder = holder
            holder.showNativeAd()
        } else {
            if (holder is DownloadViewHolder) {
                val task = item?.item
                if (task != null) {
                    holder.boundTask = task
                    // Audio entries get an .mp3 suffix after the username; other types show the
                    // bare name.
                    holder.username.setText(
                        task.mediaInfo.username + (if (task.mediaInfo.type
                                .equals("audio")
                        ) ".mp3" else "")
                    )
                    holder.caption.setText(task.mediaInfo.caption)
                    // Types other than video, photo and audio leave whatever label image the
                    // recycled view already had.
                    when (task.mediaInfo.type) {
                        "video" -> holder.label.setImageResource(R.mipmap.label_video)
                        "photo" -> holder.label.setImageResource(R.mipmap.label_pic)
                        "audio" -> holder.label.setImageResource(R.mipmap.ic_type_music)
                    }
                    val thumbnail = task.mediaInfo.thumbnail
                    // Without a thumbnail the album cover is shown and none of the task's links
                    // are tried.
                    if (thumbnail == null || thumbnail.isEmpty()) {
                        Glide.with(holder.thumbnail).load(R.mipmap.pic_album_cover)
                            .into(holder.thumbnail)
                    } else {
                        // Image source priority: first link's local file, then its display URL,
                        // then the thumbnail, with empty strings counted as missing. A link with
                        // an empty localUri and a non-empty displayUrl loads that URL.
                        val link = if (task.links.size > 0) task.links[0] else null
                        val localUrl = link?.localUri
                        var finalUrl = localUrl?.takeIf { it.isNotEmpty() }
                            ?: link?.displayUrl?.takeIf { it.isNotEmpty() }
                        finalUrl = finalUrl?.takeIf { it.isNotEmpty() } ?: thumbnail
                        val context = holder.itemView.context
                        // The corner radius is density * 6 rounded to whole pixels: at density
                        // 2.75 it is (16.5 + 0.5) truncated, 17 px. The placeholder always rounds
                        // its left corners, while the final image follows the layout direction
                        // below.
                        Glide.with(holder.thumbnail)
                            .load(finalUrl)
                            .thumbnail(
                                Glide.with(context)
                                    .load(R.mipmap.pic_album)
                                    .apply(
                                        RequestOptions().transform(
                                            GranularRoundedCorners(
                                                (context.resources.displayMetrics.density * 6.0f + 0.5f).toInt().toFloat(),
                                                0f, 0f,
                                                (context.resources.displayMetrics.density * 6.0f + 0.5f).toInt().toFloat()
                                            )
                                        )
                                    )
                            )
                            .transform(
                                CenterCrop(),
                                // Round the corners on the side where the text starts
                                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                                    // Arguments run top-left, top-right, bottom-right,
                                    // bottom-left, so this rounds the two right-hand corners.
                                    GranularRoundedCorners(
                                        0f,
                                        (holder.itemView.context.resources.displayMetrics.density * 6.0f + 0.5f).toInt().toFloat(),
                                        (holder.itemView.context.resources.displayMetrics.density * 6.0f + 0.5f).toInt().toFloat(),
                                        0f
                                    )
                                } else {
                                    // Rounds the left-hand corners, top-left and bottom-left.
                                    GranularRoundedCorners(
                                        (holder.itemView.context.resources.displayMetrics.density * 6.0f + 0.5f).toInt().toFloat(),
                                        0f, 0f,
                                        (holder.itemView.context.resources.displayMetrics.density * 6.0f + 0.5f).toInt().toFloat()
                                    )
                                }
                            )
                            .into(holder.thumbnail)
                    }
                    // A null profile picture URL still ends on the default avatar, because Glide
                    // falls back to the placeholder.
                    Glide.with(holder.avatar)
                        .load(task.mediaInfo.profilePicUrl)
                        .placeholder(R.mipmap.ic_avatar_default)
                        .apply(RequestOptions().transform(CircleCrop()))
                        .into(holder.avatar)

                    // The more button becomes INVISIBLE rather than GONE, so it keeps its layout
                    // space while the checkbox shows.
                    if (task.selectMode) {
                        holder.checkBox.visibility = View.VISIBLE
                        holder.moreButton.visibility = View.INVISIBLE
                    } else {
                        holder.checkBox.visibility = View.GONE
                        holder.moreButton.visibility = View.VISIBLE
                    }
                    // Checkbox and background follow the task's checked flag on each bind, so they
                    // only change when the row is rebound.
                    holder.checkBox.isChecked = task.checked
                    holder.itemView
                        .setBackgroundResource(if (task.checked) R.drawable.bg_complete_item_checked else R.drawable.bg_dialog_white)

                    holder.bindTask(task)

                    val context = holder.itemView.context
                    // Audio rows are judged only by the first link's audioUri: if that file exists
                    // the mask is left as it was, otherwise the mask and redownload button are
                    // shown.
                    if (task.mediaInfo.type.equals("audio")) {
                        val link = task.links.getOrNull(0)
                        if (MediaFileUtils.fileExists(context, link?.audioUri)) return Unit
                        holder.mask.visibility = View.VISIBLE
                        holder.redownloadButton.visibility = View.VISIBLE
                        return
                    }

                    // Tasks still pending or running are left unflagged, since their files may not
                    // exist yet.
                    val status = DownloadHelper.getStatus(task)
                    if (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING) return
                    // One existing local file among the links is enough to skip the mask; only
                    // when every link's file is missing, or there are no links, is the redownload
                    // option shown.
                    for (link in task.links) {
                        if (MediaFileUtils.fileExists(context, link.localUri)) return Unit
                    }
                    holder.mask.visibility = View.VISIBLE
                    holder.redownloadButton.visibility = View.VISIBLE
                }
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The ad row inflates from the activity, the list row from the parent's context.
        if (viewType == AD_TYPE) {
            val view =
                LayoutInflater.from(activity).inflate(R.layout.item_download_advert, parent, false)
            return AdViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_download_list_item, parent, false)
        return DownloadViewHolder(view, onTaskClick, checkedChangeListener)

    }

    inner class AdViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        val adContainer: FrameLayout = itemView!!.findViewById<FrameLayout>(R.id.adContainer)

        /**
         * Shows exit_native_ad at once when it is ready; otherwise it only arms a load listener
         * and calls setOrientation, so the ad appears from onAdLoaded if that is called later. In
         * both cases the listener draws into adContainer again on load, unless the activity is
         * destroyed.
         */
        fun showNativeAd() {
            Logger2.d({ "DownloadListAdapterTT:: showNativeAd: " })
            val ad = AdManager.getAd("exit_native_ad")
            // No ad instance leaves the row empty.
            if (ad == null) {
                return
            }
            if (ad.isReady()) {
                if (ad is NativeAdBase<*>) {
                    // Native ads get an interceptor that returns true for VIP users.
                    ad.setInterceptor { _, _ -> InterstitialAds.isVip() }
                }
                ad.adType = object : AdListener2() {
                    override fun onAdLoaded(advert: BaseAd) {
                        if (!AdErrorFormatter.isDestroyed(activity)) {
                            Logger2.d({ "DownloadListAdapterTT:: showNativeAd: show2" })
                            ad.showInContainerAt(adContainer, R.layout.layout_ad_native_item)
                        }
                    }
                }
                Logger2.d({ "DownloadListAdapterTT:: showNativeAd: show1" })
                ad.showInContainerAt(adContainer, R.layout.layout_ad_native_item)
            } else {
                if (ad is NativeAdBase<*>) {
                    ad.setInterceptor { _, _ -> InterstitialAds.isVip() }
                }
                ad.adType = object : AdListener2() {
                    override fun onAdLoaded(advert: BaseAd) {
                        if (!AdErrorFormatter.isDestroyed(activity)) {
                            Logger2.d({ "DownloadListAdapterTT:: showNativeAd: show2" })
                            ad.showInContainerAt(adContainer, R.layout.layout_ad_native_item)
                        }
                    }
                }
                Logger2.d({ "DownloadListAdapterTT:: showNativeAd: prepare" })
                ad.setOrientation()
            }
        }
    }

    /**
     * View types returned by getItemViewType; any entry not flagged as an ad uses LIST_TYPE.
     */
    companion object {
        private const val LIST_TYPE = 1
        private const val AD_TYPE = 2
    }
}
