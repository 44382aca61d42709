package selnevia.instagram.video.downloader.photo.ui.downloadlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.screens.BaseActivity
import counter.NewDownloadCounter
import downloads.DownloadActivityHelper
import app.download.list.DownloadListFragment
import instagram.video.downloader.story.saver.R

class DownloadActivity : BaseActivity() {

    private val `_$_findViewCache` = mutableMapOf<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opening the download list resets the new-download count to zero.
        NewDownloadCounter.getInstance().setCount(0)
        setContentView(R.layout.download_activity)

        // Only on first creation. After recreation the fragment manager restores the list fragment
        // itself, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val manager: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.f(R.id.container, DownloadListFragment())
            transaction.d()
        }
    }

    override fun onResume() {
        super.onResume()
        DownloadActivityHelper.onActivityResume(this)
    }
}
