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
 * Abstract base that keeps only tvSwitchTxt as a field out of all the views it is given.
 */
public abstract class EditBinding extends ViewDataBinding {

    public final TextView tvSwitchTxt;

    /**
     * Subclasses pass views positionally. The AppCompatTextView and LinearLayout runs share types,
     * so a reordering would compile unnoticed.
     */
    public EditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clContainer, EditText etInput, Guideline guideline2
            , AppCompatImageView ivStart, AppCompatImageView ivTopicTriangle, LinearLayout llTopic1
            , LinearLayout llTopic2, LinearLayout llTopic3, LinearLayout llTopic4, TextView tvCancel
            , AppCompatTextView tvHeadline, AppCompatTextView tvHeadline2, TextView tvHighlight
            , AppCompatTextView tvInputCount, TextView tvSwitchTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSwitchTxt = tvSwitchTxt;
    }

}
