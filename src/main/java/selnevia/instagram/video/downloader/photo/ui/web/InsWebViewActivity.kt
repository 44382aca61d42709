/*
 * Shows a web page in a WebFragment under a toolbar, passing the LINK_URL intent extra through as
 * the fragment's argument, and routes the back key through the page's history before the screen
 * closes.
 */
package selnevia.instagram.video.downloader.photo.ui.web

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.screens.BaseActivity
import app.coroutines.setDebouncedClickListener as setOnSingleClickListener
import app.databinding.ActivityInsWebviewBinding
import instagram.video.downloader.story.saver.R
import webpage.WebFragment
import webpage.WebViewModel

class InsWebViewActivity : BaseActivity() {

    lateinit var binding: ActivityInsWebviewBinding

    /**
     * A missing extra becomes an empty string rather than null.
     */
    private val linkUrl by lazy {
        intent.getStringExtra("LINK_URL").orEmpty()
    }
    /**
     * Lazy, so onCreate and onKeyDown refer to the same fragment instance.
     */
    private val webFragment by lazy {
        WebFragment().apply {
            arguments = bundleOf("LINK_URL" to linkUrl)
        }
    }

    /**
     * Activity-scoped model that is handed to the layout as vm.
     */
    private val viewModel: WebViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityInsWebviewBinding>(this, R.layout.activity_ins_webview).apply {
            lifecycleOwner = this@InsWebViewActivity
        }
        binding.vm = viewModel
        setImmersionPaddingTop(binding.toolbar.root)
        // Both the back icon and the title text close the screen.
        binding.toolbar.ivBack.setOnSingleClickListener { finish() }
        binding.toolbar.tvTitleText.setOnSingleClickListener { finish() }
        // allowStateLoss lets the commit go through after state has been saved instead of
        // throwing.
        supportFragmentManager.commit(allowStateLoss = true) {
            setReorderingAllowed(true)
            replace(
                R.id.fragmentContainer,
                webFragment
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webFragment.webView?.canGoBack() == true)) {
            webFragment.webView?.goBack()
            return true
        }
        // If it wasn't the Back key or there's no web page history,
        // bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }

}
