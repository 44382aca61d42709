// Stand-in for the ad SDK's built-in drawables (drawable.DrawableResource, not served): the close button images, from the platform's close icon.
package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

public enum DrawableResource {
    INTERSTITIAL_CLOSE_BUTTON_NORMAL(255),
    INTERSTITIAL_CLOSE_BUTTON_PRESSED(128);

    private final int alpha;

    DrawableResource(int alpha) {
        this.alpha = alpha;
    }

    public Drawable getDrawable(Context context) {
        Drawable drawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel).mutate();
        drawable.setAlpha(alpha);
        return drawable;
    }
}
