/*
 * Handles an ad action by opening a deep link. It claims any ad whose deep-link URL is non-empty
 * and opens the URL through ActionUtils.openDeeplink. The result's success flag is whether that
 * open worked, and the offline path also marks the result as offline. resolveUrl returns a
 * non-HTTP URL unchanged. An HTTP URL is resolved by one of two resolver paths, chosen by the
 * "http_redirect" flag in the "mads_config" JSON. The caller's callback receives the resolver's
 * success flag and final URL.
 */
package com.brivatix.mads.action.actiontype;

import android.content.Context;
import android.text.TextUtils;

import addata.AdData;

import adaction.ActionCallback;
import adaction.ActionResult;
import adaction.ActionType;
import adaction.ActionUtils;

import com.brivatix.ads.Task;
import com.brivatix.ads.TaskHelper;

import flow.FlowState;

import org.json.JSONObject;

import redirect.UrlResolver;

import util.ConfigStore;
import util.ContextHolder;
import util.UrlUtils;

public class ActionTypeDeeplink implements ActionType {
    @Override
    public int getActionType() {
        // shouldTryHandlingAction never compares against this value, so it plays no part in
        // selecting this handler.
        return -1;
    }

    @Override
    public boolean shouldTryHandlingAction(AdData scope, int actionType) {
        // actionType is ignored; any ad with a non-empty deep-link URL is claimed whatever type
        // was requested.
        return !TextUtils.isEmpty(scope.getDeeplinkUrl());
    }

    @Override
    public ActionResult performAction(Context context, AdData scope, String url, ActionCallback callback) {
        boolean opened = ActionUtils.openDeeplink(url);
        ActionResult.Builder builder = new ActionResult.Builder(opened);
        return new ActionResult(builder);
    }

    @Override
    public ActionResult performActionWhenOffline(Context context, AdData scope, String url, ActionCallback callback) {
        boolean opened = ActionUtils.openDeeplink(url);
        ActionResult.Builder builder = new ActionResult.Builder(opened);
        builder.offline = true;

        return new ActionResult(builder);
    }

    @Override
    public void resolveUrl(String originUrl, String extraJson, final ResolveCallback callback) {
        // A URL that UrlUtils does not treat as HTTP is reported as resolved, successfully and
        // unchanged, without any network work.
        if (!UrlUtils.isHttpUrl(originUrl)) {
            callback.onResolved(true, originUrl);
            return;
        }

        int seed = FlowState.seed + 77;
        FlowState.state = seed % 128;
        // The flag stays false when the config is missing or empty, is not valid JSON, or lacks
        // "http_redirect"; parse exceptions are swallowed below.
        boolean isMandatory = false;
        try {
            String configStr = ConfigStore.getString(ContextHolder.context, "mads_config");
            if (!TextUtils.isEmpty(configStr)) {
                isMandatory = new JSONObject(configStr).optBoolean("http_redirect", false);
                int next = FlowState.state + 5;
                FlowState.seed = next % 128;
            }
        } catch (Exception e) {
        }

        if (isMandatory) {
            final String realUrl = originUrl;
            // With the flag set, resolveHttp is run inside a Task given to TaskHelper, using the
            // resolver's shared options.
            TaskHelper.getInstance().run(new Task() {
                @Override
                public void execute() throws Exception {
                    UrlResolver.getInstance().resolveHttp(realUrl, new UrlResolver.ResultCallback() {
                        @Override
                        public void onResultClick(boolean isJumpSuccess, String fullUrl) {
                            callback.onResolved(isJumpSuccess, fullUrl);
                        }
                    }, UrlResolver.getInstance().options);
                }
            }, 2);
        } else {
            // Otherwise resolve is called directly on the current thread with the browser's user
            // agent.
            UrlResolver.getInstance().resolve(browser.BrowserHelper.getInstance().getUserAgent(ContextHolder.context), originUrl, new UrlResolver.ResultCallback() {
                @Override
                public void onResultClick(boolean isJumpSuccess, String fullUrl) {
                    callback.onResolved(isJumpSuccess, fullUrl);
                }
            });
        }
    }
}
