/*
 * Abstract ViewDataBinding base that keeps the ComposeView handed in by a subclass, such as
 * ComposeContentBinding, as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBaseBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    public ComposeHostBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
