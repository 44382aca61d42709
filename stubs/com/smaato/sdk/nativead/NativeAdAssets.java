// Stand-in for the Smaato SDK's NativeAdAssets (not served): the texts, rating and images of a rendered native ad.
package com.smaato.sdk.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

public interface NativeAdAssets {
    Text title();

    Text text();

    Text cta();

    Text sponsored();

    Rating rating();

    Image icon();

    List<Image> images();

    interface Text {
        String text();
    }

    interface Rating {
        double rating();
    }

    interface Image {
        Drawable drawable();

        Uri uri();
    }
}
