/*
 * Supplies a ViewGroup through getLayout to the refresh contracts.
 */
package app.refresh;

import android.view.ViewGroup;

public interface LayoutProvider {
    ViewGroup getLayout();
}
