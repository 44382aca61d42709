/*
 * Abstract base for a list layout that keeps the RecyclerView and change label it is given;
 * tvTitle is taken by the constructor but not stored, and the rest goes to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3
        extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;
    public final RecyclerView rvList;
    public final TextView tvChange;

    public RecyclerBinding3(Object bindingComponent, View root, int localFieldCount, RecyclerView rvList, TextView tvChange, TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvList = rvList;
        this.tvChange = tvChange;

    }
}
