// Stand-in for the Mads ad SDK's redirect resolver (redirect.UrlResolver, not served): follows no redirects, it answers the URL unresolved.
package redirect;

public final class UrlResolver {
    private static final UrlResolver INSTANCE = new UrlResolver();

    public final Object options = null;

    public static UrlResolver getInstance() {
        return INSTANCE;
    }

    public void resolveHttp(String url, ResultCallback callback, Object options) {
        callback.onResultClick(false, url);
    }

    public void resolve(String userAgent, String url, ResultCallback callback) {
        callback.onResultClick(false, url);
    }

    public interface ResultCallback {
        void onResultClick(boolean isJumpSuccess, String fullUrl);
    }
}
