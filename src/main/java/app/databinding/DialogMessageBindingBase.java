/*
 * Keeps final references to a dialog's message and OK text views, which a subclass sets once
 * through the constructor. The binding component, root view and local field count go straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMessageBindingBase extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatTextView messageText;
    public final AppCompatTextView okText;

    static {
        NONE = 0;
    }

    public DialogMessageBindingBase(Object dataBindingComponent, View root, int localFieldCount
            , AppCompatTextView messageText, AppCompatTextView okText, AppCompatTextView titleText) {
        super(dataBindingComponent, root, localFieldCount);

        this.messageText = messageText;
        this.okText = okText;
    }
}
