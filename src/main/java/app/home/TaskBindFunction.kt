package app.home

import app.coroutines.setDebouncedClickListener
import app.download.DownloadTask2
import app.user.UserInfo
import com.bumptech.glide.Glide
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity

/**
 * Invoked with the task to show. A null item or a missing recommendHelper does nothing; the same
 * task again only skips the rebind.
 */
class TaskBindFunction(private val activity: DownloadRecommendActivity): (DownloadTask2?) -> Unit {
    override fun invoke(item: DownloadTask2?) {
        item?.let { link ->
            val helper = activity.recommendHelper ?: return
            // Rebind only when a different task is shown
            if (link != helper.task) {
                // Stored first because the controller's click handlers read helper.task, so they
                // act on the newly shown task.
                helper.task = link

                val batchView = helper.batchView
                batchView.binding.tvName.text = link.mediaInfo.username
                Glide.with(batchView.binding.ivAvatar).load(link.mediaInfo.profilePicUrl)
                    .placeholder(R.mipmap.ic_avatar_default).into(batchView.binding.ivAvatar)
                batchView.binding.clPostInfo.setDebouncedClickListener {
                    batchView.onPostInfoClick()
                }
                val mediaInfo = link.mediaInfo
                batchView.userInfo = UserInfo(mediaInfo.username, mediaInfo.userId, mediaInfo.profilePicUrl)
                // Clears loading and edit mode so state from the previously shown task does not
                // carry over.
                batchView.updateLoading(false)
                batchView.adapter.setEditMode(false)

                val personalView = helper.personalView
                personalView.binding.tvName.text = link.mediaInfo.username
                Glide.with(personalView.binding.ivAvatar).load(link.mediaInfo.profilePicUrl)
                    .placeholder(R.drawable.ic_personal_default2).into(personalView.binding.ivAvatar)

                helper.binding.ivLabel.setImageResource(
                    if (link.mediaInfo.type == "video") R.mipmap.label_video else R.mipmap.label_pic
                )
                val thumbnailUrl = link.mediaInfo.thumbnailUrl
                // A null or empty thumbnail URL is not loaded; the default thumbnail is set
                // directly.
                if (!thumbnailUrl.isNullOrEmpty()) {
                    Glide.with(helper.binding.ivPic).load(thumbnailUrl)
                        .error(R.mipmap.ic_trending_thumbnail_default).into(helper.binding.ivPic)
                } else {
                    helper.binding.ivPic.setImageResource(R.mipmap.ic_trending_thumbnail_default)
                }
                helper.binding.ivRetry.setDebouncedClickListener {
                    helper.retryDownload()
                }
                // Runs last, after the views are bound, so the status reflects the new task.
                helper.updateStatus(link)
            }
        }
    }
}
