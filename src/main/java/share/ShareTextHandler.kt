package share

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * What DispatchRunnable needs to hand a shared text to the main screen: the activity it parses in.
 */
interface ShareTextHandler {
    val activity: MainActivity
}
