/*
 * Forwards platform Spatializer state changes to a TrackSelector: both the availability and the
 * enabled-state callbacks call updateSpatializer on the selector given at construction.
 */
package app.media;

import android.media.Spatializer;

import collect.Ordering;

public class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {

    public final TrackSelector selector;

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        TrackSelector selector = this.selector;
        Ordering<Integer> events = TrackSelector.SPATIALIZER_EVENTS;
        // The flag passed in is dropped, so updateSpatializer gets no hint of which change
        // happened or its new value.
        selector.updateSpatializer();
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        TrackSelector selector = this.selector;
        Ordering<Integer> events = TrackSelector.SPATIALIZER_EVENTS;
        selector.updateSpatializer();
    }

    public SpatializerStateListener(TrackSelector selector) {
        this.selector = selector;
    }
}
