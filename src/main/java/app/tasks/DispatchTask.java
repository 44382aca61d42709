/*
 * Bundles six unrelated deferred actions into one Runnable. The constructor used fixes kind and
 * stores its arguments in target, host and payload, and run() casts them back according to kind.
 * Kind 0 is a click handler's failure path, kind 1 fetches post details for a batch download, kind
 * 2 adds a media item found by the browser script holder, kind 3 merges an explore page into the
 * list, and kinds 4 and 5 deliver a retrofit failure or response. The fields must hold the types
 * the matching constructor stores, or the casts in run() throw ClassCastException.
 */
package app.tasks;

import android.os.Bundle;
import android.webkit.CookieManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;

import logging.Logger2;
import http.HttpClientHolder;
import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.data.BatchBean;
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean;

import okhttp3.Request;

import network2.ParseResult2;
import app.download.list.InterstitialAds;
import explore.ExploreShowData;
import browser.BrowserJsHolder;
import browser.DealBlobDataLog;
import browser.DealBlobDataSingleLog;
import app.ins.model.InsPostBasicInfo;
import app.ins.model.InsPostData;
import app.ins.model.InsPostDataNode;
import app.ins.parser.CollectDetailLog;
import app.ins.parser.ItemsJsonParser;
import app.util2.AnalyticsLogger;
import app.support.AppSupport;
import retrofit2.Call;
import app.batch.DownloadCodeLogMessage;
import app.batch.DownloadTaskLogMessage;
import app.batch.UrlDownloadRunnable;
import post.media.PostConverter;
import task.DownloadTask2;
import app.dialog2.SelectMediaDialog;
import app.home.ui.ExploreFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Only the constructors set it, to a value from 0 through 5.
     */
    public final int kind;
    /**
     * The three Object fields are untyped slots whose meaning depends on kind. The browser
     * constructor stores its two strings in payload and then host, an order the other constructors
     * do not follow.
     */
    public final Object payload;
    public final Object target;
    public final Object host;

    @Override // java.lang.Runnable
    public final void run() {
        String str;
        String str2;
        int i = this.kind;
        Integer num = null;
        if (i == 0) {
            ClickHandler clickHandler = (ClickHandler) this.target;
            Runnable runnable = (Runnable) this.host;
            String str3 = (String) this.payload;
            // The click guard is cleared first so the user can click again after this failure. The
            // optional failure callback then runs and the rejected URL is logged.
            clickHandler.clicked.set(Boolean.FALSE);
            Objects.onNotNull(runnable, Runnable::run);
            clickHandler.logger.error(LogDomain.VAST, "Seems to be an invalid URL: " + str3);
        } else if (i != 1) {
            if (i == 2) {
                BrowserJsHolder browserJsHolder = (BrowserJsHolder) this.target;
                String str4 = (String) this.payload;
                String str5 = (String) this.host;
                BrowserMediaBean browserMediaBean = browserJsHolder.mediaBean;
                // Nothing happens unless the holder has a current media bean and the source URL is
                // non-empty after nullIfEmpty.
                if (browserMediaBean != null) {
                    String nullIfEmpty = browserJsHolder.nullIfEmpty(str4);
                    if (nullIfEmpty != null) {
                        // The fixed query suffix is appended directly to the cleaned source URL.
                        browserMediaBean.setSourceUrl(nullIfEmpty + "?utm_source=ig_web_copy_link");
                        List<BrowserMediaBean.MediaItemData> mediaItemList = browserMediaBean.getMediaItemList();
                        if (mediaItemList != null) {
                            // The media URL may be null after nullIfEmpty, and the item is still
                            // created with it.
                            String mediaUrl = browserJsHolder.nullIfEmpty(str5);
                            BrowserMediaBean.MediaItemData mediaItemData = new BrowserMediaBean.MediaItemData(mediaUrl, null);
                            Logger2.Printer printer = Logger2.printer;
                            printer.log(new DealBlobDataLog(mediaUrl));
                            long currentTimeMillis = System.currentTimeMillis();
                            // The item is marked complete by whatever checkDuplicate reports for
                            // the source URL, and it is always pre-selected. The timestamp taken
                            // just before goes into the per-item log.
                            mediaItemData.setComplete(InterstitialAds.INSTANCE.checkDuplicate(nullIfEmpty));
                            mediaItemData.setSelect(true);
                            printer.log(new DealBlobDataSingleLog(mediaItemData, currentTimeMillis));
                            mediaItemList.add(mediaItemData);
                        }
                        // The dialog is rebound even when the item list was null, so it reflects
                        // the bean's current state either way.
                        SelectMediaDialog selectMediaDialog = browserJsHolder.selectMediaDialog;
                        if (selectMediaDialog != null) {
                            selectMediaDialog.bindMediaData(browserMediaBean);
                        }
                    }
                }
            } else if (i == 3) {
                ExploreFragment exploreFragment = (ExploreFragment) this.target;
                List<InsPostData> list = (List) this.host;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.payload;
                // The loading-item state is cleared first. A null list skips the merge but still
                // submits and ends loading below.
                exploreFragment.setLoadingItem(false);
                if (list != null) {
                    exploreFragment.getOnLoadingChanged().invoke(Boolean.TRUE);
                    ArrayList arrayList = exploreFragment.getItems();
                    // seenIds lives on the fragment across pages, so a post whose key appeared in
                    // an earlier page is skipped.
                    HashSet<String> hashSet = exploreFragment.getSeenIds();
                    ArrayList arrayList2 = new ArrayList();
                    for (InsPostData insPostData : list) {
                        InsPostBasicInfo insPostBasicInfo = insPostData.getBasicInfo();
                        // The dedupe key is the post's display URL, else the first node's display
                        // URL, else that node's video URL. A post with none of these is dropped.
                        if (insPostBasicInfo == null || (str2 = insPostBasicInfo.getDisplayUrl()) == null) {
                            str2 = null;
                        }
                        if (str2 == null) {
                            ArrayList<InsPostDataNode> arrayList3 = insPostData.getNodes();
                            if (arrayList3 != null && !arrayList3.isEmpty()) {
                                str2 = arrayList3.get(0).getDisplayUrl();
                                if (str2 == null) {
                                    str2 = arrayList3.get(0).getVideoUrl();
                                }
                            }
                        }
                        // Example: if two posts in one page share display URL X, the first adds X
                        // and is kept, and the second finds X and is skipped.
                        if (str2 != null && !hashSet.contains(str2)) {
                            hashSet.add(str2);
                            arrayList2.add(new ExploreShowData(insPostData, false));
                        }
                    }
                    // New entries go after the existing items and keep the page's order.
                    arrayList.addAll(arrayList2);
                    // The optional callback runs only after a non-null list was merged.
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                // Both calls run whether or not a list arrived, so the UI also leaves its loading
                // state when the page failed.
                exploreFragment.submitItems();
                exploreFragment.setLoading(false);
            } else if (i == 4) {
                Call callbackWrapper = (Call) this.target;
                retrofit2.Callback callback = (retrofit2.Callback) this.host;
                Throwable th = (Throwable) this.payload;
                callback.onFailure(callbackWrapper, th);
            } else {
                Call callbackWrapper = (Call) this.target;
                retrofit2.Callback callback = (retrofit2.Callback) this.host;
                retrofit2.Response response = (retrofit2.Response) this.payload;
                // A call cancelled before delivery reports failure with an IOException reading
                // Canceled instead of passing the response on.
                if (callbackWrapper.isCanceled()) {
                    callback.onFailure(callbackWrapper, new IOException("Canceled"));
                } else {
                    callback.onResponse(callbackWrapper, response);
                }
            }
        } else {
            BatchBean batchBean = (BatchBean) this.target;
            BatchDownloadActivity batchDownloadActivity = (BatchDownloadActivity) this.host;
            String str6 = (String) this.payload;
            // The start event goes to analytics only when the application instance is set, and the
            // same bundle also goes to the local logger.
            App app = App.instance;
            Bundle bundle = new Bundle();
            bundle.putString("type", "select");
            if (!(app == null)) {
                FirebaseAnalytics.getInstance(app).a.zzy("collect_detail_parse_start", bundle);
                AnalyticsLogger.LogEventMessage logEvent = new AnalyticsLogger.LogEventMessage("collect_detail_parse_start", bundle);
                Logger2.Printer printer = Logger2.printer;
                printer.log(logEvent);
            }
            // The media id is the timeline node's type, and only collect beans have one. A null id
            // skips the request and goes straight to the failure path.
            if (!batchBean.isCollect()) {
                str = null;
            } else {
                str = batchBean.getTimelineDataNode().getType();
            }
            if (str != null) {
                String str7;
                // A cookie lookup that throws falls back to an empty string. getCookie returns
                // null when no cookie exists, and then no request is built.
                try {
                    str7 = CookieManager.getInstance().getCookie("https://www.instagram.com/");
                } catch (Exception e) {
                    e.printStackTrace();
                    str7 = "";
                }
                Logger2.Printer printer3 = Logger2.printer;
                printer3.log(new CollectDetailLog(str));
                HttpClientHolder httpClientHolder = HttpClientHolder.INSTANCE;
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.get();
                Request request;
                // The request carries the session cookie, a fixed mobile browser user agent and an
                // app id header, and it targets the media info endpoint for this id.
                if (str7 != null) {
                    requestBuilder.addHeader("cookie", str7);
                    requestBuilder.addHeader("user-agent",
                            "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36");
                    requestBuilder.addHeader("x-ig-app-id", "IG_APP_ID_PLACEHOLDER");
                    requestBuilder.url("https://i.instagram.com/api/v1/media/" + str + "/info/");
                    request = requestBuilder.build();
                } else {
                    request = null;
                }
                ParseResult2 requestItemInfo;
                // executeRequest hands back its parsed result directly, so run() waits for it. The
                // follow-up UI work is posted with runOnUiThread.
                if (request != null) {
                    requestItemInfo = new AppSupport(1).executeRequest(request, ItemsJsonParser.INSTANCE);
                } else {
                    requestItemInfo = null;
                }
                if (requestItemInfo != null) {
                    InsPostData insPostData2 = (InsPostData) requestItemInfo.getData();
                    printer3.log(new DownloadCodeLogMessage(requestItemInfo));
                    // Only code 2000 with non-null data counts as success. The post is converted
                    // into a download task for the original URL and handed to the UI thread, and
                    // the return skips the failure report.
                    if (requestItemInfo.getCode() == 2000 && insPostData2 != null) {
                        DownloadTask2 convert = PostConverter.convert(str6, insPostData2);
                        printer3.log(new DownloadTaskLogMessage(convert));
                        batchDownloadActivity.runOnUiThread(new DispatchRunnable(convert, batchDownloadActivity));
                        return;
                    }
                }
            }
            App app2 = App.instance;
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", "select");
            // The failure event records only the id's length. A 19-character id gives collectId:
            // 19, and a null id gives collectId: null because StringBuilder writes a null Integer
            // as null.
            StringBuilder sb = new StringBuilder("collectId: ");
            if (str != null) {
                num = Integer.valueOf(str.length());
            }
            bundle2.putString("site", sb.append(num).toString());
            if (!(app2 == null)) {
                FirebaseAnalytics.getInstance(app2).a.zzy("collect_detail_parse_failed", bundle2);
                AnalyticsLogger.LogEventMessage logEvent3 = new AnalyticsLogger.LogEventMessage("collect_detail_parse_failed", bundle2);
                Logger2.Printer printer4 = Logger2.printer;
                printer4.log(logEvent3);
            }
            // Whatever failed, the original URL is handed to UrlDownloadRunnable on the UI thread
            // as a fallback.
            batchDownloadActivity.runOnUiThread(new UrlDownloadRunnable(str6, 0));
        }
    }

    /**
     * Failure callback for ClickHandler: runnable is the caller's failure action and str is the
     * URL that was requested.
     */
    public DispatchTask(ClickHandler clickHandler, Runnable runnable, String str) {
        this.kind = 0;
        this.target = clickHandler;
        this.host = runnable;
        this.payload = str;
    }

    /**
     * Batch detail fetch: str is the original post URL, used both for conversion and for the
     * fallback download.
     */
    public DispatchTask(BatchBean batchBean, BatchDownloadActivity batchDownloadActivity, String str) {
        this.kind = 1;
        this.target = batchBean;
        this.host = batchDownloadActivity;
        this.payload = str;
    }

    /**
     * str is the source URL and str2 is the media URL.
     */
    public DispatchTask(BrowserJsHolder browserJsHolder, String str, String str2) {
        this.kind = 2;
        this.target = browserJsHolder;
        this.payload = str;
        this.host = str2;
    }

    public DispatchTask(Call callbackWrapper, retrofit2.Callback callback, Throwable th) {
        this.kind = 4;
        this.target = callbackWrapper;
        this.host = callback;
        this.payload = th;
    }

    public DispatchTask(Call callbackWrapper, retrofit2.Callback callback, retrofit2.Response response) {
        this.kind = 5;
        this.target = callbackWrapper;
        this.host = callback;
        this.payload = response;
    }

    public DispatchTask(ExploreFragment exploreFragment, List list, kotlin.jvm.functions.Function0 function0) {
        this.kind = 3;
        this.target = exploreFragment;
        this.host = list;
        this.payload = function0;
    }
}
