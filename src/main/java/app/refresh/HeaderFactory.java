/*
 * Creates a RefreshHeaderWithFinish from a Context and a LayoutProvider.
 */
package app.refresh;

import android.content.Context;

public interface HeaderFactory {
  RefreshHeaderWithFinish createHeader(Context c, LayoutProvider p);
}
