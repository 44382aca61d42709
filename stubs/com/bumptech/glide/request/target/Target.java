// Stands in for Glide's com.bumptech.glide.request.target.Target (Glide is not served on Maven Central):
// what a load delivers to: placeholder on start, the resource when ready, the error drawable on failure.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {
    /** Asks for the image at its own size. */
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable placeholder);
}
