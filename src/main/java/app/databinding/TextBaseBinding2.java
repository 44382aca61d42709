package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder exposing tvText to subclasses.
 */
public abstract class TextBaseBinding2 extends ViewDataBinding {
    public static final int NONE;
    public final TextView tvText;

    static {
        NONE = 0;
    }

    public TextBaseBinding2(Object bindingComponent, View view, int localFieldCount, TextView tvFirst, TextView tvText) {
        super(bindingComponent, view, localFieldCount);
        this.tvText = tvText;
    }
}
