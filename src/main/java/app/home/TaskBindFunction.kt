/*
 * Binds a newly delivered task to the activity's recommend helper. It fills the batch and personal
 * panels with the owner's name and avatar, resets the batch panel, sets the media label, thumbnail
 * and retry tap, and finally draws the download state. Nothing runs for a null task, while the
 * helper is missing, or when the task equals the one already bound, so repeated emissions leave
 * the views untouched.
 */
package app.home

import app.coroutines.setDebouncedClickListener
import task.DownloadTask2
import personal.PersonalBean
import com.bumptech.glide.Glide
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity

class TaskBindFunction(private val activity: DownloadRecommendActivity): (DownloadTask2?) -> Unit {
    override fun invoke(item: DownloadTask2?) {
        item?.let { link ->
            val helper = activity.recommendHelper ?: return
            // Rebind only when a different task is shown
            if (link != helper.task) {
                helper.task = link

                val batchView = helper.batchView
                batchView.binding.nameText.text = link.mediaInfo.username
                Glide.with(batchView.binding.avatarImage).load(link.mediaInfo.profilePicUrl)
                    .placeholder(R.mipmap.ic_avatar_default).into(batchView.binding.avatarImage)
                batchView.binding.rootLayout.setDebouncedClickListener {
                    batchView.onBack()
                }
                val mediaInfo = link.mediaInfo
                // Gives the batch panel the owner's name, id and picture before it loads its data
                // with false and turns select mode off.
                batchView.data = PersonalBean(mediaInfo.username, mediaInfo.userId, mediaInfo.profilePicUrl)
                batchView.loadData(false)
                batchView.adapter.setSelectMode(false)

                val personalView = helper.personalView
                personalView.binding.tvName.text = link.mediaInfo.username
                Glide.with(personalView.binding.ivProfile).load(link.mediaInfo.profilePicUrl)
                    .placeholder(R.drawable.ic_personal_default2).into(personalView.binding.ivProfile)

                helper.binding.labelImage.setImageResource(
                    if (link.mediaInfo.type == "video") R.mipmap.label_video else R.mipmap.label_pic
                )
                val thumbnailUrl = link.mediaInfo.thumbnail
                // A null or empty thumbnail goes straight to the default image; a failed load ends
                // on the same default through the error drawable.
                if (!thumbnailUrl.isNullOrEmpty()) {
                    Glide.with(helper.binding.picImage).load(thumbnailUrl)
                        .error(R.mipmap.ic_trending_thumbnail_default).into(helper.binding.picImage)
                } else {
                    helper.binding.picImage.setImageResource(R.mipmap.ic_trending_thumbnail_default)
                }
                helper.binding.retryImage.setDebouncedClickListener {
                    helper.retryDownload()
                }
                // Status is drawn last, after helper.task and all views are bound.
                helper.updateStatus(link)
            }
        }
    }
}
