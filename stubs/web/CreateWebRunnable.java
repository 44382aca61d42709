// Stand-in for the Mads ad SDK's web view set-up (web.CreateWebRunnable, not served): puts the page's WebView in the container and loads the url.
package web;

import android.widget.FrameLayout;

import com.brivatix.mads.webview.WebViewActivity;

public class CreateWebRunnable implements Runnable {
    private final WebViewActivity activity;
    private final FrameLayout parent;
    private final FrameLayout.LayoutParams layoutParams;

    public CreateWebRunnable(WebViewActivity activity, FrameLayout parent, FrameLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.parent = parent;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        WebFragment page = activity.webFragment;
        if (page == null || activity.isFinishing()) {
            return;
        }
        parent.addView(page.webView, layoutParams);
        page.webView.loadUrl(activity.url);
    }
}
