// Stand-in for the ad SDK's cookie record (cookie.CookieData, not served): a named set of string values.
package cookie;

import java.util.LinkedHashMap;
import java.util.Map;

public class CookieData {
    public final String name;
    public final Map<String, String> values = new LinkedHashMap<>();

    public CookieData(String name) {
        this.name = name;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }
}
