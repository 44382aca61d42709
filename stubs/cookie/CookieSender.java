// Stand-in for the ad SDK's cookie sender (not served): where AppSetIdFetcher hands its cookie.
package cookie;

public interface CookieSender {
    void send(CookieData data, Object callback, boolean urgent);
}
