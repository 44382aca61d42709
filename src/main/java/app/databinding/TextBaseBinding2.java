/*
 * Abstract binding for the dialog_detect layout that exposes one TextView, tvText; inflate()
 * creates an instance with no parent that is not attached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public abstract class TextBaseBinding2 extends ViewDataBinding {
    public static final int NONE;
    public final TextView tvText;

    static {
        NONE = 0;
    }

    /**
     * tvText is the second of the two TextView parameters, so a subclass that swaps them compiles
     * but stores the wrong view.
     */
    public TextBaseBinding2(Object bindingComponent, View view, int localFieldCount, TextView tvFirst, TextView tvText) {
        super(bindingComponent, view, localFieldCount);
        this.tvText = tvText;
    }

    public static TextBaseBinding2 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_detect, null, false);
    }
}
