/*
 * Holds one process-wide MultiKindHolder built through the marker constructor, hence kind 0.
 */
package app.core;

import marker.ConstructorMarker;

public class SharedInstances {
    public static final MultiKindHolder shared = new MultiKindHolder((ConstructorMarker) null);
}
