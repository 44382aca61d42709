// Stand-in for the ad SDK's app-set-id fetcher (app.appset.AppSetIdFetcher, not served): holds the id and the cookie sender.
package app.appset;

import cookie.CookieSender;

public class AppSetIdFetcher {
    public String appSetId;
    public final CookieSender cookieSender;

    public AppSetIdFetcher(CookieSender cookieSender) {
        this.cookieSender = cookieSender;
    }
}
