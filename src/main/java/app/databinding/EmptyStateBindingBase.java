/*
 * Keeps final references to the views of an empty-state screen: an icon image and four text views.
 * A subclass supplies them once through the constructor. The binding component, root view and
 * local field count go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBindingBase extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView messageText;
    public final TextView actionText;

    public EmptyStateBindingBase(Object bindingComponent, View view, int i, ImageView iconImag,
                                 Space spaceView, TextView titleText, TextView
                                         subtitleText, TextView messageText, TextView
                                         actionText) {
        // i is the number of observable local fields that ViewDataBinding reserves for this
        // binding.
        super(bindingComponent, view, i);
        this.iconImage = iconImag;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.actionText = actionText;
    }
}
