/*
 * Callback interface with one method that receives a LayoutProvider on each event.
 */
package app.events;

import app.refresh.LayoutProvider;

public interface EventListener2 {
	void onEvent(LayoutProvider event);
}
