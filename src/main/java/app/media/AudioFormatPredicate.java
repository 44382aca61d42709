/*
 * Decides, under the track selector's lock, whether an audio format passes the spatialization
 * filter. Every format passes when spatialization is off in the parameters, disabled on the
 * selector, or the format has two or fewer channels. Otherwise Dolby MIME types pass below API 32
 * or when no supported spatializer exists. Other formats fail below API 32, and all remaining
 * cases pass only if the spatializer is available, enabled and able to spatialize the format.
 */
package app.media;

import base.Predicate;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

public final class AudioFormatPredicate implements Predicate {

    /**
     * Selector whose lock, parameters and spatializer state are read on each call.
     */
    public final TrackSelector selector;

    @Override
    public final boolean apply(Object o) {
        TrackSelector selector = this.selector;
        Format format = (Format) o;
        boolean result;
        // Parameters, the disabled flag and the spatializer holder are read together under one
        // lock; returning from inside the block releases it.
        synchronized (selector.lock) {
            boolean spatializationEnabled = selector.parameters.spatializationEnabled;
            result = false;
            if (spatializationEnabled && !selector.spatializationDisabled && format.channelCount > 2) {
                String mimeType = format.sampleMimeType;
                // Dolby audio formats
                boolean spatialAudio;
                // A null MIME type counts as non-Dolby, so that format is judged by the
                // spatializer check alone.
                if (mimeType != null) {
                    switch (mimeType) {
                        case "audio/eac3-joc":
                        case "audio/ac3":
                        case "audio/ac4":
                        case "audio/eac3":
                            spatialAudio = true;
                            break;
                        default:
                            spatialAudio = false;
                            break;
                    }
                } else {
                    spatialAudio = false;
                }
                if (spatialAudio) {
                    if (Util.SDK_INT < 32) {
                        result = true;
                        return result;
                    } else {
                        TrackSelector.SpatializerHolder holder = selector.spatializer;
                        if (holder == null || !holder.supported) {
                            result = true;
                            return result;
                        }
                    }
                }

                // Reached by non-Dolby formats, or by Dolby ones on API 32+ with a supported
                // spatializer; below API 32 only non-Dolby formats get here, and they fail.
                if (Util.SDK_INT < 32) {
                    return result;
                } else {
                    TrackSelector.SpatializerHolder holder = selector.spatializer;
                    result = holder != null
                            && holder.supported
                            && holder.spatializer.isAvailable()
                            && selector.spatializer.spatializer.isEnabled()
                            && selector.spatializer.canSpatialize(selector.selection, format);
                    return result;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    public AudioFormatPredicate(TrackSelector selector) {
        this.selector = selector;
    }
}
