/*
 * Shows parse statistics for the ParseResult entries in results: refreshStats counts successes,
 * cache hits and failures, then writes them with average time and cache ratio into the bound
 * views. It reads binding and sets view text, so it must run on the main thread after onCreate has
 * set binding.
 */
package selnevia.instagram.video.downloader.photo.developer

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.screens.BaseActivity
import app.databinding.ActivityTestParseBinding
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import java.util.concurrent.Executors

class TestParseActivity : BaseActivity() {
    lateinit var binding: ActivityTestParseBinding

    /**
     * Only picks the status label text in refreshStats.
     */
    var parsing = false

    /**
     * Fixed pool of five worker threads.
     */
    val executor = Executors.newFixedThreadPool(5)
    val results = ArrayList<ParseResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test_parse)
        App.instance.executor.execute {
        }
        binding.startButton.setOnClickListener {
        }

        binding.stopButton.setOnClickListener {
        }

        binding.clearButton.setOnClickListener {
        }
    }

    fun refreshStats() {
        binding.statusText.text = if (parsing) "解析中" else "暂停中"
        binding.totalCountText.text = results.size.toString()
        var success = 0
        var failed = 0
        var duration = 0L
        var cached = 0
        // The three flags are counted separately, so one result can add to several counters, and
        // every duration is summed, failed ones included.
        for (r in results) {
            if (r.isSuccess) success++
            if (r.isCached) cached++
            if (r.isFailed) failed++
            duration += r.duration
        }
        binding.successCountText.text = success.toString()
        binding.cachedCountText.text = cached.toString()
        binding.failedCountText.text = failed.toString()
        // Integer division comes first: 7001 ms over two successes gives 3500, then 3.5s.
        binding.averageTimeText.text = (if (success == 0) 0f else duration / success / 1_000f).toString() + "s"
        // Cached is not tied to success, so this ratio can exceed 1.
        binding.cachedRateText.text = ((if (success == 0) 0f else (cached.toFloat() * 1.0f / success))).toString()
    }

    inner class ParseResult(val url: String) {
        var isSuccess = false
        var isCached = false
        var isFailed = false
        var duration = 0L
    }
}
