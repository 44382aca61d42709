/*
 * Builds native ad markup from a JSON string, keeping an event id and the impression strings.
 * parse is the usual entry point and returns null instead of throwing on malformed input. Equality
 * and hashing look only at the event id, and toString prints both fields in an indented block.
 */
package ad.markup;

import builders.StringBuilders;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import format.IndentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import append.StringAppender;

import json.JsonHelper;

public final class NativeAdMarkup extends AdMarkup {
    public final String eventId;

    public NativeAdMarkup(String eventId, String[] impressions) {
        this.eventId = eventId;
        this.impressions = impressions;
    }

    /**
     * Returns null when Gson rejects the text or yields no object. Without an "impression" key the
     * impressions field becomes null rather than the base class's empty array, and a missing
     * "event_id" also gives null.
     */
    public static NativeAdMarkup parse(String json) {
        JsonObject obj;
        try {
            obj = new GsonBuilder().create().fromJson(json, JsonObject.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
        if (obj == null) {
            return null;
        }
        List<String> imps = null;
        if (JsonHelper.hasKey(obj, "impression")) {
            JsonElement impEl = obj.getAsJsonArray("impression");
            Objects.requireNonNull(impEl);
            ArrayList<String> tmp = new ArrayList<>();
            Iterator<JsonElement> it = impEl.getAsJsonArray().iterator();
            while (it.hasNext()) {
                // getAsString throws for nested objects or arrays, and only the
                // JsonSyntaxException from parsing is caught above.
                tmp.add(it.next().getAsString());
            }
            imps = tmp;
        }
        String evId = JsonHelper.getString(obj, "event_id", null);
        String[] impArr = imps != null ? imps.toArray(new String[0]) : null;
        return new NativeAdMarkup(evId, impArr);
    }

    @Override
    public String getEventId() {
        return this.eventId;
    }

    @Override
    public boolean equals(Object obj) {
        // Two markups match when their event ids are equal or both null; impressions are ignored,
        // matching hashCode.
        String a, b;
        if (this == obj) {
            return true;
        }
        if (obj == null || NativeAdMarkup.class != obj.getClass()) {
            return false;
        }
        NativeAdMarkup that = (NativeAdMarkup) obj;
        a = this.eventId;
        b = that.eventId;
        if (a != null) {
            return a.equals(b);
        }
        if (b != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str;
        str = this.eventId;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("    AdMarkup {eventId='");
        StringAppender.appendQuoted(sb, eventId, '\'', ", impression=");
        return IndentUtils.appendClosing(sb, Arrays.toString(impressions), '}');
    }

    /**
     * Kind 1 marks native markup; PlacementAdMarkup reports 2.
     */
    @Override
    public int getKind() {
        return 1;
    }
}
