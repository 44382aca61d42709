/*
 * Abstract data-binding base for a dialog layout. Its constructor takes a close icon, three
 * icon-and-label pairs, a top picture, and continue, description and confirm texts, and it hands
 * the component, root view and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDialogBinding extends ViewDataBinding {
    public BaseDialogBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivClose, ImageView ivRight1, ImageView ivRight2, ImageView ivRight3, ImageView ivTopPic, TextView tvContinue, TextView tvDesc, TextView tvRight1, TextView tvRight2, TextView tvRight3, TextView tvSure) {
        super(bindingComponent, view, localFieldCount);
    }

}
