/*
 * Abstract binding that holds an item layout's icon, detail container and seven text views as
 * public final fields. It also offers an inflate helper tied to R.layout.layout_qa_item.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {

    // Always 0; not read by this class.
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout parent;
    public final ImageView ivIcon;
    public final LinearLayout clDetail;
    public final TextView header;
    public final TextView text;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The arguments come in a different order from the fields: the seven text views arrive as
     * text1 to text5, then text, then header. A subclass must follow this parameter list rather
     * than the field order.
     */
    public ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout parent, ImageView ivIcon, LinearLayout clDetail, TextView text1
            , TextView text2, TextView text3, TextView text4, TextView text5, TextView text
            , TextView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parent = parent;
        this.ivIcon = ivIcon;
        this.clDetail = clDetail;
        this.header = header;
        this.text = text;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

  public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate builds the binding registered for this layout. root supplies layout
    // parameters and, when attachToRoot is true, also receives the inflated view as a child.
    return DataBindingUtil.inflate(inflater, R.layout.layout_qa_item, root, attachToRoot);
  }
}
