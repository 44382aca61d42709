package lottie.assets;

import com.airbnb.lottie.utils.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.util.HashMap;
import java.util.Map;

public class ImageAssets {
    /**
     * Static, so every ImageAssets instance shares one lock for bitmap updates.
     */
    public static final Object lock = new Object();
    public final Context context;
    public final Map<String, LottieImageAsset> assetsById;
    public String imagesFolder;
    public ImageAssetDelegate delegate;

    /**
     * The supplied map of assets is kept only when the callback is a View.
     */
    public ImageAssets(Drawable.Callback drawableCallback, String imagesFolder, ImageAssetDelegate delegate, Map<String, LottieImageAsset> assetsById) {
        this.imagesFolder = imagesFolder;
        // make sure the folder ends with a separator
        if (!TextUtils.isEmpty(imagesFolder) && this.imagesFolder.charAt(this.imagesFolder.length() - 1) != '/') {
            this.imagesFolder = this.imagesFolder + '/';
        }

        // Outside a View, context stays null, an empty map replaces the supplied one, and the
        // delegate is never set.
        if (!(drawableCallback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assetsById = new HashMap<>();
            this.context = null;
        } else {
            this.context = ((View)drawableCallback).getContext();
            this.assetsById = assetsById;
            this.delegate = delegate;
        }

    }

    /**
     * Replaces the bitmap of the asset stored under id while holding the class-wide lock, and
     * returns the same bitmap it was given.
     */
    public final Bitmap updateBitmap(String id, Bitmap bitmap) {
        synchronized (lock) {
            assetsById.get(id).setBitmap(bitmap);
            return bitmap;
        }
    }
}
