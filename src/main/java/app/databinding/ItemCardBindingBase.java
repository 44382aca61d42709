/*
 * Keeps final references to a card item's ConstraintLayout, icon image and title text, which a
 * subclass supplies once through the constructor. The binding component, root view and field count
 * go on to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBindingBase extends ViewDataBinding {

    public static final int NONE;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final TextView titleText;

    static {
        NONE = 0;
    }

    public ItemCardBindingBase(Object bindingComponent, View view, int i
            , ConstraintLayout rootLayout, AppCompatImageView iconImage, TextView titleText, View arrowView) {
        super(bindingComponent, view, i);

        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
