/*
 * Abstract base shared by two toolbar-like layouts, with one constructor for each layout's set of
 * views; both only pass the component, root and field count to ViewDataBinding and store none of
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBinding
        extends ViewDataBinding {

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, AppCompatImageView ivBackIcon, RecyclerView rvList, TextView tvLabel) {
        super(bindingComponent, root, localFieldCount);
    }


    /**
     * ActionBarBinding uses this overload, which the ConstraintLayout and ImageView parameter
     * types tell apart from the other one.
     */
    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clActionBar, ImageView ivBack, TextView tvGotIt, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
    }

}
