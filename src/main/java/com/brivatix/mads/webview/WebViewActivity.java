/*
 * Shows a URL from the launching intent full screen, inside a web fragment placed in the
 * fl_foreground container, with a back button that closes the page. onCreate reads the url extra
 * and the AdData cached under "ad". It then builds a WebFragment, in local mode when the url is
 * not a network URL, and hands the attaching work to a CreateWebRunnable run through TaskHelper.
 * Each focus change reapplies immersive fullscreen flags, and onDestroy destroys the fragment if
 * one was made.
 */
package com.brivatix.mads.webview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cache.ObjectCache;

import com.brivatix.ads.TaskHelper;

import addata.AdData;

import instagram.video.downloader.story.saver.R;

import logging.Logger;

import web.CloseClickListener;
import web.CreateWebRunnable;
import web.WebFragment;

public class WebViewActivity extends FragmentActivity {
    private static final String TAG = "Mads.WebViewActivity";

    public static final int DEFAULT_CODE = 0;

    /**
     * Null when the intent has no url extra; createWebView then stops before building anything.
     */
    public String url;

    // webview容器
    public FrameLayout foregroundContainer;
    public WebFragment webFragment;

    /**
     * Read from ObjectCache during onCreate, so it reflects whatever was cached under "ad" before
     * this activity started. It may be null.
     */
    public AdData adData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.san_basic_mads_webview_layout);

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        this.adData = (AdData) ObjectCache.get("ad");

        foregroundContainer = findViewById(R.id.fl_foreground);
        ImageView mBackView = findViewById(R.id.iv_back);
        mBackView.setOnClickListener(new CloseClickListener(this, 0));

        createWebView(foregroundContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change because the system can reset these flags, for example
        // when focus leaves and returns to the window.
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Display cutout mode exists only from API 28 (P). Short edges lets the page extend into
        // the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

    }

    private void createWebView(FrameLayout parentView, FrameLayout.LayoutParams layoutParams) {
        if (TextUtils.isEmpty(url)) {
            Logger.warn(TAG, "Url is empty!");
            return;
        }

        try {
            // URLUtil treats only http and https as network URLs, so anything else, such as a file
            // path, is handled as local content.
            boolean isLocal = !URLUtil.isNetworkUrl(url);
            this.webFragment = new WebFragment(this, isLocal);
        } catch (Throwable e) {
            Logger.warn(TAG, "web view create error ::" + e.getMessage());
        }

        // The runnable is scheduled even when fragment creation threw; in that case webFragment
        // stays null.
        Runnable runner = new CreateWebRunnable(this, parentView, layoutParams);
        TaskHelper.getInstance().execute(runner, 2);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when the url was empty or fragment construction failed.
        if (webFragment != null) {
            webFragment.destroy();
        }
    }


}
