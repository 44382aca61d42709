/*
 * Abstract base for the onboarding steps layout that receives twelve views but keeps only the
 * anonymous title and the two step labels; the other nine are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class StepsBinding2
        extends ViewDataBinding {

    public final TextView tvAnonymousTitle;
    public final AppCompatTextView tvStep1;
    public final TextView tvStep2;


    /**
     * Parameters follow the alphabetical order of the view ids, from clStep2 to tvStep2, and a
     * subclass must pass its mapped views in that order.
     */
    public StepsBinding2(Object bindingComponent, View root, int localFieldCount,
                         ConstraintLayout clStep2,
                         Guideline hCenter,
                         ImageView imageView,
                         AppCompatImageView ivStep1,
                         AppCompatImageView ivStep2,
                         RelativeLayout rlStep1,
                         Space space1,
                         Space space2,
                         TextView tvAnonymousTitle,
                         TextView tvStart,
                         AppCompatTextView tvStep1,
                         TextView tvStep2
    ) {
        super(bindingComponent, root, localFieldCount);

        this.tvAnonymousTitle = tvAnonymousTitle;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
    }
}
