/*
 * Routes clicks from many unrelated screens, dialogs, ad views and player controls through one
 * View.OnClickListener. Each constructor stores the object the click acts on in target and fixes
 * kind, and onClick switches on kind, casts target back to the matching type and runs that one
 * action. Most branches close a screen or dialog, flip view visibility or start another activity.
 * The richer branches look a post up by item id in MediaCache's user cache to find its source URL,
 * then either play a finished download or start a new parse that consumes a RewardManager count.
 * Several branches also record a named event through FirebaseAnalytics and Logger2 with the same
 * bundle.
 */
package app.ui;

import reward.ads.RewardDialog;
import reward.ads.RewardManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.album.AlbumThumbnailAdapter;
import app.data.InsDataRepository;
import app.dialog3.GooglePayUnavailableDialog;
import app.databinding.BasePreviewBinding;
import app.download.DownloadHelper;
import app.download.DownloadStore2;
import app.download.list.InterstitialAds;
import app.family.FamilyAdView2;
import app.home.ExtractTipsPopup;
import app.ins.model.InsPostDataNode;
import app.ins.parser.MediaCache;
import logging.Logger2;
import app.media.select.PersonalAdapter;
import app.media.select.RecommendNoLoginView;
import app.nps.NpsDialog;
import task.DownloadTask2;
import util2.IntentUtilsKt;
import app.util2.AnalyticsLogger.LogEventMessage;
import ads.parse.SoldeDex;
import app.data2.LinkInfo;
import app.data2.MediaInfo;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import media.download.MediaFileUtils;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.v_2;
import com.synerix.android.downloader.privacy.ui.dataofficer.DataOfficerActivity;
import com.synerix.android.downloader.privacy.ui.dataport.DataPortabilityActivity;
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity;
import com.synerix.android.player.PlayerActivity;
import com.synerix.android.player.view.ChangePlaySpeedView;
import com.synerix.android.player.view.PlayExtControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.Player;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.liulishuo.okdownload.StatusUtil;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.ui.WatermarkImageButton;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.view.RendererHelper;
import com.smaato.sdk.richmedia.widget.ClosableView;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.detail.StoryPreviewActivity;
import selnevia.instagram.video.downloader.photo.detail.StoryPreviewActivity.StoryRefreshAction;
import selnevia.instagram.video.downloader.photo.developer.DeveloperActivity;
import selnevia.instagram.video.downloader.photo.multipreview.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView;
import selnevia.instagram.video.downloader.photo.ui.guide.GuidePatchActivity;
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity;
import selnevia.instagram.video.downloader.photo.view.activity.TagDetailActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shared click listener; {@code kind} selects which target and action the click is dispatched to.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * The object the click acts on, held as Object and cast back in onClick according to kind; the
     * constructor's parameter type decides which cast will be made.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; it is final and set only by the constructors, so one handler
     * instance always performs the same action.
     */
    public final int kind;

    @Override
    public final void onClick(View v) {
        int n = kind;
        switch (n) {
            // Kinds 0 to 3 only close their screen or dialog, with no other side effect.
            case 0: {
                DataOfficerActivity this$0 = (DataOfficerActivity) target;
                this$0.finish();
                return;
            }
            case 1: {
                DataPortabilityActivity this$0 = (DataPortabilityActivity) target;
                this$0.finish();
                return;
            }
            case 2: {
                WebViewActivity this$0 = (WebViewActivity) target;
                this$0.finish();
                return;
            }
            case 3: {
                NpsDialog this$0 = (NpsDialog) target;
                this$0.dismiss();
                return;
            }
            case 4: {
                PlayerActivity this$0 = (PlayerActivity) target;
                // Hides the player's controller and turns it off so a tap on the video cannot
                // bring it back while the speed picker is up; each null check lets that step be
                // skipped when the view is not found.
                PlayerView playerView = (PlayerView) this$0.findCachedView(R.id.playerView);
                if (playerView != null) {
                    playerView.hideController();
                }
                PlayerView playerView2 = (PlayerView) this$0.findCachedView(R.id.playerView);
                if (playerView2 != null) {
                    playerView2.setUseController(false);
                }
                // 0 is VISIBLE and 4 is INVISIBLE, so the speed picker appears and the extra
                // control bar disappears while keeping its layout space.
                this$0.findCachedView(R.id.changePlaySpeedView).setVisibility(0);
                this$0.findCachedView(R.id.playExtControlView).setVisibility(4);
                return;
            }
            case 5: {
                ChangePlaySpeedView this$0 = (ChangePlaySpeedView) target;
                this$0.dismiss();
                return;
            }
            case 6: {
                PlayExtControlView this$0 = (PlayExtControlView) target;
                // Toggles the lock icon between VISIBLE (0) and INVISIBLE (4); any state other
                // than VISIBLE, GONE included, turns it visible.
                if (this$0.findViewCached(R.id.ivLockScreen).getVisibility() != 0) {
                    this$0.findViewCached(R.id.ivLockScreen).setVisibility(0);
                } else {
                    this$0.findViewCached(R.id.ivLockScreen).setVisibility(4);
                }
                // Schedules an empty message with what 0 on the view's handler 4000 ms after the
                // click; what that message does is decided by the handler, and with no handler
                // nothing is scheduled.
                Handler handler = this$0.getMyHandler();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 4000L);
                }
                return;
            }
            case 7: {
                GooglePayUnavailableDialog this$0 = (GooglePayUnavailableDialog) target;
                this$0.dismiss();
                return;
            }
            // Kinds 8 to 13 pass the target and the clicked view straight to a static method of
            // the target's class and do nothing themselves.
            case 8:
                SmaatoSdkViewDelegate.b((SmaatoSdkViewDelegate) target, v);
                return;
            case 9:
                WatermarkImageButton.a((WatermarkImageButton) target, v);
                return;
            case 10:
                InterstitialAdActivity.b((InterstitialAdActivity) target, v);
                return;
            case 11:
                NativeAdRendererImpl.a((NativeAdRendererImpl) target, v);
                return;
            case 12:
                // Here target is a bare Runnable rather than a view, matching the Runnable
                // constructor.
                RendererHelper.b((Runnable) target, v);
                return;
            case 13:
                ClosableView.a((ClosableView) target, v);
                return;
            case 14: {
                // target is the tag name without its leading '#', which is added below.
                String tagName = (String) target;
                // A tag found in the saved-name list is reported as coming from "popular",
                // anything else, including when the list has no value yet, as "search"; for
                // example "cats" with saved names [cats] opens TagDetailActivity with tag_name
                // "#cats" and tag_from "popular".
                List<String> names = InsDataRepository.INSTANCE.getMySavedNames().getValue();
                boolean selected = names != null && names.contains(tagName);
                Context context = v.getContext();
                String tagName2 = "#" + tagName;
                String source;
                if (selected) {
                    source = "popular";
                } else {
                    source = "search";
                }
                Intent intent = new Intent(context, TagDetailActivity.class);
                intent.putExtra("tag_name", tagName2);
                intent.putExtra("tag_from", source);
                context.startActivity(intent);
                return;
            }
            case 15: {
                AlbumThumbnailAdapter this$0 = (AlbumThumbnailAdapter) target;
                // Forwards the click to whatever listener the adapter holds at click time, so the
                // adapter's owner decides the action; with no listener set the click is ignored.
                View.OnClickListener onClickListener = this$0.getClickListener();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                return;
            }
            case 16: {
                AlbumThumbnailAdapter.ThumbnailViewHolder this$0 = (AlbumThumbnailAdapter.ThumbnailViewHolder) target;
                // Without a bound item there is nothing to play.
                InsPostDataNode storyItemNode = this$0.getItem();
                if (storyItemNode == null) {
                    return;
                }
                // MediaCache's user cache maps a source URL to the post parsed from it; this
                // linear scan takes the first entry whose item id equals the tapped item's, so its
                // key is the URL the download task was stored under.
                Map.Entry entry2 = null;
                Iterator iterator = MediaCache.INSTANCE.getUserCache().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (Intrinsics.areEqual(storyItemNode.getItemId(), ((InsPostDataNode) entry.getValue()).getItemId())) {
                        entry2 = entry;
                        break;
                    }
                }
                // An item absent from the cache is ignored entirely, without the streaming
                // fallback used further down.
                if (entry2 == null) {
                    return;
                }
                String url = (String) entry2.getKey();
                if (url == null) {
                    return;
                }
                // A finished download is preferred over streaming: the task must exist, report
                // COMPLETED, and at least one of its links' local files must still exist on the
                // device.
                DownloadTask2 task = InterstitialAds.INSTANCE.findTaskByUrl(url);
                if (task != null && DownloadHelper.Companion.getStatus(task) == StatusUtil.Status.COMPLETED) {
                    Context context2 = v.getContext();
                    // Sized to the link count; collectionSizeOrDefault falls back to 10 only when
                    // links is not a Collection.
                    ArrayList<String> localUris = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(task.links, 10));
                    for (LinkInfo link : task.links) {
                        localUris.add(link.localUri);
                    }
                    if (MediaFileUtils.anyFileExists(context2, localUris)) {
                        LinkInfo matched = null;
                        // Picks the link whose remote URL is the item's video URL for a video or
                        // its display URL otherwise, so for a photo item the display image link is
                        // the one opened.
                        for (LinkInfo link : task.links) {
                            if (Intrinsics.areEqual(link.url, storyItemNode.isVideo() ? storyItemNode.getVideoUrl() : storyItemNode.getDisplayUrl())) {
                                matched = link;
                                break;
                            }
                        }
                        // Plays the local copy with the task's source, caption and username, null
                        // text replaced by empty strings; when no link matches, the click ends
                        // here without falling back to streaming.
                        if (matched != null) {
                            MediaInfo mediaInfo = task.mediaInfo;
                            String caption = mediaInfo.caption;
                            String username = mediaInfo.username;
                            CustomPlayerActivity.Companion.launch(v.getContext(), mediaInfo.source, caption == null ? "" : caption, matched.localUri, username == null ? "" : username, "video", true);
                        }
                        return;
                    }
                }
                // Reached when there is no task, it is not COMPLETED, or none of its files exist:
                // streams the item's remote video URL with empty source, caption and username.
                CustomPlayerActivity.Companion.launch(v.getContext(), "", "", storyItemNode.getVideoUrl(), "", "video", true);
                return;
            }
            case 17: {
                StoryPreviewActivity this$0 = (StoryPreviewActivity) target;
                // A non-VIP user with no remaining reward count gets a RewardDialog, handed to
                // v_2.m, instead of a download; VIP users skip the count check entirely.
                if (!InterstitialAds.INSTANCE.isVip() && RewardManager.Companion.getInstance().getRemainingCount() <= 0) {
                    v_2.m(new RewardDialog(this$0, "detail", "link_download", new StoryRefreshAction(this$0)));
                    return;
                }
                // Reads the page currently shown in the preview pager; a missing binding or pager
                // stops the click.
                BasePreviewBinding basePreviewBinding = this$0.getBinding();
                ViewPager2 viewPager;
                Integer selected = null;
                if (basePreviewBinding != null && (viewPager = basePreviewBinding.vp2AlbumPreview) != null) {
                    selected = viewPager.getCurrentItem();
                }
                if (selected == null) {
                    return;
                }
                ArrayList<InsPostDataNode> storyList = this$0.getStoryList();
                if (storyList == null) {
                    return;
                }
                // getOrNull returns null for an index outside the list, so a pager position of 5
                // over a three-story list stops here instead of throwing.
                InsPostDataNode insPostDataNode = kotlin.collections.CollectionsKt.getOrNull(storyList, selected);
                if (insPostDataNode == null) {
                    return;
                }
                // Same item-id scan of MediaCache as in kind 16; the matching key becomes the
                // complete URL, or null when the story is not cached.
                Map.Entry entry2 = null;
                Iterator iterator = MediaCache.INSTANCE.getUserCache().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (Intrinsics.areEqual(insPostDataNode.getItemId(), ((InsPostDataNode) entry.getValue()).getItemId())) {
                        entry2 = entry;
                        break;
                    }
                }
                this$0.setCompleteUrl(entry2 != null ? (String) entry2.getKey() : null);
                View progressBar;
                if (this$0.getBinding() != null) {
                    progressBar = this$0.getBinding().progressBar;
                } else {
                    progressBar = null;
                }
                // The progress bar and mask are shown and the download button hidden before
                // parsing starts, so the screen shows work in progress while the request runs.
                if (progressBar != null) {
                    progressBar.setVisibility(0);
                }
                View mask;
                if (this$0.getBinding() != null) {
                    mask = this$0.getBinding().mask;
                } else {
                    mask = null;
                }
                if (mask != null) {
                    mask.setVisibility(0);
                }
                this$0.setDownloadButtonVisible(false);
                // The URL is recorded in DownloadStore2.detailIds before parsing; with no cache
                // match an empty string is added and parseUrl receives null.
                HashSet<String> detailIds = DownloadStore2.detailIds;
                String currentStoryId = this$0.getCompleteUrl();
                if (currentStoryId == null) {
                    currentStoryId = "";
                }
                detailIds.add(currentStoryId);
                SoldeDex.instance.parseUrl(this$0.getCompleteUrl(), true, true, null);
                // The reward count is consumed only after the parse request is issued, and
                // refreshRemainText then shows the new count; the call is unconditional, so VIP
                // users reach it too.
                RewardManager.Companion.getInstance().consume();
                this$0.refreshRemainText();
                return;
            }
            case 18: {
                BasePreviewBinding binding = (BasePreviewBinding) target;
                // Toggles the preview overlay: when the profile bar is VISIBLE (0), the profile,
                // description and remaining-count bars become GONE (8) and the page indicator
                // shows.
                if (binding.clProfile.getVisibility() == 0) {
                    binding.clProfile.setVisibility(8);
                    binding.clDesc.setVisibility(8);
                    binding.clRemain.setVisibility(8);
                    binding.llIndicator.setVisibility(0);
                } else {
                    binding.clProfile.setVisibility(0);
                    // On the way back the description bar reappears only if the download icon is
                    // GONE, and the indicator stays visible only when the description is collapsed
                    // to two lines.
                    if (binding.ivDownload.getVisibility() == 8) {
                        binding.clDesc.setVisibility(0);
                    }
                    binding.clRemain.setVisibility(0);
                    if (binding.tvDesc.getMaxLines() == 2) {
                        binding.llIndicator.setVisibility(0);
                    } else {
                        binding.llIndicator.setVisibility(8);
                    }
                }
                return;
            }
            case 19: {
                DeveloperActivity this$0 = (DeveloperActivity) target;
                // Only the tvGotIt view records that the web download guide has been shown, in the
                // "common_sp" preferences opened with mode 0 (MODE_PRIVATE); clicks from any other
                // view bound here do nothing, and apply writes in the background.
                if (v.getId() == R.id.tvGotIt) {
                    this$0.getSharedPreferences("common_sp", 0).edit().putBoolean("has_first_show_web_download_guide", true).apply();
                }
                return;
            }
            case 20: {
                ExtractTipsPopup this$0 = (ExtractTipsPopup) target;
                // The popup's onDismiss callback runs before the popup itself is dismissed.
                this$0.getOnDismiss().invoke();
                this$0.dismiss();
                return;
            }
            case 21: {
                FamilyAdView2 this$0 = (FamilyAdView2) target;
                // The Play Store is opened for the ad's URL whether or not a context exists; only
                // the family_ad_click event, tagged with the placement as type and the ad id as
                // from, needs a non-null context.
                IntentUtilsKt.openPlayStore(this$0.getContext(), this$0.getFamilyAdInfo().getUrl());
                Context context = this$0.getContext();
                Bundle bundle = new Bundle();
                bundle.putString("type", this$0.getAdPlacement());
                bundle.putString("from", this$0.getFamilyAdInfo().getAdId());
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).a.zzy("family_ad_click", bundle);
                    Logger2.INSTANCE.log(new LogEventMessage("family_ad_click", bundle));
                }
                return;
            }
            case 22: {
                MultiInfoLayout this$0 = (MultiInfoLayout) target;
                // Flips the fold flag first, logs preview_click_fold with the layout type, then
                // calls updateFoldState so the layout reflects the new flag.
                this$0.setFold(!this$0.isFold());
                Context evs = this$0.getContext();
                Bundle fold = new Bundle();
                fold.putString("type", this$0.getType());
                if (evs != null) {
                    FirebaseAnalytics.getInstance(evs).a.zzy("preview_click_fold", fold);
                    Logger2.INSTANCE.log(new LogEventMessage("preview_click_fold", fold));
                }
                this$0.updateFoldState();
                return;
            }
            case 23: {
                PersonalAdapter.PersonalViewHolder this$0 = (PersonalAdapter.PersonalViewHolder) target;
                // Retries by asking the holder to load its data again, with false as the argument.
                this$0.loadData(false);
                return;
            }
            case 24: {
                RecommendNoLoginView this$0 = (RecommendNoLoginView) target;
                // Opens login from this view's activity with "DownloadComplete" as the source
                // argument.
                LoginActivity.Companion.start(this$0.getActivity(), null, "DownloadComplete", false);
                return;
            }
            case 25: {
                StyledPlayerControlView.AutoTrackHolder this$0 = (StyledPlayerControlView.AutoTrackHolder) target;
                // With a player present, resets track type 1 to automatic selection by clearing
                // its overrides and re-enabling the type, sets settings row 1's subtitle to the
                // localized auto label, then closes the settings window; without a player nothing
                // changes.
                Player qualityTrackSelector = this$0.playerControlView.getPlayer();
                if (qualityTrackSelector != null) {
                    TrackSelectionParameters parameters = qualityTrackSelector.getTrackSelectionParameters();
                    Player player = this$0.playerControlView.getPlayer();
                    player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    StyledPlayerControlView controlView = this$0.playerControlView;
                    controlView.settingsAdapter.subTexts[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    this$0.playerControlView.settingsWindow.dismiss();
                }
                return;
            }
            case 26: {
                StyledPlayerControlView.SettingsHolder this$0 = (StyledPlayerControlView.SettingsHolder) target;
                StyledPlayerControlView controlView = this$0.playerControlView;
                // Row 0 opens firstSettingAdapter and row 1 audioTrackAdapter as a sub-menu; any
                // other position, including RecyclerView.NO_POSITION (-1) for an unbound holder,
                // just closes the settings window.
                int adapterPosition = this$0.getAdapterPosition();
                if (adapterPosition == 0) {
                    controlView.showSubSettings(controlView.firstSettingAdapter);
                } else {
                    if (adapterPosition == 1) {
                        controlView.showSubSettings(controlView.audioTrackAdapter);
                    } else {
                        controlView.settingsWindow.dismiss();
                    }
                }
                return;
            }
            case 27: {
                StyledPlayerControlView.SpeedHolder this$0 = (StyledPlayerControlView.SpeedHolder) target;
                // With a player present, clears overrides of track type 3 and sets -3 as the
                // ignored text selection flags before closing the settings window.
                Player speed = this$0.playerControlView.getPlayer();
                if (speed != null) {
                    TrackSelectionParameters parameters = speed.getTrackSelectionParameters();
                    this$0.playerControlView.getPlayer().setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).build());
                    this$0.playerControlView.settingsWindow.dismiss();
                }
                return;
            }
            case 28: {
                GuidePatchActivity this$0 = (GuidePatchActivity) target;
                Context appContext = this$0.getApplicationContext();
                if (appContext != null) {
                    // Logs why_down_close without parameters before leaving for the main activity;
                    // a null application context skips only the logging.
                    FirebaseAnalytics.getInstance(appContext).a.zzy("why_down_close", null);
                    Logger2.INSTANCE.log(new LogEventMessage("why_down_close", null));
                }
                this$0.launchMainActivity();
                return;
            }
            // Reached by kind 29, which only the GuideAdapter constructor sets; the adapter's
            // listener, when set, receives onPrimaryAction.
            default: {
                GuidePatchActivity.GuideAdapter this$0 = (GuidePatchActivity.GuideAdapter) target;
                GuidePatchActivity.GuideActionListener action2 = this$0.getListener();
                if (action2 != null) {
                    action2.onPrimaryAction();
                }
                return;
            }
        }
    }

    /**
     * Each constructor pairs one target type with one kind; a new action needs its own kind and a
     * matching case in onClick, or it lands in default and fails the GuideAdapter cast.
     */
    public ClickHandler(AlbumThumbnailAdapter.ThumbnailViewHolder target) {
        this.kind = 16;
        this.target = target;
    }

    public ClickHandler(AlbumThumbnailAdapter target) {
        this.kind = 15;
        this.target = target;
    }

    public ClickHandler(DataOfficerActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public ClickHandler(DataPortabilityActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public ClickHandler(WebViewActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public ClickHandler(PlayerActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public ClickHandler(ChangePlaySpeedView target) {
        this.kind = 5;
        this.target = target;
    }

    public ClickHandler(PlayExtControlView target) {
        this.kind = 6;
        this.target = target;
    }

    public ClickHandler(SmaatoSdkViewDelegate target) {
        this.kind = 8;
        this.target = target;
    }

    public ClickHandler(WatermarkImageButton target) {
        this.kind = 9;
        this.target = target;
    }

    public ClickHandler(InterstitialAdActivity target) {
        this.kind = 10;
        this.target = target;
    }

    public ClickHandler(NativeAdRendererImpl target) {
        this.kind = 11;
        this.target = target;
    }

    public ClickHandler(ClosableView target) {
        this.kind = 13;
        this.target = target;
    }

    public ClickHandler(ExtractTipsPopup target) {
        this.kind = 20;
        this.target = target;
    }

    public ClickHandler(FamilyAdView2 target) {
        this.kind = 21;
        this.target = target;
    }

    public ClickHandler(StoryPreviewActivity target) {
        this.kind = 17;
        this.target = target;
    }

    public ClickHandler(DeveloperActivity target) {
        this.kind = 19;
        this.target = target;
    }

    public ClickHandler(MultiInfoLayout target) {
        this.kind = 22;
        this.target = target;
    }

    public ClickHandler(StyledPlayerControlView.AutoTrackHolder target) {
        this.kind = 25;
        this.target = target;
    }

    public ClickHandler(StyledPlayerControlView.SettingsHolder target) {
        this.kind = 26;
        this.target = target;
    }

    public ClickHandler(StyledPlayerControlView.SpeedHolder target) {
        this.kind = 27;
        this.target = target;
    }

    public ClickHandler(GuidePatchActivity.GuideAdapter target) {
        this.kind = 29;
        this.target = target;
    }

    public ClickHandler(GuidePatchActivity target) {
        this.kind = 28;
        this.target = target;
    }

    /**
     * A bare Runnable maps to kind 12, whose case passes it to RendererHelper.b with the clicked
     * view.
     */
    public ClickHandler(Runnable target) {
        this.kind = 12;
        this.target = target;
    }

    public ClickHandler(NpsDialog target) {
        this.kind = 3;
        this.target = target;
    }

    public ClickHandler(RecommendNoLoginView target) {
        this.kind = 24;
        this.target = target;
    }

    public ClickHandler(PersonalAdapter.PersonalViewHolder target) {
        this.kind = 23;
        this.target = target;
    }

    public ClickHandler(GooglePayUnavailableDialog target) {
        this.kind = 7;
        this.target = target;
    }

    /**
     * A preview binding maps to kind 18, the overlay toggle, so the binding itself is the target
     * rather than its activity.
     */
    public ClickHandler(BasePreviewBinding target) {
        this.kind = 18;
        this.target = target;
    }
}
