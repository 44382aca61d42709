/*
 * Handles the personal feed's buttons; actionType chooses which action a click runs. The actions
 * are a retry after a network error, routing to accounts or login, opening a reward dialog,
 * entering multi-select mode, downloading the checked entries, and a fallback that returns a
 * profile link to the caller. The download branch sends entries without a task to parsing and
 * re-enqueues entries that already have one. Several branches change the fragment's batchList and
 * adapter and the host PersonalFeedActivity's selection state.
 */
package app.feed

import android.content.Intent
import android.view.View
import app.account.AccountManager
import app.data.InsDataRepository
import app.data2.LinkInfo
import app.download.DownloadStore2
import app.util2.AnalyticsLogger.LogEventMessage
import download.schedule.DownloadScheduler
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.android.billingclient.api.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import ads.parse.SoldeDex
import logging.Logger2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import reward.ads.RewardDialog
import reward.ads.RewardManager
import events.BulkDownloadEvent

class PersonalClickListener(
    private val owner: PersonalFeedFragment,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = owner
        when (actionType) {
            0 -> {
                // The error view is hidden before reloading, so it stays hidden unless the reload
                // shows it again.
                fragment.binding?.networkErrorInclude?.root?.visibility = View.GONE
                fragment.loadPageContent()
            }

            1 -> {
                // check to login
                val activity = fragment.activity as PersonalFeedActivity
                // A non-empty saved account list goes to the account screen; an empty or null list
                // goes to login.
                if (AccountManager.accounts?.isNotEmpty() == true) {
                    FirebaseAnalytics.getInstance(activity)
                        .a.zzy("login_trans_to_account", null)
                    Logger2.log(LogEventMessage("login_trans_to_account", null))
                    AccountActivity.start(activity, null, "Personal")
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("login_redirect_url", null as String?)
                    intent.putExtra("from_tag", "Personal")
                    activity.startActivity(intent)
                    // Passing 0 for both animations opens the login screen with no transition.
                    activity.overridePendingTransition(0, 0)
                }
            }

            2 -> {
                // The branch stops when the fragment has no context.
                val context = fragment.context ?: return

                v_2.m(
                    RewardDialog(
                        context,
                        "add",
                        fragment.getTabName(),
                        RemainTextRefreshAction(fragment)
                    )
                )
            }

            3 -> {
                // 多选模式
                v.context?.let {
                    FirebaseAnalytics.getInstance(it).a.zzy("postDown_multiSelect", null)
                    Logger2.log(LogEventMessage("postDown_multiSelect", null))
                }
                if (fragment.activity is PersonalFeedActivity) {
                    val activity = fragment.activity as PersonalFeedActivity
                    activity.binding?.titleText?.let {
                        // The title starts at a count of zero because entering this mode selects
                        // nothing.
                        it.text = "0 ${activity.getString(R.string.selected)}"
                    }
                    activity.binding?.state?.updateState(true)
                }
                fragment.binding?.viewModel?.updateState(true)

                // Every entry shows its checkbox, and the adapter is given the same list again so
                // the boxes are drawn.
                fragment.batchList.forEach {
                    it.isShowCheckBox = true
                }
                fragment.adapter.setItems(fragment.batchList)

            }

            4 -> {
                // 执行下载操作
                var needUpdateRemain = false
                fragment.batchList.forEach {
                    if (it.isChecked) {
                        // Each checked entry is marked as loading before its work starts.
                        fragment.updateItemLoading(it, true)
                        // An entry without a task has only its URL, so that URL is recorded in
                        // DownloadStore2.postIds and sent to SoldeDex.parseUrl with the current
                        // tab's name.
                        if (it.taskVO == null) {
                            Logger2.log(SetListenerParseLogger.INSTANCE)
                            val mediaNodeList = it.timelineDataNode
                            mediaNodeList.url?.let { url ->
                                DownloadStore2.postIds.add(url)
                                SoldeDex.parseUrl(url, from = fragment.getTabName())
                            }
                        } else {
                            it.taskVO?.let { taskVO ->
                                fragment.context?.let { context ->
                                    val list = taskVO.links
                                    // When the task has no links, a new list is assigned to
                                    // taskVO.links first and then filled from the media database
                                    // rows for the task's source URL.
                                    if (list.isNullOrEmpty()) {
                                        val relatedMedia = ArrayList<LinkInfo>()
                                        taskVO.links = relatedMedia
                                        relatedMedia.addAll(
                                            MediaInfoDatabase2.getInstance(context).mediaInfoDao().findByUrl(taskVO.mediaInfo.source)
                                        )
                                    }

                                    Logger2.log(SetListenerDownloadLogger.INSTANCE)
                                    DownloadStore2.postIds.add(taskVO.mediaInfo.source)
                                    // The stored task is deleted before the same taskVO is
                                    // enqueued with the current session id.
                                    DownloadStore2.deleteTask(context, taskVO)
                                    DownloadScheduler.enqueue(
                                        taskVO,
                                        InsDataRepository.currentSessionId()
                                    )
                                }
                            }
                        }


                        // These steps run once per checked entry, whichever path it took; with
                        // three checked entries, consume and updateRemainText each run three
                        // times.
                        it.isChecked = false
                        BulkDownloadEvent.onEvent?.invoke()
                        Logger2.log { "Personal:: setListener: =========>bulk download" }
                        RewardManager.getInstance().consume()
                        fragment.updateRemainText()
                        needUpdateRemain = true
                    }
                }
                // The selected count is reset only when at least one entry was checked.
                if (needUpdateRemain) {
                    fragment.updateSelectedCount(0)
                }
                // The activity's selection is reset even when nothing was checked.
                if (fragment.activity is PersonalFeedActivity) {
                    val activity = fragment.activity as PersonalFeedActivity
                    activity.resetSelection()
                }
            }

            else -> {
                // The fallback also runs when a username exists but there is no activity, because
                // the let block then yields null.
                fragment.username?.let { username ->
                    val data = Intent()
                    data.putExtra("jumpUrl", "https://www.instagram.com/$username/")
                    // The caller receives result code 16 and the profile URL in the "jumpUrl"
                    // extra.
                    fragment.activity?.setResult(16, data)
                    fragment.activity?.finish()
                } ?: kotlin.run {
                    fragment.binding?.networkErrorInclude?.subtitleText?.visibility = View.GONE
                }
            }
        }
    }
}
