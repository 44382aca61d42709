/*
 * Shows a trending list fragment under a titled toolbar with a back button. The fragment and its
 * TrendingViewModel are created lazily.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.screens.BaseActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivitySingleFragmentBinding
import app.coroutines.setDebouncedClickListener as onClick
import app.home.ui.TrendingListFragment
import app.trending.TrendingViewModel
import instagram.video.downloader.story.saver.R

class TrendingActivity : BaseActivity() {

    lateinit var binding: ActivitySingleFragmentBinding

    private val trendingFragment by lazy {
        // Uses an activity-scoped TrendingViewModel. loadTrendingData is called the first time
        // this property is read, not when the activity is created.
        TrendingListFragment(5, {}, ViewModelProvider(this)[TrendingViewModel::class.java].apply { loadTrendingData() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_fragment)
        binding.lifecycleOwner = this

        binding.title = getString(R.string.trending)

        binding.toolbar.ivBack.onClick { finish() }

        setImmersionPaddingTop(binding.toolbar.root)

        // On recreation the fragment manager restores its own fragment, so the lazy fragment and
        // its data load are not triggered here.
        if (savedInstanceState == null) {
            // Set up single fragment
            supportFragmentManager.commit(allowStateLoss = true) {
                setReorderingAllowed(true)
                replace(R.id.fragmentContainer, trendingFragment)
            }
        }
    }

}
