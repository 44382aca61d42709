package lottie.assets;

import utils.LogUtils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.core.MultiKindHolder;

import java.util.HashMap;
import java.util.Map;

public class FontAssets {
    public final MultiKindHolder keyCache = new MultiKindHolder(8);
    public final Map<MultiKindHolder, Typeface> typefaces = new HashMap<>();
    public final Map<String, Typeface> typefacesByName = new HashMap<>();
    public final AssetManager assets;
    public String extension = ".ttf";

    /**
     * Only a View callback can supply a Context. Without one, assets stays null and no font can be
     * read from it.
     */
    public FontAssets(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            LogUtils.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View)callback).getContext().getAssets();
        }

    }
}
