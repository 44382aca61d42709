/*
 * Abstract binding for a screen with an action bar, a logo, two icons, tabs and a ViewPager2, plus
 * a SessionViewModel slot. Subclasses receive the views in constructor order and implement
 * setState(); in MainActivityBinding2 that stores the model in state and schedules the icon
 * updates.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.batch.SessionViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
   /**
    * Not final: setState() assigns it and the concrete binding reads it during executeBindings(),
    * so it stays null until a state is set.
    */
   public SessionViewModel state;
   public final ConstraintLayout actionBar;
   public final ImageView logoImage;
   public final AppCompatImageView ivLeftIcon;
   public final AppCompatImageView ivRightIcon;
   public final TabLayout tabLayout;
   public final TextView titleText;
   public final ViewPager2 viewPager;

   public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout actionBar, ImageView logoImage, AppCompatImageView ivLeftIcon, AppCompatImageView ivRightIcon, TabLayout tabLayout, TextView titleText, ViewPager2 viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.actionBar = actionBar;
      this.logoImage = logoImage;
      this.ivLeftIcon = ivLeftIcon;
      this.ivRightIcon = ivRightIcon;
      this.tabLayout = tabLayout;
      this.titleText = titleText;
      this.viewPager = viewPager;
   }

   public abstract void setState(SessionViewModel viewModel);
}
