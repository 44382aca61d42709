package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for a tabbed screen. Of its five views, only clActionBar and ivBack are kept. vpContainer,
 * navView and versionCode are not stored.
 */
public abstract class TabsBinding
        extends ViewDataBinding {


    public TabsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clActionBar, ImageView ivBack, ViewPager2 vpContainer, TabLayout navView, TextView versionCode) {
        super(bindingComponent, root, localFieldCount);
        this.clActionBar = clActionBar;
        this.ivBack = ivBack;
    }

    public final ConstraintLayout clActionBar;
    public final ImageView ivBack;
}
