/*
 * Abstract binding for a selection screen with a bottom bar of select, select-all, count and
 * delete texts, a loading bar, a view stub and two included layouts. It holds the SessionViewModel
 * variable. SelectBottomBinding implements setViewModel and drives the bar's visibility from that
 * model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import app.batch.SessionViewModel;

public abstract class BaseSelectBottomBinding extends ViewDataBinding {

  public SessionViewModel mViewModel;

  public final EmptyStateBindingBase networkErrorInclude;

  public final ItemInfoBinding loginInclude;

  public final ContentLoadingProgressBar loadingBar;

  /**
   * Wraps a ViewStub. The stub's own binding exists only after the stub is inflated, so
   * getBinding() on this proxy may return null.
   */
  public final androidx.databinding.ViewStubProxy stubHolder;

  public final TextView selectAllText;

  public final TextView countText;

  public final TextView deleteText;

  public final TextView selectText;

  public BaseSelectBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, EmptyStateBindingBase networkErrorInclude,
      ItemInfoBinding loginInclude, ContentLoadingProgressBar loadingBar,
      androidx.databinding.ViewStubProxy stubHolder, TextView selectAllText, TextView countText,
      TextView deleteText, TextView selectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkErrorInclude = networkErrorInclude;
    this.loginInclude = loginInclude;
    this.loadingBar = loadingBar;
    this.stubHolder = stubHolder;
    this.selectAllText = selectAllText;
    this.countText = countText;
    this.deleteText = deleteText;
    this.selectText = selectText;
  }

  /**
   * Implementations store the model and mark it dirty so the next binding pass re-reads its
   * observables.
   */
  public abstract void setViewModel(SessionViewModel viewModel);

  public SessionViewModel getViewModel() {
    return mViewModel;
  }

}
