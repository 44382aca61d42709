// Stand-in for the Smaato SDK's LinkHandler (not served): opens an ad's click URL, then runs the success or failure task.
package com.smaato.sdk.core.linkhandler;

public interface LinkHandler {
    void handleUrlOnBackGround(String url, Runnable onSuccess, Runnable onFailure);
}
