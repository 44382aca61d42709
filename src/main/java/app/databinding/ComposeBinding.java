/*
 * Abstract base binding that keeps the single ComposeView of its layout in contentCv and passes
 * the rest straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding
        extends ViewDataBinding {
    public final ComposeView contentCv;


    public ComposeBinding(Object bindingComponent, View root, int localFieldCount, ComposeView contentCv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentCv = contentCv;
    }
}
