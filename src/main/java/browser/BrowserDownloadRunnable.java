/*
 * Starts the media selection flow in the in-app browser. It logs an analytics event and builds a
 * fresh media bean from the page's head URL, user name and description. It then shows a selection
 * dialog sized to the activity's layout. When the collect count is not exactly one, it schedules
 * the page script to start collecting media. The bean and dialog are stored on the shared holder,
 * where JsonResultRunnable later adds items and rebinds the dialog.
 */
package browser;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.billingclient.api.v_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.dialog2.SelectMediaDialog;

import app.databinding.DrawerBinding;

import app.ui.EventLogger;

import logging.Logger2;

public final class BrowserDownloadRunnable implements Runnable {

    /**
     * The values are read from the refs' element fields when run executes and are cast to String.
     */
    public final ObjectRef headUrl;
    public final ObjectRef userName;
    public final ObjectRef describe;
    public final boolean fromStory;
    public final int collectNum;
    public final BrowserJsHolder holder;

    public BrowserDownloadRunnable(BrowserJsHolder browserJsHolder, ObjectRef headUrlRef, ObjectRef userNameRef, ObjectRef describeRef, int collectNum, boolean fromStory) {
        this.holder = browserJsHolder;
        this.headUrl = headUrlRef;
        this.userName = userNameRef;
        this.describe = describeRef;
        this.collectNum = collectNum;
        this.fromStory = fromStory;
    }

    @Override
    public final void run() {
        BrowserJsHolder holder = this.holder;
        ObjectRef headUrl = this.headUrl;
        ObjectRef userName = this.userName;
        ObjectRef describe = this.describe;

        int collectNum = this.collectNum;
        boolean fromStory = this.fromStory;

        MainActivity activity = holder.activity;

        // Report that the media selection dialog is shown
        final Bundle bundle = new Bundle();
        // The event's from value is story for story pages and normal otherwise.
        String from = fromStory
            ?
            "story"
            : "normal";
        bundle.putString("from", from);
        // Without an activity, both the Firebase event and the internal event log are skipped.
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).logEvent("browser_download_select_show", bundle);
            EventLogger.logEvent("browser_download_select_show", bundle, Logger2.Companion);
        }

        // A new bean replaces any previous one. Its item list starts empty and fills as
        // JsonResultRunnable appends collected items.
        holder.mediaBean = new BrowserMediaBean((String) headUrl.element, (String) userName.element, (String) describe.element);
        BrowserMediaBean browserMediaBean = holder.mediaBean;
        if (browserMediaBean != null) {
            browserMediaBean.setCollectNum(collectNum);
        }
        BrowserMediaBean mediaBean = holder.mediaBean;

        if (mediaBean != null) {
            mediaBean.setMediaItemList(new ArrayList<>());
        }

        // Called after the new bean is set up and before the new dialog is created and stored.
        holder.destroy();

        // The dialog height covers the pager and the item row
        DrawerBinding drawerBinding = holder.activity.binding;
        int itemHeight = 0;
        ViewGroup pager;
        int pagerHeight;
        if (drawerBinding != null && (pager = drawerBinding.viewPager) != null) {
            pagerHeight = pager.getHeight();
        } else {
            pagerHeight = 0;
        }
        DrawerBinding drawerBinding2 = holder.activity.binding;
        if (drawerBinding2 != null) {
            LinearLayout llItem1 = drawerBinding2.llBottom;
            if (llItem1 != null) {
                itemHeight = llItem1.getHeight();
            }
        }
        // A missing binding or view counts as 0. For example, a pager 1500 px tall plus a bottom
        // row 200 px tall gives a 1700 px dialog.
        int dialogHeight = pagerHeight + itemHeight;
        SelectMediaDialog selectMediaDialog = new SelectMediaDialog(holder.activity, dialogHeight);
        holder.selectMediaDialog = selectMediaDialog;
        v_2.m(selectMediaDialog);

        // Unless exactly one item is collected, start collecting data after a short delay
        if (collectNum != 1) {
            // If the app instance or its main handler is null, collection is never scheduled.
            App app = App.instance;
            if (app != null) {
                Handler mainHandler = app.mainHandler;
                if (mainHandler != null) {
                    // Type 2 reaches ActionRunnable's default branch, which calls startCollectData
                    // in the web view after 200 ms.
                    mainHandler.postDelayed(new ActionRunnable(holder, 2), 200L);
                }
            }
        }
    }
}
