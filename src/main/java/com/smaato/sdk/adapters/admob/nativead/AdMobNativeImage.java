package com.smaato.sdk.adapters.admob.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

/**
 * One native ad image (its drawable and where it came from) in the mediation mapper's form,
 * shown at its own size.
 */
public class AdMobNativeImage extends NativeAd.Image {

    private final Drawable drawable;
    private final Uri uri;

    public AdMobNativeImage(Drawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return 1.0;
    }
}
