package app.refresh;

import android.content.Context;

/**
 * Creates the footer component for the layout given by p.
 */
public interface FooterFactory {
  RefreshFooter createFooter(Context c, LayoutProvider p);
}
