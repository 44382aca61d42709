package ad.markup;

import com.google.gson.g_2;
import com.google.gson.i_2;
import com.google.gson.j_2;

import admodel.AdModel;

public class PlacementAdMarkup extends AdMarkup {
    public final String placementReferenceId;
    public final String rawJson;

    /**
     * Needs a non-empty "ads" array whose first entry has placement_reference_id. Only that first
     * ad is kept, as JSON text.
     */
    public PlacementAdMarkup(i_2 json, String[] impressionTrackers) {
        this.impressions = impressionTrackers;
        g_2 firstAd = json.G("ads").B(0);
        this.placementReferenceId = firstAd.u().F("placement_reference_id").y();
        this.rawJson = firstAd.u().toString();
    }

    @Override
    public String getEventId() {
        // Each call re-parses rawJson and builds a new AdModel.
        return buildAdModel().getEventId();
    }

    public AdModel buildAdModel() {
        i_2 payload = j_2.b(this.rawJson).u();
        AdModel model = new AdModel(payload);
        // The stored reference id overrides whatever the parsed payload holds.
        model.placementId = this.placementReferenceId;
        model.placement = true;
        return model;
    }

    @Override
    public int getKind() {
        return 2;
    }
}
