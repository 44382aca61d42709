/*
 * Abstract binding base that keeps two of the three text views it is given as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    // Always 0; not read by this class.
    public static final int DEFAULT_VALUE;
    public final TextView itemSubtitle;
    public final TextView itemSubtitle1;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * itemTitle is accepted but not stored, so this class has no field for it.
     */
    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView itemSubtitle, TextView itemSubtitle1, TextView itemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSubtitle = itemSubtitle;
        this.itemSubtitle1 = itemSubtitle1;
    }

}
