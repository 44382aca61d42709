/*
 * Creates a RefreshFooter from a Context and a LayoutProvider.
 */
package app.refresh;

import android.content.Context;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

public interface FooterFactory {
  RefreshFooter createFooter(Context c, LayoutProvider p);
}
