/*
 * Wraps the first entry of a JSON "ads" array as placement markup, storing its placement reference
 * id and its text. Each buildAdModel call reparses that text into a new AdModel flagged as a
 * placement.
 */
package ad.markup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import admodel.AdModel;

public class PlacementAdMarkup extends AdMarkup {
    public final String placementReferenceId;
    public final String rawJson;

    /**
     * Throws if "ads" is missing, empty, or its first entry lacks placement_reference_id.
     */
    public PlacementAdMarkup(JsonObject json, String[] impressionTrackers) {
        this.impressions = impressionTrackers;
        JsonElement firstAd = json.getAsJsonArray("ads").get(0);
        this.placementReferenceId = firstAd.getAsJsonObject().get("placement_reference_id").getAsString();
        this.rawJson = firstAd.getAsJsonObject().toString();
    }

    @Override
    public String getEventId() {
        return buildAdModel().getEventId();
    }

    public AdModel buildAdModel() {
        JsonObject payload = JsonParser.parseString(this.rawJson).getAsJsonObject();
        AdModel model = new AdModel(payload);
        model.placementId = this.placementReferenceId;
        model.placement = true;
        return model;
    }

    @Override
    public int getKind() {
        return 2;
    }
}
