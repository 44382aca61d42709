/*
 * Sends the App Set ID to the owning fetcher's cookie sender once the ID lookup succeeds. The ID
 * is stored on the fetcher even when it is empty.
 */
package app.appset;

import android.text.TextUtils;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

import cookie.CookieData;

public class AppSetIdListener implements OnSuccessListener<AppSetIdInfo> {
    public final AppSetIdFetcher owner;

    public AppSetIdListener(AppSetIdFetcher fetcher) {
        this.owner = fetcher;
    }

    @Override
    public void onSuccess(AppSetIdInfo info) {
        if (info != null) {
            this.owner.appSetId = info.getId();
            // A null or empty ID stops here, so no cookie event is sent for it.
            if (!TextUtils.isEmpty(this.owner.appSetId)) {
                CookieData eventInfo = new CookieData("appSetIdCookie");
                eventInfo.put("appSetId", this.owner.appSetId);
                this.owner.cookieSender.send(eventInfo, null, false);
            }
        }
    }
}
