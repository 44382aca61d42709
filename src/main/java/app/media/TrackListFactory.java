/*
 * Serves two unrelated roles chosen by constructor. Built with a track selector and parameters,
 * createTracks turns each format of a group into an audio track entry that shares one
 * AudioFormatPredicate and the store flag. Built with a Remote Config cache client and container,
 * then optionally caches the container and returns it as a completed task. Each method casts the
 * fields to its own role's types, assuming the matching constructor was used.
 */
package app.media;

import collect.UnmodifiableListIterator;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.CollectPreconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tracks.TrackGroup;

public final class TrackListFactory implements TrackSelector.TrackFactory.TrackListCreator, SuccessContinuation {

    /**
     * Selector or cache client, depending on the constructor; extra holds the matching parameters
     * or container.
     */
    public final Object source;
    public final boolean shouldStore;
    public final Object extra;

    @Override
    public List createTracks(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        TrackSelector selector = (TrackSelector) source;
        TrackSelector.Parameters parameters = (TrackSelector.Parameters) extra;
        boolean store = shouldStore;
        Objects.requireNonNull(selector);
        // One predicate is shared by every track built in this call and reads the selector's state
        // each time it is applied.
        AudioFormatPredicate audioPredicate = new AudioFormatPredicate(selector);
        UnmodifiableListIterator<Object> empty = ImmutableList.EMPTY_ITR;
        // Builds an immutable list with one entry per format of the group.
        CollectPreconditions.checkNonnegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int trackIndex = 0;
        int count = 0;
        while (trackIndex < trackGroup.length) {
            // formatSupport must have an entry for every track index in the group.
            TrackSelector.AudioTrackInfo info = new TrackSelector.AudioTrackInfo(rendererIndex, trackGroup, trackIndex, parameters, formatSupport[trackIndex], store, audioPredicate);
            int nextCount = count + 1;
            if (items.length < nextCount) {
                items = Arrays.copyOf(items, ImmutableCollection.Builder.expandedCapacity(items.length, nextCount));
            }
            items[count] = info;
            trackIndex++;
            count = nextCount;
        }
        return ImmutableList.asImmutableList(items, count);
    }

    @Override
    public Task then(Object o) {
        ConfigCacheClient config = (ConfigCacheClient) source;
        boolean store = shouldStore;
        ConfigContainer result = (ConfigContainer) extra;
        Void ignored = (Void) o;
        Map<String, ConfigCacheClient> cache = ConfigCacheClient.clientInstances;
        Objects.requireNonNull(config);
        if (store) {
            // When store is set, the client's cached task is replaced while holding the client's
            // monitor.
            synchronized (config) {
                config.cachedContainerTask = Tasks.forResult(result);
            }
        }
        // The container is returned as a completed task whether or not it was stored.
        return Tasks.forResult(result);
    }

    public TrackListFactory(ConfigCacheClient config, boolean store, ConfigContainer result) {
        source = config;
        shouldStore = store;
        extra = result;
    }

    public TrackListFactory(TrackSelector selector, TrackSelector.Parameters parameters, boolean store) {
        source = selector;
        extra = parameters;
        shouldStore = store;
    }
}
