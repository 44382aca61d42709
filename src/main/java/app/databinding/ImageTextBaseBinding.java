/*
 * Abstract ViewDataBinding base for a layout with an icon and a text view; it keeps those two
 * views as public final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvText;

    /**
     * Forwards the binding component, root and local field count to ViewDataBinding, then keeps
     * ivIcon and tvText, both marked non-null.
     */
    public ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clRoot, ImageView ivIcon, androidx.appcompat.widget.AppCompatImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivDelete, LinearLayout llBottom, android.widget.LinearLayout llDeleteRoot, android.widget.LinearLayout llRoot, android.widget.LinearLayout llSelectRoot, androidx.appcompat.widget.AppCompatTextView tvSelectedNum, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }
}
