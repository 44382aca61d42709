/*
 * Abstract binding for the topics-preferences dialog layout that keeps its icon and its
 * TopicsSelectedLayout as fields; inflate builds it through DataBindingUtil with no parent.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;

public abstract class TopicsSelectedBinding extends ViewDataBinding {
    public static final int sIncludeIndex;
    public final AppCompatImageView ivIcon;
    public final TopicsSelectedLayout topicsSelected;

    static {
        sIncludeIndex = 0;
    }

    /**
     * The icon is taken from the fourth argument and the topics layout from the fifth.
     */
    public TopicsSelectedBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView appCompatImageView, TopicsSelectedLayout topicsSelectedLayout, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.ivIcon = appCompatImageView;
        this.topicsSelected = topicsSelectedLayout;
    }

  /**
   * No root is given, so the caller must add the returned binding's root view to a parent itself.
   */
  public static TopicsSelectedBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_topics_preferences, null, false);
  }
}
