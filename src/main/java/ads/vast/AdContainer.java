/*
 * Holds a VAST Ad together with a model of a type the caller chooses. The constructor passes each
 * argument to requireNonNull with a message before storing it in a public final field.
 */
package ads.vast;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.Ad;

public class AdContainer<VastModel> {

    @NonNull
    public final Ad ad;
    @NonNull
    public final VastModel model;

    public AdContainer(@NonNull Ad ad, @NonNull VastModel model) {
        Objects.requireNonNull(ad, "Parameter ad cannot be null for AdContainer::new");
        Objects.requireNonNull(model, "Parameter model cannot be null for AdContainer::new");
        this.ad = ad;
        this.model = model;
    }
}
