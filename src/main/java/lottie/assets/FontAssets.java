/*
 * Holds font lookup state for a Lottie drawable: a typeface cache keyed by a reusable MutablePair,
 * a cache keyed by name, a default ".ttf" extension, and the AssetManager of the hosting view.
 * Only the constructor has code; when the callback is not a View it logs a warning and leaves
 * assets null.
 */
package lottie.assets;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontAssets {
    /**
     * A single mutable key instance, kept so lookups need not allocate a new pair.
     */
    public final MutablePair<String> keyCache = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> typefaces = new HashMap<>();
    public final Map<String, Typeface> typefacesByName = new HashMap<>();
    public final AssetManager assets;
    public String extension = ".ttf";

    public FontAssets(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View)callback).getContext().getAssets();
        }

    }
}
