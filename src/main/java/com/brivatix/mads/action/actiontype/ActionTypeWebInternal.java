/*
 * Handles ad action type 3 by opening the ad in an in-app web view. Online, it always opens the
 * web view, also opens the promote card through the ad service when the ad has one, and reports
 * success. Offline, an ad with a promote card gets only the card, and the result reflects whether
 * the card opened. Without a card, the offline path chooses between InnerBrowser and the
 * ActionUtils web view, using the OfflineUrls list and the "offline_cdn_net_dialog" config.
 * resolveUrl ignores the original URL and returns the extra JSON string.
 */
package com.brivatix.mads.action.actiontype;

import android.content.Context;
import android.text.TextUtils;

import addata.AdData;
import ad.PromoteCard;

import adaction.ActionCallback;
import adaction.ActionResult;
import adaction.ActionType;
import adaction.ActionUtils;

import common.InnerBrowser;

import java.util.ArrayList;

import logging.Logger;

import offline.OfflineUrls;

import org.json.JSONObject;

import service.AdService;
import service.ServiceLocator;

import util.ConfigStore;
import util.ContextHolder;

public class ActionTypeWebInternal implements ActionType {

    @Override
    public int getActionType() {
        return 3;
    }

    @Override
    public boolean shouldTryHandlingAction(AdData scope, int actionType) {
        // This handler is chosen only when the requested type is exactly 3.
        return getActionType() == actionType;
    }

    @Override
    public ActionResult performAction(Context context, AdData scope, String url, ActionCallback callback) {
        ActionUtils.openWebView(url, scope, ActionUtils.getWebViewOption(scope));
        if (scope.getPromoteCard() != null) {
            AdService provider = ServiceLocator.getAdService();
            if (provider != null) {
                provider.openCard(context, scope, true, "cardnonbutton");
            }
        }

        // Success is reported even if the web view fails, because the return value of openWebView
        // is not used on this path.
        ActionResult.Builder builder = new ActionResult.Builder(true);
        return new ActionResult(builder);
    }

    @Override
    public ActionResult performActionWhenOffline(Context context, AdData scope, String url, ActionCallback callback) {
        PromoteCard promoteCard = scope.getPromoteCard();
        boolean didShowInner = false;
        if (promoteCard != null) {
            AdService provider = ServiceLocator.getAdService();
            if (provider != null) {
                // If no ad service is registered, didShowInner stays false and the offline result
                // reports failure.
                didShowInner = provider.openCard(context, scope, true, "cardnonbutton");
            }
            // With a card present, the method returns here and the ad URL itself is never opened
            // offline.
            ActionResult.Builder builder = new ActionResult.Builder(didShowInner);
            return new ActionResult(builder);
        }

        final String adRealUrl = scope.getAdUrl();

        boolean isCdnDialog;
        try {
            // An ad URL found in the offline list opens in the web view. Any exception here,
            // including a failed cast of the list, falls to the catch and picks the inner browser.
            if (((ArrayList) OfflineUrls.getUrls(false)).contains(adRealUrl)) {
                isCdnDialog = false;
            } else {
                String configStr = ConfigStore.getString(ContextHolder.context, "offline_cdn_net_dialog");
                if (!TextUtils.isEmpty(configStr)) {
                    // A missing key defaults to true. For example, a config of "{}" selects the
                    // inner browser, and so does a missing or empty config.
                    isCdnDialog = new JSONObject(configStr).optBoolean("is_show_inner_browser", true);
                } else {
                    isCdnDialog = true;
                }
            }
        } catch (Exception e) {
            isCdnDialog = true;
        }

        if (isCdnDialog) {
            didShowInner = InnerBrowser.open(context, scope, false);
        } else {
            didShowInner = ActionUtils.openWebView(url, scope, ActionUtils.getWebViewOption(scope));
            Logger.d("ActionTypeWebInternal", "Offline jump internal webView: no chrome open...");
        }

        ActionResult.Builder builder = new ActionResult.Builder(didShowInner);
        // The success flag here comes from whichever opener ran, unlike the online path, which
        // always reports true.
        builder.offline = true;
        return new ActionResult(builder);
    }

    @Override
    public void resolveUrl(String originUrl, String extraJson, ResolveCallback callback) {
        // The resolved value is always the extra JSON string, reported as a success, whatever the
        // original URL is.
        callback.onResolved(true, extraJson);
    }
}
