// Stand-in for the Mads ad SDK's offline URL list (offline.OfflineUrls, not served): no pages are cached offline, so the list is empty.
package offline;

import java.util.ArrayList;

public final class OfflineUrls {
    public static ArrayList<String> getUrls(boolean refresh) {
        return new ArrayList<>();
    }
}
