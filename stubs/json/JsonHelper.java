// Stand-in for the ad SDK's Gson helper (json.JsonHelper, not served): key checks and string reads on a JsonObject.
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonHelper {
    /** True when the key is present and not JSON null. */
    public static boolean hasKey(JsonObject obj, String key) {
        return obj != null && obj.has(key) && !obj.get(key).isJsonNull();
    }

    public static String getString(JsonObject obj, String key, String fallback) {
        if (!hasKey(obj, key)) {
            return fallback;
        }
        JsonElement el = obj.get(key);
        return el.isJsonPrimitive() ? el.getAsString() : fallback;
    }
}
