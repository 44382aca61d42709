/*
 * Shows the app's question-and-answer list. onCreate makes the bars transparent, adds a top margin
 * to the content, logs qa_enter, and fills a QaAdapter-backed list from QABean.getQAList. Both
 * header views close the screen through FinishClickListener. Because qa_finish is logged in
 * finish, it is recorded on every finish call, not only on those clicks.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.screens.BaseActivity
import app.screens.FinishClickListener
import app.coroutines.setDebouncedClickListener
import app.databinding.ListHeaderBinding
import logging.Logger2 as LogExecutor
import app.ui.EventLogger
import app.util2.AnalyticsLogger.LogEventMessage
import adapters.QaAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.data.QABean

class QAActivity : BaseActivity() {

    /**
     * Set in onCreate by setContentView; reading it before that throws.
     */
    lateinit var binding: ListHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qa)

        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        val container = binding.container
        setImmersionMarginTop(container)

        FirebaseAnalytics.getInstance(this).logEvent("qa_enter",null)
        LogExecutor.log(LogEventMessage("qa_enter", null))
        val linearLayoutManager = LinearLayoutManager(this)
        binding.list.setLayoutManager(linearLayoutManager)
        val adapter = QaAdapter(this)
        binding.list.setAdapter(adapter)
        val list = QABean.getQAList(this)
        adapter.submitList(list)

        binding.icon.setDebouncedClickListener(listener = FinishClickListener(this, 0))
        binding.label.setDebouncedClickListener(listener = FinishClickListener(this, 1))
    }

    override fun finish() {
        // The event is logged after super.finish, and it is logged whatever caused the screen to
        // close.
        super.finish()
        FirebaseAnalytics.getInstance(this).logEvent("qa_finish",null)
        EventLogger.logEvent("qa_finish", null, LogExecutor)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
