/*
 * Receives a LayoutProvider together with the RefreshState it moved from and the one it moved to.
 */
package app.events;

import app.refresh.LayoutProvider;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface TransitionHandler {
	void onTransition(LayoutProvider event, RefreshState from, RefreshState to);
}
