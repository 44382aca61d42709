/*
 * Abstract ViewDataBinding base that a subclass feeds with the root view, its local field count
 * and fifteen views in a fixed order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base that keeps only tvStep2 as a field out of all the views it is given.
 */
public abstract class EditBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor, so it always refers to the view passed as the last
     * argument.
     */
    public final TextView tvStep2;

    /**
     * Callers must keep this argument order, since most neighbouring parameters share a type. The
     * other fourteen views are dropped once the call returns.
     */
    public EditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clStep1, EditText etInsUrl, Guideline hCenter
            , AppCompatImageView ivStep1, AppCompatImageView ivStep2, LinearLayout llShare
            , LinearLayout llShareCopy, LinearLayout llShareMessages, LinearLayout llShareMessenger, TextView tvDownload
            , AppCompatTextView tvGuideStoryTips, AppCompatTextView tvGuideTitle2, TextView tvPaste
            , AppCompatTextView tvStep1, TextView tvStep2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStep2 = tvStep2;
    }

}
