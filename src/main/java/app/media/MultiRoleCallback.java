/*
 * Packs many small callbacks into one class: each constructor records an integer tag plus two
 * captured objects, and each interface method casts those objects to the types its role expects.
 * As a track-list creator it builds text-track entries (tag 0) or video-track entries with a pixel
 * cap derived from the maximum size (tag 1). As a Task continuation it records Remote Config fetch
 * status, starts a cached fetch, clears a pending request, or binds a service for an intent on a
 * 402 result. As a consumer it forwards VAST parse results, and it also chains two deferred
 * handlers and drives load-more on a batch download screen.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import app.batch.BatchLoadMoreCoroutine;
import app.databinding.ListScreenBinding;
import app.events.EventListener2;
import app.ins.model.InsPostBundle;
import kotlin.jvm.internal.Intrinsics;
import app.refresh.LayoutProvider;

import collect.UnmodifiableListIterator;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.CollectPreconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import components.OptionalProvider;

import concurrent.TaskExecutors;

import coroutines.AppDispatchers;
import coroutine.AppScope;

import inject.Deferred;
import inject.Provider;

import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import messaging.IntentHelper;
import messaging.MultiPreviewActivity2;

import tasks.TaskCallbacks;

import tracks.TrackGroup;

public final class MultiRoleCallback implements TrackSelector.TrackFactory.TrackListCreator, Deferred.DeferredHandler, Continuation, NonNullConsumer, EventListener2 {

    // Selects which of the callbacks this instance implements.
    public final int type;
    /**
     * Captured values whose types depend on the constructor, for example parameters and language
     * for tag 0, or a fetch handler and fetch time for tag 6; the casts in each method assume the
     * matching constructor was used.
     */
    public final Object first;
    public final Object second;

    @Override
    public List createTracks(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // Tag 0 builds text-track entries; any other tag falls to the video branch, which expects
        // an int array in second.
        switch (type) {
            case 0: {
                TrackSelector.Parameters parameters = (TrackSelector.Parameters) first;
                String language = (String) second;
                UnmodifiableListIterator<Object> empty = ImmutableList.EMPTY_ITR;
                CollectPreconditions.checkNonnegative(4, "initialCapacity");
                Object[] items = new Object[4];
                // Fills a small array, growing it with expandedCapacity when it is full, and hands
                // the first count slots to ImmutableList; an empty group yields an empty list.
                int trackIndex = 0;
                int count = 0;
                while (trackIndex < trackGroup.length) {
                    // formatSupport is indexed by track index, so it needs at least
                    // trackGroup.length entries.
                    TrackSelector.TextTrackInfo info = new TrackSelector.TextTrackInfo(rendererIndex, trackGroup, trackIndex, parameters, formatSupport[trackIndex], language);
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
            default: {
                TrackSelector.Parameters parameters = (TrackSelector.Parameters) first;
                // The int for this renderer comes from the captured array, which must have an
                // entry at rendererIndex, and is passed to each VideoTrackInfo.
                int roleIndex = ((int[]) second)[rendererIndex];
                int maxVideoWidth = parameters.maxWidth;
                int maxVideoHeight = parameters.maxHeight;
                boolean viewportOrientationMayMatchSequence = parameters.viewportOrientationMatched;
                int maxVideoPixelsToRetain;
                // An unbounded width or height disables the cap, so every format is treated as
                // within limits.
                if (maxVideoWidth == Integer.MAX_VALUE || maxVideoHeight == Integer.MAX_VALUE) {
                    maxVideoPixelsToRetain = Integer.MAX_VALUE;
                } else {
                    // Otherwise the cap becomes the smallest pixel area among formats that nearly
                    // fill the bounding size; if none qualifies, it stays unbounded.
                    maxVideoPixelsToRetain = Integer.MAX_VALUE;
                    for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                        Format format = trackGroup.formats[formatIndex];
                        int width = format.width;
                        // Formats with a non-positive width or height are skipped when computing
                        // the cap.
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int limitW;
                                int limitH;
                                // When the flag is set and the format's orientation differs from
                                // that of the max size, the box is maxHeight wide by maxWidth
                                // high; otherwise it is maxWidth by maxHeight. In the arithmetic
                                // below, limitH carries the box width and limitW the box height.
                                if (viewportOrientationMayMatchSequence && (width > height) != (maxVideoWidth > maxVideoHeight)) {
                                    limitW = maxVideoWidth;
                                    limitH = maxVideoHeight;
                                } else {
                                    limitH = maxVideoWidth;
                                    limitW = maxVideoHeight;
                                }
                                int scaledWidth = width * limitW;
                                int scaledHeight = height * limitH;
                                // Largest size of the video that fits the limits at its aspect ratio
                                Point point;
                                // Fits the format's aspect ratio into the box: a relatively wider
                                // format pins the width to the box width and rounds the height up.
                                // Example: for a 1280x720 box and a 1920x1080 format, 1920*720 =
                                // 1080*1280 = 1382400, so the point is 1280 by ceil(1382400/1920)
                                // = 720.
                                if (scaledWidth >= scaledHeight) {
                                    point = new Point(limitH, Util.ceilDivide(scaledHeight, width));
                                } else {
                                    point = new Point(Util.ceilDivide(scaledWidth, height), limitW);
                                }
                                int formatWidth = format.width;
                                int formatHeight = format.height;
                                int area = formatWidth * formatHeight;
                                // A format qualifies when both sides reach a truncated 98% of the
                                // fitted size; for 1280x720 the thresholds are 1254 and 705, so a
                                // 1280x720 format (area 921600) lowers the cap below that of a
                                // 1920x1080 one (2073600).
                                if (formatWidth >= (int) (point.x * 0.98f) && formatHeight >= (int) (point.y * 0.98f) && area < maxVideoPixelsToRetain) {
                                    maxVideoPixelsToRetain = area;
                                }
                            }
                        }
                    }
                }

                UnmodifiableListIterator<Object> empty = ImmutableList.EMPTY_ITR;
                CollectPreconditions.checkNonnegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int trackIndex = 0;
                int count = 0;
                while (trackIndex < trackGroup.length) {
                    Format format = trackGroup.formats[trackIndex];
                    int width = format.width;
                    int height;
                    int area;
                    // height is read only when width is known; a -1 on either side marks the area
                    // as unknown.
                    if (width == -1 || (height = format.height) == -1) {
                        area = -1;
                    } else {
                        area = width * height;
                    }
                    // Unknown-size formats count as within limits only when no cap applies; with
                    // the cap of 921600 from above, a 1920x1080 format is flagged outside while a
                    // 1280x720 one passes.
                    boolean isWithinMaxConstraints = maxVideoPixelsToRetain == Integer.MAX_VALUE
                            || (area != -1 && area <= maxVideoPixelsToRetain);
                    TrackSelector.VideoTrackInfo info =
                            new TrackSelector.VideoTrackInfo(
                                    rendererIndex,
                                    trackGroup,
                                    trackIndex,
                                    parameters,
                                    formatSupport[trackIndex],
                                    roleIndex,
                                    isWithinMaxConstraints);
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
        }
    }

    @Override
    public void onEvent(LayoutProvider layout) {
        BatchDownloadActivity activity = (BatchDownloadActivity) first;
        ListScreenBinding binding = (ListScreenBinding) second;
        int noOpId = BatchDownloadActivity.NO_OP_ID;
        // These Intrinsics checks throw if the captured activity, the binding or the event is
        // null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(layout, "it");
        InsPostBundle timelineData = activity.timelineData;
        String text;
        if (timelineData != null) {
            text = timelineData.text;
        } else {
            text = null;
        }
        // A missing bundle, null text or empty text ends load-more on the refresh layout at once;
        // otherwise a BatchLoadMoreCoroutine is launched in the app scope on the background
        // dispatcher.
        if (text == null || text.length() == 0) {
            binding.refreshLayout.finishLoadMore();
        } else {
            kotlinx.coroutines.a_2.o(AppScope.INSTANCE, AppDispatchers.BACKGROUND, 0, new BatchLoadMoreCoroutine(activity, null), 2, null);
        }
    }

    @Override
    public void handle(Provider event) {
        // Runs the first handler, then the second, with the same provider; if the first throws,
        // the second is not called.
        Deferred.DeferredHandler firstCallback = (Deferred.DeferredHandler) first;
        Deferred.DeferredHandler secondCallback = (Deferred.DeferredHandler) second;
        Deferred.DeferredHandler<Object> placeholder = OptionalProvider.NOOP_HANDLER;
        firstCallback.handle(event);
        secondCallback.handle(event);
    }

    @Override
    public Object then(Task task) {
        // Tags 3, 4 and 5 have their own branches; default serves the fetch-time case (tag 6).
        switch (this.type) {
            default: {
                ConfigFetchHandler config = (ConfigFetchHandler) first;
                Date fetchTime = (Date) second;
                int[] unused = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
                Objects.requireNonNull(config);
                // A successful fetch stores status -1 and the fetch time in milliseconds in the
                // metadata preferences, with the edits applied under frcInfoLock.
                if (task.isSuccessful()) {
                    ConfigMetadataClient metadata = config.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata.edit()
                                .putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", fetchTime.getTime())
                                .apply();
                    }
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception writes nothing and is returned unchanged.
                    if (exception == null) {
                        return task;
                    }

                    // Throttling is recorded as status 2 and any other failure as status 1; the
                    // last fetch time is left as it was.
                    if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                        ConfigMetadataClient metadata = config.frcMetadata;
                        synchronized (metadata.frcInfoLock) {
                            metadata.frcMetadata.edit()
                                    .putInt("last_fetch_status", 2)
                                    .apply();
                        }
                    } else {
                        ConfigMetadataClient metadata = config.frcMetadata;
                        synchronized (metadata.frcInfoLock) {
                            metadata.frcMetadata.edit()
                                    .putInt("last_fetch_status", 1)
                                    .apply();
                        }
                    }
                }

                // The original task is returned in each path, so callers still see its success or
                // failure.
                return task;
            }
            case 5: {
                ConfigFetchHandler config = (ConfigFetchHandler) first;
                Map map = (Map) second;
                int[] unused = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
                // Hands the finished task and the captured map to the fetch handler and returns
                // the task it produces.
                return config.fetchIfCacheExpiredAndNotThrottled(task, 0, map);
            }
            case 4: {
                MultiPreviewActivity2 activity = (MultiPreviewActivity2) first;
                String key = (String) second;
                // Removes the request key under the activity's monitor whether the task succeeded
                // or failed, then passes the task through.
                synchronized (activity) {
                    activity.activeRequests.remove(key);
                }
                return task;
            }
            case 3: {
                Context context = (Context) first;
                Intent intent = (Intent) second;
                Object lock = IntentHelper.LOCK;
                // getResult is reached only on Android O or newer. There, a result of 402 binds a
                // service with the intent, and the bind task is continued on
                // TaskExecutors.EXECUTOR with TaskCallbacks.CONTINUATION; any other result returns
                // the original task.
                if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
                    return IntentHelper.bindToService(context, intent).continueWith(TaskExecutors.EXECUTOR, TaskCallbacks.CONTINUATION);
                }
                return task;
            }
        }
    }

    public MultiRoleCallback(NonNullConsumer firstConsumer, NonNullConsumer secondConsumer) {
        // Tag 7 holds two consumers that accept forwards to NonNullConsumerUtils.
        this.type = 7;
        this.first = firstConsumer;
        this.second = secondConsumer;
    }

    public MultiRoleCallback(Deferred.DeferredHandler firstHandler, Deferred.DeferredHandler secondHandler) {
        this.type = 2;
        this.first = firstHandler;
        this.second = secondHandler;
    }

    public MultiRoleCallback(TrackSelector.Parameters parameters, String language) {
        type = 0;
        this.first = parameters;
        this.second = language;
    }

    public MultiRoleCallback(TrackSelector.Parameters parameters, int [] supports) {
        // Tag 1 selects the video branch of createTracks; the array is indexed by renderer.
        this.type = 1;
        this.first = parameters;
        this.second = supports;
    }

    public MultiRoleCallback(BatchDownloadActivity activity, ListScreenBinding binding) {
        this.type = 13;
        this.first = activity;
        this.second = binding;
    }

    public MultiRoleCallback(Set set, NonNullConsumer consumer) {
        this.type = 8;
        this.first = set;
        this.second = consumer;
    }

    public MultiRoleCallback(MultiPreviewActivity2 activity, String tag) {
        this.type = 4;
        this.first = activity;
        this.second = tag;
    }

    public MultiRoleCallback(Extension.Builder builder, List list) {
        this.type = 9;
        this.first = builder;
        this.second = list;
    }

    public MultiRoleCallback(Icon.Builder builder, List list) {
        this.type = 10;
        this.first = builder;
        this.second = list;
    }

    public MultiRoleCallback(Verification.Builder builder, List list) {
        this.type = 11;
        this.first = builder;
        this.second = list;
    }

    public MultiRoleCallback(VideoClicks.Builder builder, List list) {
        // Tag 12 matches no explicit case in accept and is handled by its default branch.
        this.type = 12;
        this.first = builder;
        this.second = list;
    }

    public MultiRoleCallback(ConfigFetchHandler fetcher, Map map) {
        this.type = 5;
        this.first = fetcher;
        this.second = map;
    }

    public MultiRoleCallback(ConfigFetchHandler fetcher, Date fetchTime) {
        // Tag 6 is served by the default branch of then.
        this.type = 6;
        this.first = fetcher;
        this.second = fetchTime;
    }

    public MultiRoleCallback(Context context, Intent intent) {
        type = 3;
        this.first = context;
        this.second = intent;
    }

    @Override
    public void accept(Object result) {
        // Each tag forwards the two captured objects plus the result to one static parser or
        // builder helper; the result is cast to VastResult for tag 8 and to ParseResult for tags 9
        // through 12.
        switch (this.type) {
            case 7:
                NonNullConsumerUtils.a((NonNullConsumer) first, (NonNullConsumer) second, result);
                return;
            case 8:
                VastTreeBuilder.a((Set) first, (NonNullConsumer) second, (VastResult) result);
                return;
            case 9:
                ExtensionParser.c((Extension.Builder)first, (List)second, (ParseResult) result);
                return;
            case 10:
                IconParser.g((Icon.Builder) first, (List) second, (ParseResult) result);
                return;
            case 11:
                VerificationParser.f((Verification.Builder) first, (List) second, (ParseResult) result);
                return;
            default:
                VideoClicksParser.c((VideoClicks.Builder) first, (List) second, (ParseResult) result);
        }
    }
}
