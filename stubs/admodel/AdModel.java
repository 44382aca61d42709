// Stand-in for the ad SDK's ad model (admodel.AdModel, not served): the parsed ad payload with its placement id and event id.
package admodel;

import com.google.gson.JsonObject;

import json.JsonHelper;

public class AdModel {
    public final JsonObject payload;
    public String placementId;
    public boolean placement;

    public AdModel(JsonObject payload) {
        this.payload = payload;
        this.placementId = JsonHelper.getString(payload, "placement_reference_id", null);
    }

    public String getEventId() {
        return JsonHelper.getString(payload, "event_id", null);
    }
}
