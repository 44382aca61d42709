/*
 * Abstract binding for the saved-media layout, holding its MySavedMediaView and the
 * TrendingViewModel that setViewModel assigns in a concrete subclass. inflate creates it from
 * fragment_content_collect through DataBindingUtil.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.trending.TrendingViewModel;

import selnevia.instagram.video.downloader.photo.view.view.MySavedMediaView;

public abstract class SavedMediaBinding
        extends ViewDataBinding {
    public final MySavedMediaView savedMediaView;
    /**
     * Not final because setViewModel replaces it; it is null until the first call, and the
     * subclass treats null as having no data.
     */
    public TrendingViewModel viewModel;
    public static final int DEFAULT_MODE = 0;


    public SavedMediaBinding(Object bindingComponent, View root, int localFieldCount, MySavedMediaView savedMediaView) {
        super(bindingComponent, root, localFieldCount);
        this.savedMediaView = savedMediaView;
    }

    public abstract void setViewModel(TrendingViewModel viewModel);

  public static SavedMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_content_collect, root, attachToRoot);
  }
}
