/*
 * Abstract ViewDataBinding base for an item layout with images, a selection icon, a progress bar
 * and several text views, built on ViewDataBinding's constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class MultiViewBaseBinding extends ViewDataBinding {

    /**
     * localFieldCount is the number of observable slots a subclass registers; it is forwarded
     * unchanged.
     */
    public MultiViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clRoot, androidx.constraintlayout.widget.ConstraintLayout clImage1, ImageView ivCache, ImageView ivImg, TextView tvLock, ImageView ivSelect, ContentLoadingProgressBar progress, TextView second, TextView third, TextView tvStp) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
