/*
 * Turns parsed post data into a DownloadTask2 made of one link per usable node plus a MediaInfo
 * summary. Video nodes become "video" links carrying their display URL as a preview. Other nodes
 * become "photo" links. Nodes lacking the URL they need are skipped. The summary takes its caption
 * and thumbnail from the post's basic info and its names and picture from the user profile, and
 * any of these may be null.
 */
package post.media

import task.DownloadTask2

import app.data2.LinkInfo
import app.data2.MediaInfo

import app.ins.model.InsPostData

import java.util.ArrayList

object PostConverter {

    @JvmStatic
    fun convert(source: String, insPostData: InsPostData): DownloadTask2 {
        val linkInfos = ArrayList<LinkInfo>()

        val nodes = insPostData.nodes
        if (nodes != null) {
            for (node in nodes) {
                if (node.isVideo) {
                    val videoUrl = node.videoUrl
                    if (videoUrl != null) {
                        linkInfos.add(LinkInfo.LinkInfoBuilder().apply {
                            setUrl(videoUrl)
                            setSource(source)
                            setType("video")
                            node.displayUrl?.let { setDisplayUrl(it) }
                            this
                        }.build())
                    }
                    // A video node without a videoUrl is dropped, not downgraded to a photo from
                    // its displayUrl.
                    continue
                }
                val displayUrl = node.displayUrl
                if (displayUrl != null) {
                    linkInfos.add(LinkInfo.LinkInfoBuilder().apply {
                        setUrl(displayUrl)
                        setSource(source)
                        setType("photo")
                        this
                    }.build())
                }
            }
        }

        val basicInfo = insPostData.basicInfo
        val userProfile = insPostData.userProfile

        // A single video node gives "video". Two or more links, or none at all, give "photo", even
        // if every link is a video.
        val type = if (linkInfos.size == 1) {
            linkInfos[0].type
        } else {
            "photo"
        }

        // Prefers the post's display URL. Otherwise the first link's url is used, which for a
        // video node is the video file itself, and with no links the thumbnail is null.
        val thumbnail = (basicInfo?.displayUrl ?: if (linkInfos.size > 0) {
            linkInfos[0].url
        } else {
            null
        })
        val mediaInfo = MediaInfo.MediaInfoBuilder().apply {
            setSource(source)
            setThumbnail(thumbnail)
            setUsername(userProfile?.userName)
            setFullName(userProfile?.fullName)
            setProfilePicUrl(userProfile?.profilePicUrl)
            setCaption(basicInfo?.caption)
            // The stamp is the conversion time, not the post's time.
            setTimestamp(System.currentTimeMillis())
            setType(type)
            this
        }.build()
        return DownloadTask2(mediaInfo, linkInfos)
    }

}
