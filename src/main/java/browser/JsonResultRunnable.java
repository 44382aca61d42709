/*
 * Handles results from the browser page on the main thread. Type 0 parses a JSON payload into one
 * media item, decides whether its URL is already a download URL, marks it selected, appends it to
 * the holder's media bean and rebinds the selection dialog. Any other type evaluates the payload
 * as script in the web view. Parse errors escape run unchanged.
 */
package browser;

import app.download.list.InterstitialAds;

import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

import app.dialog2.SelectMediaDialog;

public final class JsonResultRunnable implements Runnable {
    public final int type;
    public final BrowserJsHolder holder;
    public final String payload;

    public JsonResultRunnable(BrowserJsHolder browserJsHolder, String value, int i) {
        this.type = i;
        this.holder = browserJsHolder;
        this.payload = value;
    }

    @Override
    public final void run() {
        try {
            switch (this.type) {
                case 0:
                    // The payload must be a JSON object, or a JSONException is thrown.
                    JSONObject root = new JSONObject(this.payload);
                    // optString returns an empty string for a missing key, and that string goes
                    // through nullIfEmpty.
                    String displayUrl = this.holder.nullIfEmpty(root.optString("displayUrl"));
                    String videoUrl = this.holder.nullIfEmpty(root.optString("videoUrl"));
                    BrowserMediaBean.MediaItemData itemData = new BrowserMediaBean.MediaItemData(displayUrl, videoUrl);
                    Logger2.Companion.log(new DealSingleDataUrlLog(displayUrl));
                    Logger2.Companion.log(new DealSingleDataVideoLog(videoUrl));

                    long collectTime = System.currentTimeMillis();
                    // The video URL takes priority, so when both URLs are present only the video
                    // URL is checked. An item with neither URL is marked incomplete.
                    if (itemData.getVideoUrl() != null) {
                        itemData.setComplete(InterstitialAds.INSTANCE.isDownloadUrl(this.holder.activity, itemData.getVideoUrl()));
                    } else if (itemData.getDisplayUrl() != null) {
                        itemData.setComplete(InterstitialAds.INSTANCE.isDownloadUrl(this.holder.activity, itemData.getDisplayUrl()));
                    } else {
                        itemData.setComplete(false);
                    }
                    itemData.setSelect(true);
                    Logger2.Companion.log(new DealSingleDataCompleteLog(itemData, collectTime));
                    Logger2.Companion.log(new BrowserJsHolder.SendDataItemLog(itemData));
                    Logger2.Companion.log(new BrowserJsHolder.SendDataMediaBeanLog(this.holder));
                    // The item is appended only while a bean and its list exist. After
                    // ActionRunnable type 0 clears the bean, results are dropped.
                    BrowserMediaBean mediaBean = this.holder.mediaBean;
                    if (mediaBean != null) {
                        List<BrowserMediaBean.MediaItemData> collections2 = mediaBean.getMediaItemList();
                        if (collections2 != null) {
                            collections2.add(itemData);
                        }
                    }
                    BrowserMediaBean mediaBean2 = this.holder.mediaBean;
                    if (mediaBean2 != null) {
                        Logger2.Companion.log(new BrowserJsHolder.SendDataSelectDialogLog(this.holder));
                        SelectMediaDialog selectMediaDialog = this.holder.selectMediaDialog;

                        if (selectMediaDialog != null) {
                            selectMediaDialog.bindMediaData(mediaBean2);
                        }
                    }
                    return;
                default:
                    this.holder.webView.evaluateJavascript(this.payload, null);
                    return;
            }
        } catch (JSONException e) {
            // Rethrow the parse error unchanged
            throw sneakyThrow(e);
        }
    }

    /**
     * Lets the checked JSONException leave run, which cannot declare it. The unchecked cast means
     * the exception is thrown as the same object, not wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
