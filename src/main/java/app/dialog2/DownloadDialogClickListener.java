/*
 * Handles the buttons of SelectMediaDialog, chosen by kind. Kinds 0 and 1 only dismiss the dialog,
 * kind 2 switches the selection of every item on or off, and any other kind starts a download of
 * the selected items. The toggle rebuilds the adapter list from flagged copies and updates the
 * dialog's count. The download first hands the bean's source URL to SoldeDex.parseUrl. Only when
 * that URL is null does it build one LinkInfo per selected item plus a MediaInfo and wrap them in
 * a DownloadTask2. The task is then queued if storage access allows, followed by analytics, an
 * interstitial and a toast.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;
import adapters.SelectDialogAdapter;
import adapters.SetAllSelectedLog;
import app.data.InsDataRepository;
import app.data2.LinkInfo;
import app.data2.MediaInfo;
import app.download.DownloadStore2;
import app.download.list.InterstitialAds;
import app.helpers.AppHelper;
import app.permissions.StoragePermissions;
import app.sdk.DeviceInfo;
import app.util2.AnalyticsLogger;
import ads.parse.SoldeDex;
import download.schedule.DownloadScheduler;
import logging.Logger2;
import task.DownloadTask2;

public final class DownloadDialogClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0, 1 and 2 have their own branches, and every other value runs the
     * download action.
     */
    public final int kind;
    public final SelectMediaDialog dialog;

    @Override
    public final void onClick(View view) {
        // Set only in the download branch: true when the download may go ahead, either because the
        // API level is 29 or higher or because every storage permission is granted.
        boolean z;
        switch ((int) this.kind) {
            case 0: {
                SelectMediaDialog selectMediaDialog = this.dialog;
                selectMediaDialog.dismiss();
                return;
            }
            case 1: {
                SelectMediaDialog selectMediaDialog2 = this.dialog;
                selectMediaDialog2.dismiss();
                return;
            }
            case 2: {
                SelectMediaDialog selectMediaDialog3 = this.dialog;
                // The new state is the inverse of the dialog's allSelected flag, and this branch
                // never assigns allSelected itself.
                boolean z3 = !selectMediaDialog3.allSelected;
                SelectDialogAdapter adapter = selectMediaDialog3.adapter;
                // With no adapter attached the click does nothing at all, not even the analytics
                // event.
                if (adapter != null) {
                    Bundle bundle = new Bundle();
                    // The event records what the click does: "select all" when turning selection
                    // on, "cancel" when clearing it.
                    if (z3) {
                        bundle.putString("result", "select all");
                    } else {
                        bundle.putString("result", "cancel");
                    }
                    Context context = selectMediaDialog3.getContext();
                    // Without a context only the Firebase event and its log are skipped; the
                    // selection still changes.
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).a.zzy("browser_download_select_all_click", bundle);
                        Logger2.Companion.log(new AnalyticsLogger.LogEventMessage("browser_download_select_all_click", bundle));
                    }
                    Logger2.Companion.log(new SetAllSelectedLog(z3));
                    // The flag is set on copies, so the item objects the adapter already holds are
                    // not changed in place before replaceItems receives the new list.
                    List<BrowserMediaBean.MediaItemData> arrayList = new ArrayList<>();
                    for (BrowserMediaBean.MediaItemData mediaItemData : adapter.dataHolder.mediaItems) {
                        arrayList.add(mediaItemData.copy());
                    }
                    for (BrowserMediaBean.MediaItemData mediaItemData2 : arrayList) {
                        mediaItemData2.setSelect(z3);
                    }
                    adapter.replaceItems(arrayList);
                    // When clearing, the count is 0; when selecting all, it is the adapter's
                    // pending count, so 5 pending items give a count of 5.
                    selectMediaDialog3.updateSelectedCount(z3 ? adapter.getPendingCount() : 0);
                }
                return;
            }
            default: {
                SelectMediaDialog selectMediaDialog4 = this.dialog;
                SelectDialogAdapter adapter2 = selectMediaDialog4.adapter;
                if (adapter2 != null) {
                    // Only the flagged items among pendingItems are downloaded; with none flagged
                    // the click does nothing and the dialog stays open.
                    List<BrowserMediaBean.MediaItemData> arrayList2 = new ArrayList<>();
                    for (BrowserMediaBean.MediaItemData mediaItemData3 : adapter2.pendingItems) {
                        if (mediaItemData3.isSelect()) {
                            arrayList2.add(mediaItemData3);
                        }
                    }
                    if (!arrayList2.isEmpty()) {
                        BrowserMediaBean mediaBean = selectMediaDialog4.mediaBean;
                        // A dialog without a mediaBean ignores the click.
                        if (mediaBean != null) {
                            String sourceUrl = mediaBean.getSourceUrl();
                            // Stays null when the bean has no source URL, which sends control to
                            // the per-item fallback below.
                            kotlin.Unit parseOutcome2 = null;
                            if (sourceUrl != null) {
                                // When the bean has a source URL, the selected list is used only
                                // for the non-empty check above: the whole URL goes to the parser
                                // and the dialog closes.
                                SoldeDex.instance.parseUrl(sourceUrl, true, true, "browserBlob");
                                Context context2 = selectMediaDialog4.getContext();
                                // The toast is skipped when there is no context or when the
                                // context is an Activity that is finishing; otherwise it is built
                                // and handed to AppHelper.fixToastOnApi25.
                                if (context2 != null && (!(context2 instanceof Activity) || !((Activity) context2).isFinishing())) {
                                    Toast toast = Toast.makeText(context2, R.string.start_download, 0);
                                    AppHelper.fixToastOnApi25(toast);
                                }
                                selectMediaDialog4.dismiss();
                                parseOutcome2 = kotlin.Unit.INSTANCE;
                            }
                            if (parseOutcome2 == null) {
                                BrowserMediaBean browserMediaBean = selectMediaDialog4.mediaBean;
                                if (browserMediaBean != null) {
                                    // Gets one LinkInfo per selected item that has a video or
                                    // display URL; items with neither URL are skipped.
                                    List arrayList3 = new ArrayList();
                                    // Holds the task's source, taken from the first item that has
                                    // a usable URL; the same ref is handed to the logger objects,
                                    // which read its element.
                                    kotlin.jvm.internal.Ref.ObjectRef<String> objectRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                                    Iterator<BrowserMediaBean.MediaItemData> iterator = arrayList2.iterator();
                                    // URL of that first item, used later as the task thumbnail.
                                    String str2 = null;
                                    while (iterator.hasNext()) {
                                        BrowserMediaBean.MediaItemData mediaItemData4 = iterator.next();
                                        String videoUrl = mediaItemData4.getVideoUrl();
                                        LinkInfo linkInfo = null;
                                        // A video URL takes priority over a display URL; the
                                        // display URL then only becomes the video link's
                                        // displayUrl.
                                        if (videoUrl != null) {
                                            if (((String) objectRef.element) == null) {
                                                // The source is the URL without its query string
                                                String source = videoUrl;
                                                if (!TextUtils.isEmpty(videoUrl)) {
                                                    // For example, "a/b.mp4?x=1" gives the source
                                                    // "a/b.mp4", and a URL with no '?' is used whole.
                                                    int queryIndex = kotlin.text.StringsKt.indexOf(videoUrl, "?", 0, false);
                                                    if (queryIndex != -1) {
                                                        source = videoUrl.substring(0, queryIndex);
                                                    }
                                                }
                                                // Set only once, so every later item keeps the first
                                                // item's source even when its own URL differs.
                                                objectRef.element = source;
                                                Logger2.Companion.log(new SourceVideoLogger(objectRef));
                                                str2 = videoUrl;
                                            }
                                            LinkInfo.LinkInfoBuilder linkInfoBuilder = new LinkInfo.LinkInfoBuilder();
                                            linkInfoBuilder.setUrl(videoUrl);
                                            String str3 = (String) objectRef.element;
                                            linkInfoBuilder.setSource(str3);
                                            linkInfoBuilder.setType("video");
                                            String displayUrl = mediaItemData4.getDisplayUrl();
                                            if (displayUrl != null) {
                                                linkInfoBuilder.setDisplayUrl(displayUrl);
                                            }
                                            linkInfo = linkInfoBuilder.build();
                                        } else {
                                            String displayUrl2 = mediaItemData4.getDisplayUrl();
                                            if (displayUrl2 != null) {
                                                // Same first-item rule as for videos: the display
                                                // URL without its query becomes the source if none
                                                // is set yet.
                                                if (((String) objectRef.element) == null) {
                                                    String source2 = displayUrl2;
                                                    if (!TextUtils.isEmpty(displayUrl2)) {
                                                        int queryIndex2 = kotlin.text.StringsKt.indexOf(displayUrl2, "?", 0, false);
                                                        if (queryIndex2 != -1) {
                                                            source2 = displayUrl2.substring(0, queryIndex2);
                                                        }
                                                    }
                                                    objectRef.element = source2;
                                                    Logger2.Companion.log(new SourceDisplayLogger(objectRef));
                                                    str2 = displayUrl2;
                                                }
                                                LinkInfo.LinkInfoBuilder linkInfoBuilder2 = new LinkInfo.LinkInfoBuilder();
                                                linkInfoBuilder2.setUrl(displayUrl2);
                                                String str4 = (String) objectRef.element;
                                                linkInfoBuilder2.setSource(str4);
                                                linkInfoBuilder2.setType("photo");
                                                linkInfo = linkInfoBuilder2.build();
                                            }
                                        }
                                        // An item with neither URL leaves linkInfo null and adds
                                        // nothing.
                                        if (linkInfo != null) {
                                            arrayList3.add(linkInfo);
                                        }
                                    }
                                    // Type of the whole task: a single link keeps its own type,
                                    // while two or more links are labelled "photo" even when all
                                    // of them are videos.
                                    String str5 = arrayList3.size() == 1 ? ((LinkInfo) arrayList3.get(0)).type : "photo";
                                    String str6 = (String) objectRef.element;
                                    // If no selected item had any URL, the source is still null,
                                    // so no task is built and the dialog stays open.
                                    if (str6 != null) {
                                        MediaInfo.MediaInfoBuilder mediaInfoBuilder = new MediaInfo.MediaInfoBuilder();
                                        mediaInfoBuilder.setSource(str6);
                                        mediaInfoBuilder.setThumbnail(str2);
                                        mediaInfoBuilder.setUsername(browserMediaBean.getUserName());
                                        final String headUrl = browserMediaBean.getHeadUrl();
                                        mediaInfoBuilder.setProfilePicUrl(headUrl);
                                        final String describe = browserMediaBean.getDescribe();
                                        mediaInfoBuilder.setCaption(describe);
                                        // The task is stamped with the wall-clock time at the
                                        // moment of the click.
                                        mediaInfoBuilder.setTimestamp(System.currentTimeMillis());
                                        mediaInfoBuilder.setType(str5);
                                        mediaInfoBuilder.setFrom(1);
                                        MediaInfo mediaInfo = mediaInfoBuilder.build();
                                        final DownloadTask2 downloadTask = new DownloadTask2(mediaInfo, arrayList3);
                                        Logger2.Companion logger = Logger2.Companion;
                                        logger.log(new TaskVoLogger(downloadTask));
                                        Context context3 = selectMediaDialog4.getContext();
                                        int sdkVersion = DeviceInfo.INSTANCE.getSdkVersion();
                                        // From API level 29 the download goes ahead without
                                        // checking any permission; below that, every entry in
                                        // STORAGE_PERMISSIONS must be granted.
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            z = true;
                                        } else {
                                            // Granted only when no storage permission is denied
                                            String[] strArr = StoragePermissions.STORAGE_PERMISSIONS;
                                            String deniedPermission = null;
                                            for (String str7 : strArr) {
                                                // Stops at the first permission whose check is not
                                                // PERMISSION_GRANTED (0).
                                                if (ContextCompat.checkSelfPermission(context3, str7) != 0) {
                                                    deniedPermission = str7;
                                                    break;
                                                }
                                            }
                                            z = deniedPermission == null;
                                        }
                                        if (z) {
                                            DownloadScheduler downloadScheduler = DownloadScheduler.INSTANCE;
                                            // The task is queued under the current session id from
                                            // InsDataRepository.
                                            downloadScheduler.enqueue(downloadTask, InsDataRepository.INSTANCE.currentSessionId());
                                            DownloadStore2 downloadStore2 = DownloadStore2.INSTANCE;
                                            Context context4 = selectMediaDialog4.getContext();
                                            downloadStore2.deleteTask(context4, downloadTask);
                                            Context context5 = selectMediaDialog4.getContext();
                                            Bundle bundle2 = new Bundle();
                                            // The analytics event carries the task type worked out
                                            // above, "video" or "photo".
                                            bundle2.putString("type", str5);
                                            if (context5 != null) {
                                                FirebaseAnalytics.getInstance(context5).a.zzy("browser_download_start", bundle2);
                                                Logger2.Companion.log(new AnalyticsLogger.LogEventMessage("browser_download_start", bundle2));
                                            }
                                            // The dialog is passed inside a VipGuideLauncher to
                                            // the interstitial call for the "browser_int_ad"
                                            // placement.
                                            InterstitialAds.INSTANCE.showInterstitialAds("browser_int_ad", "browser", new VipGuideLauncher(selectMediaDialog4), null);
                                            Context context6 = selectMediaDialog4.getContext();
                                            // Same guard as the earlier toast: no context, or a
                                            // finishing Activity, skips it.
                                            if (context6 != null && (!(context6 instanceof Activity) || !((Activity) context6).isFinishing())) {
                                                Toast toast2 = Toast.makeText(context6, R.string.start_download, 0);
                                                AppHelper.fixToastOnApi25(toast2);
                                            }
                                        } else {
                                            // Without storage permission nothing is queued; only a
                                            // report goes through Logger2, and the dialog still
                                            // closes below.
                                            logger.report(ExternalStorageDeniedLogger.INSTANCE);
                                        }
                                        // Runs whether or not the task was queued, as long as a
                                        // task was built.
                                        selectMediaDialog4.dismiss();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public DownloadDialogClickListener(SelectMediaDialog dialog, int listener_kind) {
        kind = listener_kind;
        this.dialog = dialog;
    }
}
