package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for a tabbed screen. Of its five views, only container and ivIcon are kept. vpContainer,
 * navView and versionCode are not stored.
 */
public abstract class TabsBinding
        extends ViewDataBinding {


    public TabsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, ImageView ivIcon, ViewPager2 vpContainer, TabLayout navView, TextView versionCode) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.ivIcon = ivIcon;
    }

    public final ConstraintLayout container;
    public final ImageView ivIcon;
}
