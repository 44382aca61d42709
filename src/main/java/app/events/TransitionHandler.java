package app.events;

import app.refresh.LayoutProvider;
import util.enums.TransitionState;

/**
 * Callback given the event together with its previous and new state.
 */
public interface TransitionHandler {
	void onTransition(LayoutProvider event, TransitionState from, TransitionState to);
}
