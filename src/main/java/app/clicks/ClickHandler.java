/*
 * Routes click events for many unrelated screens through one View.OnClickListener. Each
 * constructor stores a fixed kind code together with the two objects the handler needs. onClick
 * switches on that code, casts target and extra back to the types that constructor took, and runs
 * that screen's action. The branches call back into the adapters, dialogs and view holders that
 * were captured. They also use shared singletons such as CacheStore, DownloadScheduler,
 * NetworkMonitorHolder and InsDataRepository, and start activities. The handler holds no mutable
 * state of its own besides the three final fields set once in a constructor, so one instance can
 * serve repeated clicks.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.album.AlbumPreviewAdapter;
import app.batch.MediaViewHolder;
import app.data2.LinkInfo;
import app.data2.MediaInfo;
import app.dialog2.DeleteDialog;
import app.dialog2.LinkDetectedDialog;
import app.download.DownloadHelper;
import app.download.list.InterstitialAds;
import app.databinding.ListScreenBinding;
import app.drawer.DrawerCtaAdapter;
import app.drawer.DrawerCtaListener;
import app.explore.ExploreShowData;
import app.family.FamilyAdInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.helpers.AppHelper;
import app.home.RecommendItemController;
import app.ins.model.InsChildNode;
import app.ins.model.InsMediaInfo;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.language.LanguageAdapter;
import app.language.LanguageDialog;
import app.language.LanguageManager;
import app.language.LanguageVO;
import logging.Logger2;
import app.media.select.MediaSelectAdapter;
import util2.ActionListener;
import util2.CacheStore;
import util2.IntentUtilsKt;
import task.DownloadTask2;
import app.data.InsDataRepository;
import app.trending2.TrendingAdapter;
import app.ui.topics.SubTabAdapter;
import app.ui.topics.TopicsAdapter;
import app.util2.AnalyticsLogger;
import adapters.BannerAdapter;
import adapters.ChooseQuestionLog;
import adapters.HighlightViewHolder;
import adapters.QaAdapter;
import network.NetworkMonitorHolder;
import personal.TimelineItem;
import playback.speed.SpeedItem;
import playback.speed.SpeedItemAdapter;
import download.schedule.DownloadScheduler;
import media.download.MediaFileUtils;

import com.synerix.android.downloads.db.MediaInfoDatabase2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.liulishuo.okdownload.StatusUtil;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.data.BatchBean;
import selnevia.instagram.video.downloader.photo.data.InsTrendingModel;
import selnevia.instagram.video.downloader.photo.data.QABean;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType;
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType;
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity;
import selnevia.instagram.video.downloader.photo.view.activity.HighlightDetailActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.view.HomeTaskView;

import java.util.ArrayList;
import java.util.Collection;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each of the 22 constructors writes a different value from 0
     * to 21. A value with no matching case lands in the default branch, which expects the kind-21
     * pair of a DownloadTask2 and a HomeTaskView.
     */
    public final int kind;
    /**
     * First captured object. Its runtime type depends on kind and is cast back in onClick, so a
     * kind stored with an object of another type would throw ClassCastException on the first
     * click, not at construction.
     */
    public final Object target;
    /**
     * Second captured object, cast according to kind like target. The kind-15 and kind-18 branches
     * check it for null; most other branches reject null through the Kotlin parameter checks.
     */
    public final Object extra;

    /**
     * Kind 4, a tap on an album preview item: it either triggers the item's play icon or falls
     * back to the adapter's own click listener.
     */
    public ClickHandler(AlbumPreviewAdapter.PreviewViewHolder holder, AlbumPreviewAdapter adapter) {
        this.kind = 4;
        this.target = holder;
        this.extra = adapter;
    }

    /**
     * Kind 3, a tap on one link of an album: it plays that link locally or streams it from its
     * remote url.
     */
    public ClickHandler(AlbumPreviewAdapter adapter, LinkInfo linkInfo) {
        this.kind = 3;
        this.target = adapter;
        this.extra = linkInfo;
    }

    public ClickHandler(ImageAdContentView receiver, View.OnClickListener onClickListener) {
        this.kind = 0;
        this.target = receiver;
        this.extra = onClickListener;
    }

    /**
     * Kind 10, an explore grid item: it forwards the holder's bound data to the adapter's item
     * callback.
     */
    public ClickHandler(explore.ExploreAdapter.ExploreViewHolder holder, explore.ExploreAdapter adapter) {
        this.kind = 10;
        this.target = holder;
        this.extra = adapter;
    }

    /**
     * Kind 7, the language dialog's confirm action: it saves the chosen locale and restarts the
     * app.
     */
    public ClickHandler(LanguageDialog dialog, Context context) {
        this.kind = 7;
        this.target = dialog;
        this.extra = context;
    }

    /**
     * Kind 6, a row in the language list: it moves the selection mark to that language.
     */
    public ClickHandler(LanguageVO lang, LanguageAdapter adapter) {
        this.kind = 6;
        this.target = lang;
        this.extra = adapter;
    }

    public ClickHandler(TopicsAdapter.TopicsViewHolder holder, TopicsAdapter adapter) {
        this.kind = 11;
        this.target = holder;
        this.extra = adapter;
    }

    /**
     * Kind 12: the tapped sub type goes straight to the adapter's onSubTypeClick callback.
     */
    public ClickHandler(SubTabAdapter activity, TopicsSubType topicsSubType) {
        this.kind = 12;
        this.target = activity;
        this.extra = topicsSubType;
    }

    /**
     * Kind 13: it toggles a topic in a selection capped at three.
     */
    public ClickHandler(app.topics2.TopicsAdapter adapter, TopicsType topicsType) {
        this.kind = 13;
        this.target = adapter;
        this.extra = topicsType;
    }

    public ClickHandler(TrendingAdapter adapter, InsTrendingModel data) {
        this.kind = 14;
        this.target = adapter;
        this.extra = data;
    }

    /**
     * Kind 19: it runs the download callback and then closes the link dialog. Overloads with a
     * Function0 first argument all resolve here.
     */
    public ClickHandler(Function0 downloadListener, LinkDetectedDialog dialog) {
        this.kind = 19;
        this.target = downloadListener;
        this.extra = dialog;
    }

    /**
     * Kind 2, a media row in the batch list: it handles selection, preview or playback depending
     * on the row's download state.
     */
    public ClickHandler(MediaViewHolder mediaViewHolder, View itemView) {
        this.kind = 2;
        this.target = mediaViewHolder;
        this.extra = itemView;
    }

    /**
     * Kind 8, a media item in the select screen: it either opens the item or toggles it in the
     * multi-selection.
     */
    public ClickHandler(MediaSelectAdapter.ItemViewHolder holder, MediaSelectAdapter adapter) {
        this.kind = 8;
        this.target = holder;
        this.extra = adapter;
    }

    public ClickHandler(BannerAdapter adapter, FamilyAdInfo familyAdInfo) {
        this.kind = 15;
        this.target = adapter;
        this.extra = familyAdInfo;
    }

    public ClickHandler(HighlightViewHolder holder, View itemView) {
        this.kind = 16;
        this.target = holder;
        this.extra = itemView;
    }

    public ClickHandler(QaAdapter.QaViewHolder holder, QaAdapter adapter) {
        this.kind = 17;
        this.target = holder;
        this.extra = adapter;
    }

    public ClickHandler(SpeedItemAdapter adapter, SpeedItem speedItem) {
        this.kind = 9;
        this.target = adapter;
        this.extra = speedItem;
    }

    /**
     * Kind 21. It shares its first parameter type with the kind-5 constructor below; the second
     * argument's type decides which one is chosen.
     */
    public ClickHandler(DownloadTask2 taskVO, HomeTaskView homeTaskView) {
        this.kind = 21;
        this.target = taskVO;
        this.extra = homeTaskView;
    }

    /**
     * Kind 1, the retry button on the batch screen's network error layout.
     */
    public ClickHandler(ListScreenBinding binding, BatchDownloadActivity activity) {
        this.kind = 1;
        this.target = binding;
        this.extra = activity;
    }

    public ClickHandler(DeleteDialog dialog, ActionListener actionListener) {
        this.kind = 18;
        this.target = dialog;
        this.extra = actionListener;
    }

    /**
     * Kind 5: it queues a recommended task for download and shows its progress on the controller.
     */
    public ClickHandler(DownloadTask2 taskVO, RecommendItemController controller) {
        this.kind = 5;
        this.target = taskVO;
        this.extra = controller;
    }

    /**
     * Kind 20, a drawer call-to-action row: it reports the row's item ordinal to the drawer
     * listener.
     */
    public ClickHandler(DrawerCtaAdapter.CtaViewHolder holder, DrawerCtaAdapter adapter) {
        this.kind = 20;
        this.target = holder;
        this.extra = adapter;
    }

    /**
     * Runs the branch chosen by kind, and every branch ends in a return. The Kotlin null checks on
     * the cast objects throw if a required object was stored as null.
     */
    @Override
    public final void onClick(View view) {
        // Used as a true/false flag in cases 2, 6 and 8, where 1 means carry on and 0 means stop.
        // It starts at 1 so that only a failed condition clears it.
        int i = 1;
        switch (this.kind) {
            case 0:
                ImageAdContentView.b((ImageAdContentView) this.target, (View.OnClickListener) this.extra, view);
                return;
            case 1: {
                ListScreenBinding binding = (ListScreenBinding) this.target;
                BatchDownloadActivity activity = (BatchDownloadActivity) this.extra;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The error layout is taken out of view first, then the session check and the load
                // run again from the activity.
                binding.layoutNetworkError.getRoot().setVisibility(8);
                activity.checkSessionAndLoad();
                return;
            }
            case 2: {
                MediaViewHolder holder = (MediaViewHolder) this.target;
                View itemView = (View) this.extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(itemView, "$itemView");
                String collectType = null;
                // While the row is in selection mode, with its checkbox showing, a row tap is
                // passed on as a press and click on the checkbox. The checkbox's own listener then
                // toggles the selection, and nothing below runs.
                if (holder.getCheckBox().getVisibility() == 0) {
                    holder.getCheckBox().setPressed(true);
                    holder.getCheckBox().performClick();
                    return;
                }
                // onTap fires on every tap outside selection mode, before either of the navigation
                // routes below.
                Function0 onTap = holder.getOnTap();
                if (onTap != null) {
                    onTap.invoke();
                }
                BatchBean item = holder.getBatch();
                // A batch entry with no download task yet opens the gallery at its timeline url.
                // collectType is only set for collected entries, so the gallery gets null for the
                // rest. An entry with an empty url falls through to the task branch below, which
                // returns at once because its task is null.
                if (item != null && item.getTaskVO() == null) {
                    String url = item.getTimelineDataNode().getUrl();
                    if (!(url == null || url.length() == 0)) {
                        holder.logPlay(url);
                        if (item.isCollect()) {
                            collectType = item.getTimelineDataNode().getType();
                        }
                        PostGalleryDetailActivity.Launcher launcher = PostGalleryDetailActivity.Launcher;
                        Context context = itemView.getContext();
                        String module = holder.getModule();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        launcher.launch(context, url, true, module, collectType);
                        return;
                    }
                }
                // From here on, entries that already have a download task choose a route by the
                // task's status.
                BatchBean batchBean = holder.getBatch();
                if (batchBean != null) {
                    DownloadTask2 taskVO = batchBean.getTaskVO();
                    if (taskVO != null) {
                        BatchBean currentBatch = holder.getBatch();
                        InsChildNode timelineDataNode;
                        String playUrl;
                        // The timeline url is logged even when the task is what gets opened. A
                        // missing batch or node logs null.
                        if (currentBatch != null && (timelineDataNode = currentBatch.getTimelineDataNode()) != null) {
                            playUrl = timelineDataNode.getUrl();
                        } else {
                            playUrl = null;
                        }
                        holder.logPlay(playUrl);
                        InterstitialAds ads = InterstitialAds.INSTANCE;
                        Context statusContext = itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(statusContext, "itemView.context");
                        // Only completed downloads open from local storage. Any other status goes
                        // straight to the cached gallery route at the bottom of this case.
                        if (ads.getDownloadStatus(statusContext, taskVO) == StatusUtil.Status.COMPLETED) {
                            Context fileContext = itemView.getContext();
                            Intrinsics.checkNotNullExpressionValue(fileContext, "itemView.context");
                            Iterable links = taskVO.links;
                            // collectionSizeOrDefault presizes the list to the link count when
                            // links is a Collection, and to 10 otherwise. Each entry is a link's
                            // localUri, in link order.
                            ArrayList<String> localUris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(links, 10));
                            for (Object link : links) {
                                localUris.add(((LinkInfo) link).localUri);
                            }
                            // Only open downloaded media when its local files are still present
                            if (MediaFileUtils.anyFileExists(fileContext, localUris)) {
                                java.util.List<LinkInfo> linkList = taskVO.links;
                                // The flag stays 1 only for exactly one link whose remote url path
                                // ends in ".mp4", checked case-sensitively. Uri.getPath drops the
                                // query string, so a url ending "clip.mp4?x=1" still counts. Zero
                                // links, two links or a single ".jpg" all go to the gallery
                                // instead.
                                if (linkList == null || linkList.size() != 1) {
                                    i = 0;
                                }
                                if (i != 0) {
                                    LinkInfo linkInfo = CollectionsKt.getOrNull(taskVO.links, 0);
                                    boolean isVideo = false;
                                    if (!(linkInfo == null || linkInfo.url == null)) {
                                        String path = Uri.parse(linkInfo.url).getPath();
                                        if (Intrinsics.areEqual(path == null ? null : Boolean.valueOf(StringsKt.endsWith(path, ".mp4", false)), Boolean.TRUE)) {
                                            isVideo = true;
                                        }
                                    }
                                    if (!isVideo) {
                                        i = 0;
                                    }
                                }
                                if (i != 0) {
                                    // A single mp4 opens in the custom player with the first
                                    // link's local file, the post's source url and its metadata.
                                    LinkInfo firstLink = CollectionsKt.getOrNull(taskVO.links, 0);
                                    if (firstLink != null) {
                                        CustomPlayerActivity.Companion playerCompanion = CustomPlayerActivity.Companion;
                                        Context playerContext = holder.itemView.getContext();
                                        Intrinsics.checkNotNullExpressionValue(playerContext, "itemView.context");
                                        MediaInfo mediaInfo = taskVO.mediaInfo;
                                        String postUrl = mediaInfo.source;
                                        String caption = mediaInfo.caption;
                                        if (caption == null) {
                                            caption = "";
                                        }
                                        String postDesc = caption;
                                        String localPath = firstLink.localUri;
                                        String username = mediaInfo.username;
                                        if (username == null) {
                                            username = "";
                                        }
                                        String userName = username;
                                        // The last two parameters get their defaults ("video",
                                        // true), written out here.
                                        // Caption and username fall back to "" but source is
                                        // passed as it is.
                                        playerCompanion.launch(playerContext, postUrl, postDesc, localPath, userName, "video", true);
                                        return;
                                    }
                                    return;
                                }
                                // A completed carousel or image is put into CacheStore keyed by
                                // the post's source url. That is the same string the gallery is
                                // given as its url, and then the gallery opens.
                                CacheStore cacheStore = CacheStore.INSTANCE;
                                cacheStore.getCache().put(taskVO.mediaInfo.source, taskVO);
                                PostGalleryDetailActivity.Launcher galleryLauncher = PostGalleryDetailActivity.Launcher;
                                Context galleryContext = holder.itemView.getContext();
                                Intrinsics.checkNotNullExpressionValue(galleryContext, "itemView.context");
                                // The collect type gets its default, null.
                                galleryLauncher.launch(galleryContext, taskVO.mediaInfo.source, true, holder.getModule(), null);
                                return;
                            }
                            // If none of the task's local files exist any more, a completed
                            // entry's tap does nothing.
                            return;
                        }
                        // An unfinished task takes the same cache-and-gallery route. It uses the
                        // item view's context instead of holder.itemView's.
                        CacheStore cacheStore = CacheStore.INSTANCE;
                        cacheStore.getCache().put(taskVO.mediaInfo.source, taskVO);
                        PostGalleryDetailActivity.Launcher galleryLauncher = PostGalleryDetailActivity.Launcher;
                        Context galleryContext = itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(galleryContext, "itemView.context");
                        galleryLauncher.launch(galleryContext, taskVO.mediaInfo.source, true, holder.getModule(), null);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                AlbumPreviewAdapter adapter = (AlbumPreviewAdapter) this.target;
                LinkInfo link = (LinkInfo) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The local route needs the whole task to be completed and at least one of its
                // files to exist, not necessarily this link's file. If this link's own file is
                // gone while another remains, the player still gets this link's local path.
                if (DownloadHelper.Companion.getStatus(adapter.getTaskVO()) == StatusUtil.Status.COMPLETED) {
                    Context fileContext = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(fileContext, "v.context");
                    Iterable links = adapter.getTaskVO().links;
                    ArrayList<String> localUris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(links, 10));
                    for (Object linkItem : links) {
                        localUris.add(((LinkInfo) linkItem).localUri);
                    }
                    if (MediaFileUtils.anyFileExists(fileContext, localUris)) {
                        CustomPlayerActivity.Companion playerCompanion = CustomPlayerActivity.Companion;
                        Context playerContext = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(playerContext, "v.context");
                        MediaInfo mediaInfo = adapter.getTaskVO().mediaInfo;
                        String postUrl = mediaInfo.source;
                        String caption = mediaInfo.caption;
                        if (caption == null) {
                            caption = "";
                        }
                        String postDesc = caption;
                        // The player gets the tapped link's local path, not the first link's, so
                        // each album item plays its own file.
                        String localPath = link.localUri;
                        String username = mediaInfo.username;
                        if (username == null) {
                            username = "";
                        }
                        String userName = username;
                        playerCompanion.launch(playerContext, postUrl, postDesc, localPath, userName, "video", true);
                        return;
                    }
                }
                // Otherwise the link streams from its remote url with empty metadata.
                // adapter.selectable is the one trailing argument not left at its
                // default; the media type gets its default "video".
                CustomPlayerActivity.Companion playerCompanion = CustomPlayerActivity.Companion;
                Context playerContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(playerContext, "v.context");
                playerCompanion.launch(playerContext, "", "", link.url, "", "video", adapter.getSelectable());
                return;
            }
            case 4: {
                AlbumPreviewAdapter.PreviewViewHolder holder = (AlbumPreviewAdapter.PreviewViewHolder) this.target;
                AlbumPreviewAdapter adapter = (AlbumPreviewAdapter) this.extra;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The play icon is used only when it is showing, the task is completed and some
                // local file exists. performClick then runs whatever listener the holder set on
                // the icon. Every other case goes to the adapter-level listener, if one is set.
                if (holder.getPlayIcon().getVisibility() == 0 && DownloadHelper.Companion.getStatus(adapter.getTaskVO()) == StatusUtil.Status.COMPLETED) {
                    Context fileContext = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(fileContext, "v.context");
                    Iterable links = adapter.getTaskVO().links;
                    ArrayList<String> localUris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(links, 10));
                    for (Object link : links) {
                        localUris.add(((LinkInfo) link).localUri);
                    }
                    if (MediaFileUtils.anyFileExists(fileContext, localUris)) {
                        holder.getPlayIcon().performClick();
                        return;
                    }
                }
                View.OnClickListener onClickListener = adapter.getClickListener();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            }
            case 5: {
                DownloadTask2 taskVO = (DownloadTask2) this.target;
                RecommendItemController controller = (RecommendItemController) this.extra;
                Intrinsics.checkNotNullParameter(taskVO, "$taskVO");
                Intrinsics.checkNotNullParameter(controller, "this$0");
                NetworkMonitorHolder networkMonitorHolder = NetworkMonitorHolder.INSTANCE;
                // isOnline holds a Boolean that may be null. Only an explicit false blocks the
                // download, so an unknown (null) state still goes ahead and queues the task.
                Object connected = networkMonitorHolder.getNetworkMonitor().isOnline().getValue();
                Boolean disconnected = false;
                if (Intrinsics.areEqual(connected, (Object) disconnected)) {
                    Context context = view.getContext();
                    // No toast is built for a null context or a finishing activity. In either case
                    // the download is not started.
                    if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
                        Toast toast = Toast.makeText(context, R.string.please_check_your_network, 0);
                        Intrinsics.checkNotNullExpressionValue(toast, "makeText(context, textResId, Toast.LENGTH_SHORT)");
                        AppHelper.fixToastOnApi25(toast);
                        return;
                    }
                    return;
                }
                Collection links = taskVO.links;
                // A task with no links gets a new list, filled with the rows the media database
                // finds for the post's source url. If the query finds nothing, the task is queued
                // with an empty link list.
                if (links == null || links.isEmpty()) {
                    taskVO.links = new ArrayList();
                    MediaInfoDatabase2.Companion databaseCompanion = MediaInfoDatabase2.Companion;
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "v.context");
                    ((ArrayList) taskVO.links).addAll(databaseCompanion.getInstance(context).mediaInfoDao().findByUrl(taskVO.mediaInfo.source));
                }
                // Progress is shown on the controller before the task is queued. The current
                // session id from InsDataRepository goes to the scheduler with the task.
                controller.showProgress(taskVO);
                DownloadScheduler downloadScheduler = DownloadScheduler.INSTANCE;
                downloadScheduler.enqueue(taskVO, InsDataRepository.INSTANCE.currentSessionId());
                return;
            }
            case 6: {
                LanguageVO languageVO = (LanguageVO) this.target;
                LanguageAdapter adapter = (LanguageAdapter) this.extra;
                Intrinsics.checkNotNullParameter(languageVO, "$languageVO");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Tapping the language already marked selected does nothing, so repeated taps
                // don't redraw the list.
                if (!languageVO.isSelected()) {
                    String text = languageVO.getText();
                    // The adapter's selected language is written even when the text is null or
                    // empty. Only a non-empty text updates each item's flag and redraws the list.
                    // With text "English", exactly the items whose text equals "English" end up
                    // selected and all others are cleared.
                    adapter.setSelectedLanguage(text);
                    if (text == null || text.length() == 0) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    if (i != 0) {
                        for (LanguageVO language : adapter.getItems()) {
                            language.setSelected(Intrinsics.areEqual(language.getText(), text));
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                LanguageDialog dialog = (LanguageDialog) this.target;
                Context context = (Context) this.extra;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The dialog closes first. If no language was chosen, nothing else happens and the
                // app keeps running.
                dialog.dismiss();
                String selected = dialog.getAdapter().getSelectedLanguage();
                if (selected == null || selected.length() == 0) {
                    return;
                }
                String language = dialog.getAdapter().getSelectedLanguage();
                // The choice is stored under "locale_language" in the "common_sp" preferences.
                // commit writes synchronously, so the value is saved before the process is killed
                // below.
                context.getSharedPreferences("common_sp", 0).edit().putString("locale_language", language).commit();
                LanguageManager languageManager = LanguageManager.INSTANCE;
                // Restart the app so the new locale applies everywhere
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(268468224);
                context.startActivity(intent);
                // After MainActivity is started, the process is killed and the JVM exited. The
                // throw after System.exit is only reached if exit returns, and it keeps the case
                // from falling through.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            case 8: {
                MediaSelectAdapter.ItemViewHolder holder = (MediaSelectAdapter.ItemViewHolder) this.target;
                MediaSelectAdapter adapter = (MediaSelectAdapter) this.extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                TimelineItem timelineItem = holder.getItem();
                if (timelineItem != null) {
                    // Outside selection mode, a tap is handed to the item click listener. In
                    // selection mode, the tap toggles the item in the selection instead.
                    if (!adapter.isInSelected()) {
                        adapter.getItemClickListener().invoke(timelineItem);
                        return;
                    }
                    DownloadTask2 media = timelineItem.media;
                    DownloadHelper.Companion downloadHelper = DownloadHelper.Companion;
                    // Items whose download is completed or running can't be toggled, and neither
                    // can an item from a holder whose item is now null. For those the click is
                    // ignored and nothing is rebound.
                    if (downloadHelper.getStatus(media) == StatusUtil.Status.COMPLETED || holder.getItem() == null || downloadHelper.getStatus(holder.getItem().media) == StatusUtil.Status.RUNNING) {
                        i = 0;
                    }
                    if (i != 0) {
                        // Removing an item is always allowed. Adding is refused when the
                        // checkChooseIntercept callback returns true.
                        if (adapter.getSelectedItems().contains(timelineItem)) {
                            adapter.getSelectedItems().remove(timelineItem);
                        } else if (!adapter.getCheckChooseIntercept().invoke().booleanValue()) {
                            adapter.getSelectedItems().add(timelineItem);
                        }
                        // The holder is rebound and the change listener called after every toggle
                        // attempt, including a refused add. The listener may therefore see an
                        // unchanged selection.
                        holder.bind(holder.getItem());
                        adapter.getChooseChangedListener().invoke();
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                SpeedItemAdapter adapter = (SpeedItemAdapter) this.target;
                SpeedItem speedItem = (SpeedItem) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(speedItem, "$speedItem");
                // The tapped speed item is handed to the adapter's onSelect callback; nothing else
                // is changed here.
                adapter.getOnSelect().invoke(speedItem);
                return;
            }
            case 10: {
                explore.ExploreAdapter.ExploreViewHolder holder = (explore.ExploreAdapter.ExploreViewHolder) this.target;
                explore.ExploreAdapter adapter = (explore.ExploreAdapter) this.extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // A holder without a bound item ignores the tap; otherwise its item goes to the
                // adapter's onItemClick.
                explore.ExploreShowData exploreData = holder.getItem();
                if (exploreData != null) {
                    adapter.getOnItemClick().invoke(exploreData);
                    return;
                }
                return;
            }
            case 11: {
                TopicsAdapter.TopicsViewHolder holder = (TopicsAdapter.TopicsViewHolder) this.target;
                TopicsAdapter adapter = (TopicsAdapter) this.extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // Same pattern as kind 10: an unbound holder is ignored, and bound data goes to
                // the adapter's item click listener.
                ExploreShowData dataTmp = holder.getBoundData();
                if (dataTmp != null) {
                    adapter.getItemClickListener().invoke(dataTmp);
                    return;
                }
                return;
            }
            case 12: {
                SubTabAdapter activity = (SubTabAdapter) this.target;
                TopicsSubType topicsSubType = (TopicsSubType) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(topicsSubType, "$topicsSubType");
                activity.getOnSubTypeClick().invoke(topicsSubType);
                return;
            }
            case 13: {
                app.topics2.TopicsAdapter adapter = (app.topics2.TopicsAdapter) this.target;
                TopicsType topicsType = (TopicsType) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(topicsType, "$topicsType");
                // At most three topics can be selected at once
                if (adapter.getSelectedTopics().contains(topicsType)) {
                    adapter.getSelectedTopics().remove(topicsType);
                } else if (adapter.getSelectedTopics().size() < 3) {
                    adapter.getSelectedTopics().add(topicsType);
                }
                // A fourth pick is ignored without feedback, but the callback and the holder
                // refresh below still run, so the views redraw with the unchanged set.
                adapter.getOnTopicClick().invoke();
                // Only the holders currently attached are refreshed; the adapter is not told to
                // redraw as a whole.
                for (app.topics2.TopicsAdapter.TopicsViewHolder holder : adapter.getAttachedHolders()) {
                    holder.updateSelectionState();
                }
                return;
            }
            case 14: {
                TrendingAdapter adapter = (TrendingAdapter) this.target;
                InsTrendingModel data = (InsTrendingModel) this.extra;
                int itemType = TrendingAdapter.TrendingViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // The trending item captured at construction goes to the adapter's callback,
                // whatever its position now is.
                adapter.getCallback().onItemClick(data);
                return;
            }
            case 15: {
                BannerAdapter adapter = (BannerAdapter) this.target;
                FamilyAdInfo adInfo = (FamilyAdInfo) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // A null ad does nothing. Otherwise the optional item callback runs first, and the
                // Play Store is then opened for the ad's url.
                if (adInfo != null) {
                    Function1 function1 = adapter.onItemClick;
                    if (function1 != null) {
                        function1.invoke(adInfo);
                    }
                    IntentUtilsKt.openPlayStore(view.getContext(), adInfo.getUrl());
                    return;
                }
                return;
            }
            case 16: {
                HighlightViewHolder holder = (HighlightViewHolder) this.target;
                View itemView = (View) this.extra;
                int viewType = HighlightViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(itemView, "$itemView");
                // Nothing happens unless the holder has a highlight and that highlight's name is
                // not null.
                InsMediaInfo insMediaInfo = holder.highlight;
                if (insMediaInfo == null) {
                    return;
                }
                String highlightId = insMediaInfo.getName();
                if (highlightId != null) {
                    Context logContext = itemView.getContext();
                    if (logContext != null) {
                        // The click event is sent to Firebase and posted to Logger2 only when the
                        // item view has a context. Navigation below runs either way.
                        FirebaseAnalytics.getInstance(logContext).a.zzy("personal_story_highlight_item_click", (Bundle) null);
                        Logger2.INSTANCE.post(new AnalyticsLogger.LogEventMessage("personal_story_highlight_item_click", (Bundle) null));
                    }
                    Context context = itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    String highlightTitle = null;
                    InsMediaInfo currentHighlight = holder.highlight;
                    if (currentHighlight != null) {
                        highlightTitle = currentHighlight.getId();
                    }
                    Intent intent = new Intent(context, HighlightDetailActivity.class);
                    // The extras come from the highlight's name as "highlight_id" and from its id
                    // as "highlight_title". The title is read from holder.highlight a second time,
                    // so it is null if that field is null by then.
                    intent.putExtra("highlight_id", highlightId);
                    intent.putExtra("highlight_title", highlightTitle);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            case 17: {
                QaAdapter.QaViewHolder holder = (QaAdapter.QaViewHolder) this.target;
                QaAdapter adapter = (QaAdapter) this.extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                QABean qaBean = holder.getBean();
                if (qaBean != null) {
                    Activity host = adapter.getActivity();
                    Bundle bundle = new Bundle();
                    // The question key goes into the analytics bundle as "type". Analytics are
                    // sent only when the adapter has an activity, but ChooseQuestionLog is posted
                    // for every tap.
                    bundle.putString("type", qaBean.getKey());
                    if (host != null) {
                        FirebaseAnalytics.getInstance(host).a.zzy("qa_click_item", bundle);
                        Logger2.INSTANCE.post(new AnalyticsLogger.LogEventMessage("qa_click_item", bundle));
                    }
                    Logger2.INSTANCE.post(new ChooseQuestionLog(qaBean));
                    // Every holder showing the previous choice is unmarked before anything is
                    // decided. So when the chosen question is tapped again, nothing stays marked
                    // and the chosen bean becomes null.
                    QABean previousChosen = adapter.getChosenBean();
                    if (previousChosen != null) {
                        for (QaAdapter.QaViewHolder qaHolder : adapter.getHolders()) {
                            if (Intrinsics.areEqual(qaHolder.getBean(), previousChosen)) {
                                qaHolder.setChooseState(false);
                            }
                        }
                    }
                    // Clicking the chosen question again clears the choice
                    if (Intrinsics.areEqual(adapter.getChosenBean(), qaBean)) {
                        adapter.setChosenBean(null);
                        return;
                    }
                    // A different question becomes the chosen one, and every holder whose bean
                    // equals it is marked.
                    adapter.setChosenBean(qaBean);
                    for (QaAdapter.QaViewHolder qaHolder : adapter.getHolders()) {
                        if (Intrinsics.areEqual(qaHolder.getBean(), qaBean)) {
                            qaHolder.setChooseState(true);
                        }
                    }
                    return;
                }
                return;
            }
            case 18: {
                DeleteDialog dialog = (DeleteDialog) this.target;
                ActionListener actionListener = (ActionListener) this.extra;
                int defaultValue = DeleteDialog.defaultValue;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog is dismissed before the optional action runs, so the action always
                // sees the dialog closed.
                dialog.dismiss();
                if (actionListener != null) {
                    actionListener.onAction();
                    return;
                }
                return;
            }
            case 19: {
                Function0 downloadListener = (Function0) this.target;
                LinkDetectedDialog dialog = (LinkDetectedDialog) this.extra;
                int defaultCode = LinkDetectedDialog.defaultCode;
                Intrinsics.checkNotNullParameter(downloadListener, "$downloadListener");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The download callback runs first, and the dialog is dismissed after it returns.
                downloadListener.invoke();
                dialog.dismiss();
                return;
            }
            case 20: {
                DrawerCtaAdapter.CtaViewHolder holder = (DrawerCtaAdapter.CtaViewHolder) this.target;
                DrawerCtaAdapter adapter = (DrawerCtaAdapter) this.extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // The position is checked against the list first. A holder with no bound position
                // (a negative value) or a position past the end of the list is ignored, so the get
                // below can't go out of range.
                if (holder.getBindingAdapterPosition() >= 0 && holder.getBindingAdapterPosition() < adapter.getItems().size()) {
                    DrawerCtaListener drawerCtaListener = adapter.getListener();
                    if (drawerCtaListener != null) {
                        // The listener receives the enum item's ordinal, not the adapter position.
                        drawerCtaListener.onItemClick(adapter.getItems().get(holder.getBindingAdapterPosition()).ordinal());
                        return;
                    }
                    return;
                }
                return;
            }
            // Handles kind 21 and any kind with no case above. It runs the same offline check,
            // link loading and enqueue as kind 5, but binds progress on the HomeTaskView before
            // queuing.
            default: {
                DownloadTask2 taskVO = (DownloadTask2) this.target;
                HomeTaskView homeTaskView = (HomeTaskView) this.extra;
                int defaultInt = HomeTaskView.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(taskVO, "$taskVO");
                Intrinsics.checkNotNullParameter(homeTaskView, "this$0");
                NetworkMonitorHolder networkMonitorHolder = NetworkMonitorHolder.INSTANCE;
                Object connected = networkMonitorHolder.getNetworkMonitor().isOnline().getValue();
                Boolean disconnected = false;
                if (Intrinsics.areEqual(connected, (Object) disconnected)) {
                    Context context = view.getContext();
                    if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
                        Toast toast = Toast.makeText(context, R.string.please_check_your_network, 0);
                        Intrinsics.checkNotNullExpressionValue(toast, "makeText(context, textResId, Toast.LENGTH_SHORT)");
                        AppHelper.fixToastOnApi25(toast);
                        return;
                    }
                    return;
                }
                Collection links = taskVO.links;
                // As in kind 5, an empty link list is refilled from the database by source url. If
                // nothing matches, the task is queued with no links.
                if (links == null || links.isEmpty()) {
                    taskVO.links = new ArrayList();
                    MediaInfoDatabase2.Companion databaseCompanion = MediaInfoDatabase2.Companion;
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "v.context");
                    ((ArrayList) taskVO.links).addAll(databaseCompanion.getInstance(context).mediaInfoDao().findByUrl(taskVO.mediaInfo.source));
                }
                homeTaskView.bindProgress(taskVO);
                DownloadScheduler downloadScheduler = DownloadScheduler.INSTANCE;
                downloadScheduler.enqueue(taskVO, InsDataRepository.INSTANCE.currentSessionId());
                return;
            }
        }
    }

}
