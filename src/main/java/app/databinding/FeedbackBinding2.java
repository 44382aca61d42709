/*
 * Abstract binding that holds four views of a form as final fields: a Button, two EditTexts and a
 * ContentLoadingProgressBar. Its constructor assigns them once, from views a subclass has already
 * found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackBinding2 extends ViewDataBinding {
  public final Button btnSubmit;

  public final EditText etDetail;

  public final EditText etEmail;

  public final ContentLoadingProgressBar progressBar;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; FeedbackBindingImpl passes 0.
   */
  public FeedbackBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etDetail, EditText etEmail, ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etDetail = etDetail;
    this.etEmail = etEmail;
    this.progressBar = progressBar;
  }
}
