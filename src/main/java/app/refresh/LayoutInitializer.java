/*
 * Receives a Context and a LayoutProvider to set up a layout.
 */
package app.refresh;

import android.content.Context;

public interface LayoutInitializer {
  void initialize(Context c, LayoutProvider p);
}
