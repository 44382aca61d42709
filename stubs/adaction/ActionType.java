// Stand-in for the Mads ad SDK's click action contract (adaction.ActionType, not served): what an action type implements.
package adaction;

import android.content.Context;

import addata.AdData;

public interface ActionType {
    int getActionType();

    boolean shouldTryHandlingAction(AdData scope, int actionType);

    ActionResult performAction(Context context, AdData scope, String url, ActionCallback callback);

    ActionResult performActionWhenOffline(Context context, AdData scope, String url, ActionCallback callback);

    void resolveUrl(String originUrl, String extraJson, ResolveCallback callback);

    interface ResolveCallback {
        void onResolved(boolean success, String url);
    }
}
