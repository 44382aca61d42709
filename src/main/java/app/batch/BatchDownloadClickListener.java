/*
 * One click listener serves several buttons of BatchDownloadActivity, and the action passed at
 * construction picks the behaviour in onClick. Actions 0 to 5 open login or account, show a reward
 * dialog, close, toggle select-all, enter multi-select and clear the selection; every other value
 * downloads the checked items. The branches share the activity's isPendingRequest flag, its
 * binding, its batchItems list and its adapter, and after changing items they pass the same list
 * back to the adapter so it redraws. In the download branch an item with no task is first parsed
 * from its timeline URL, while an item with a task is queued on DownloadScheduler.
 */
package app.batch;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.v_2;
import com.synerix.android.downloads.db.MediaInfoDatabase2;
import com.google.firebase.analytics.FirebaseAnalytics;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity;
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity.RemainTextRefresher;
import selnevia.instagram.video.downloader.photo.data.BatchBean;
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity;
import selnevia.instagram.video.downloader.photo.view.activity.TagDetailActivity;

import app.account.AccountManager;
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount;
import app.databinding.ListScreenBinding;
import app.data.InsDataRepository;
import events.BulkDownloadEvent;
import app.feed.SetListenerDownloadLogger;
import app.feed.SetListenerParseLogger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import kotlin.Unit;
import app.screens.BaseActivity;
import app.tasks.DispatchTask;
import app.util2.AnalyticsLogger;
import ads.parse.SoldeDex;
import reward.ads.RewardDialog;
import reward.ads.RewardManager;
import download.schedule.DownloadScheduler;
import task.DownloadTask2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BatchDownloadClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own cases; any other value runs the download branch.
     */
    public final int action;
    public final BatchDownloadActivity activity;

    public BatchDownloadClickListener(BatchDownloadActivity batchDownloadActivity, int i) {
        this.action = i;
        this.activity = batchDownloadActivity;
    }

    @Override
    public final void onClick(View view) {
        BatchDownloadActivity batchDownloadActivity;
        BaseActivity baseActivity;
        BatchDownloadActivity batchDownloadActivity2;
        TextView textView;
        switch (this.action) {
            case 0:
                batchDownloadActivity = this.activity;
                Intrinsics.checkNotNullParameter(batchDownloadActivity, "this$0");
                FirebaseAnalytics instance;
                // Users with a saved account go to the account screen, others to login.
                List<UserAccount> accounts = AccountManager.INSTANCE.getAccounts();
                // A null account list counts as zero accounts and leads to login.
                if ((accounts != null ? accounts.size() : 0) > 0) {
                    instance = FirebaseAnalytics.getInstance(batchDownloadActivity);
                    instance.logEvent("login_trans_to_account", null);
                    Logger2.INSTANCE.log(new AnalyticsLogger.LogEventMessage("login_trans_to_account", null));
                    Intent intent = new Intent(batchDownloadActivity, AccountActivity.class);
                    // Casting null to String selects the String overload of putExtra, so the extra
                    // is present with a null value.
                    intent.putExtra("login_redirect_url", (String) null);
                    intent.putExtra("from_tag", "Batch");
                    batchDownloadActivity.startActivity(intent);
                    return;
                }
                Intent intent2 = new Intent(batchDownloadActivity, LoginActivity.class);
                intent2.putExtra("login_redirect_url", (String) null);
                intent2.putExtra("from_tag", "Batch");
                batchDownloadActivity.startActivity(intent2);
                // The login screen opens with no transition animation, while the account path
                // above keeps the default one.
                batchDownloadActivity.overridePendingTransition(0, 0);
                return;
            case 1:
                batchDownloadActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(batchDownloadActivity2, "this$0");
                v_2.m(new RewardDialog(batchDownloadActivity2, "add", batchDownloadActivity2.getSourceTabName(), new RemainTextRefresher(batchDownloadActivity2)));
                return;
            case 2:
                baseActivity = this.activity;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.finish();
                return;
            case 3:
                batchDownloadActivity = this.activity;
                Intrinsics.checkNotNullParameter(batchDownloadActivity, "this$0");
                // Toggles select-all; only selecting is logged.
                batchDownloadActivity.isPendingRequest ^= true;
                Context context = view.getContext();
                if (context != null) {
                    if (batchDownloadActivity.isPendingRequest) {
                        FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context);
                        instance2.logEvent("postDown_selectAll", null);
                        Logger2.INSTANCE.log(new AnalyticsLogger.LogEventMessage("postDown_selectAll", null));
                    }
                }
                // Captured after the flip, so the loop below applies the new state to every item.
                boolean obj = batchDownloadActivity.isPendingRequest;
                ListScreenBinding listScreenBinding = batchDownloadActivity.binding;
                if (listScreenBinding == null) {
                    textView = null;
                } else {
                    textView = listScreenBinding.tvMessage;
                }
                if (textView != null) {
                    // The message view is enabled whether the toggle selected or deselected.
                    textView.setEnabled(true);
                }
                // Null entries are skipped and keep their current checked flag.
                for (BatchBean shouldClicked : batchDownloadActivity.batchItems) {
                    if (shouldClicked != null) {
                        shouldClicked.setChecked(obj);
                    }
                }
                // Giving the adapter the same list again makes it redraw the changed checkboxes.
                batchDownloadActivity.getAdapter().setItems(batchDownloadActivity.batchItems);
                return;
            case 4:
                batchDownloadActivity = this.activity;
                Intrinsics.checkNotNullParameter(batchDownloadActivity, "this$0");
                // Screens that are TagDetailActivity skip the multi-select analytics event, and
                // all other screens log it.
                if (!(batchDownloadActivity instanceof TagDetailActivity)) {
                    Context context2 = view.getContext();
                    if (context2 != null) {
                        FirebaseAnalytics instance3 = FirebaseAnalytics.getInstance(context2);
                        instance3.logEvent("postDown_multiSelect", null);
                        Logger2.INSTANCE.log(new AnalyticsLogger.LogEventMessage("postDown_multiSelect", null));
                    }
                }
                ListScreenBinding listScreenBinding2 = batchDownloadActivity.binding;
                if (listScreenBinding2 == null) {
                    textView = null;
                } else {
                    textView = listScreenBinding2.tvSubtitle;
                }
                if (textView != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Entering multi-select shows a zero count, for example "0 selected" with the
                    // localized word.
                    stringBuilder.append("0 ");
                    stringBuilder.append(batchDownloadActivity.getString(R.string.selected));
                    textView.setText(stringBuilder.toString());
                }
                listScreenBinding2 = batchDownloadActivity.binding;
                if (listScreenBinding2 != null) {
                    SessionViewModel sessionViewModel = listScreenBinding2.viewModel;
                    if (sessionViewModel != null) {
                        // Runs only when both the binding and its view model exist.
                        sessionViewModel.updateState(true);
                    }
                }
                for (BatchBean showCheckBox : batchDownloadActivity.batchItems) {
                    showCheckBox.setShowCheckBox(true);
                }
                batchDownloadActivity.getAdapter().setItems(batchDownloadActivity.batchItems);
                return;
            case 5:
                baseActivity = this.activity;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                ((BatchDownloadActivity) baseActivity).clearSelection();
                ((BatchDownloadActivity) baseActivity).updateTitle();
                return;
            default:
                batchDownloadActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(batchDownloadActivity2, "this$0");
                // Starts a download for every checked item.
                boolean shouldClicked2 = false;
                for (BatchBean batchBean : batchDownloadActivity2.batchItems) {
                    if (batchBean.isChecked()) {
                        shouldClicked2 = true;
                        // Marks the row as loading and redraws it before any work begins.
                        batchBean.setLoading(true);
                        batchDownloadActivity2.refreshItem(batchBean);
                        String str;
                        // An item with no task has only a timeline URL, which must be parsed
                        // before it can be downloaded.
                        if (batchBean.getTaskVO() == null) {
                            Logger2.INSTANCE.log(SetListenerParseLogger.Companion.getINSTANCE());
                            str = batchBean.getTimelineDataNode().getUrl();
                            if (str != null) {
                                // On MySavedMediaActivity the parse runs as a DispatchTask on the
                                // app's executor, and if the app or its executor is null nothing
                                // is started; other screens hand the URL to SoldeDex with their
                                // source tab.
                                if (batchDownloadActivity2 instanceof MySavedMediaActivity) {
                                    App app = App.instance;
                                    if (app != null) {
                                        ExecutorService executor = app.getExecutor();
                                        if (executor != null) {
                                            executor.execute(new DispatchTask(batchBean, batchDownloadActivity2, str));
                                        }
                                    }
                                } else {
                                    SoldeDex.instance.parseUrl(str, true, true, batchDownloadActivity2.getSourceTabName());
                                }
                            }
                        } else {
                            DownloadTask2 taskVO = batchBean.getTaskVO();
                            if (taskVO != null) {
                                // Reload the media list from the database when it is missing.
                                if (taskVO.links == null || taskVO.links.isEmpty()) {
                                    taskVO.links = new ArrayList<>();
                                    taskVO.links.addAll(MediaInfoDatabase2.Companion.getInstance(batchDownloadActivity2).mediaInfoDao().findByUrl(taskVO.mediaInfo.source));
                                }
                                Logger2.INSTANCE.log(SetListenerDownloadLogger.Companion.getINSTANCE());
                                // The task is queued under the current session id from
                                // InsDataRepository.
                                DownloadScheduler.INSTANCE.enqueue(taskVO, InsDataRepository.INSTANCE.currentSessionId());
                            }
                        }
                        // Unchecked right after dispatch, so pressing again does not start it a
                        // second time.
                        batchBean.setChecked(false);
                        Function0<Unit> onDownloadStarted = BulkDownloadEvent.INSTANCE.getOnEvent();
                        if (onDownloadStarted != null) {
                            onDownloadStarted.invoke();
                        }
                        Logger2.INSTANCE.log(() -> "Personal:: setListener: =========>bulk download");
                        // One reward unit is used per started item, so three checked items mean
                        // three consume calls and three text refreshes.
                        RewardManager.Companion.getInstance().consume();
                        batchDownloadActivity2.refreshRemainText();
                    }
                }
                if (shouldClicked2) {
                    batchDownloadActivity2.updateTitle();
                }
                // Runs even when no item was checked.
                batchDownloadActivity2.clearSelection();
                return;
        }
    }
}
