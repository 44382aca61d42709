package splash

import selnevia.instagram.video.downloader.photo.splash.SplashActivity

/**
 * Posted on the splash screen's handler: kind 0 after the 2500 ms splash delay, kind 1 shortly
 * after the app-open ad is clicked. Either way the splash moves on to the next screen
 * (navigateNext does nothing once the activity is finishing).
 */
class NavigateRunnable(val activity: SplashActivity, val kind: Int) : Runnable {

    override fun run() {
        activity.navigateNext()
    }
}
