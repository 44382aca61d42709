/*
 * Hosts the download list screen: each creation zeroes the new-download success count and, the
 * first time only, adds the list fragment; each resume subscribes to interstitial ads.
 */
package selnevia.instagram.video.downloader.photo.ui.downloadlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.screens.BaseActivity
import app.download2.AppRepositories
import app.download.list.InterstitialAds
import app.download.list.DownloadListFragment
import instagram.video.downloader.story.saver.R

class DownloadActivity : BaseActivity() {

    private val `_$_findViewCache` = mutableMapOf<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppRepositories.getDownloadStats().setNewDownloadSuccessTimes(0)
        setContentView(R.layout.download_activity)

        // Only on first creation, because after recreation the FragmentManager restores the
        // existing fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val manager: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(R.id.container, DownloadListFragment())
            transaction.commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only the first.
        InterstitialAds.subscribe(this)
    }
}
