/*
 * Holds static no-op track selection hooks: isSpatializationSupported returns false for any input,
 * and setEnabled, release and reset leave the selection untouched.
 */
package app.media;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.List;

public final class SelectionUtils {

    public static boolean isSpatializationSupported(
            TrackSelection selection,
            long queueDurationUs,
            Chunk chunk,
            List mediaChunks) {
        return false;
    }

    public static void setEnabled(TrackSelection selection, boolean enabled) {}

    public static void release(TrackSelection selection) {}

    public static void reset(TrackSelection selection) {}
}
