/*
 * Follows EventDispatcher's design: twenty-four reusable constants, each holding a kind, whose
 * accept casts the input to the type that kind expects and makes one call, such as destroying a
 * web view, firing a player listener callback, toggling a progress indicator or detaching an
 * element presenter's view. No state besides the kind is kept. Kind 19 is the only branch that
 * makes more than one call and the only one that chains into EventDispatcher. A wrong input type
 * fails at the cast with a ClassCastException.
 */
package app.dispatch;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.c_2;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class ShutdownDispatcher implements Consumer {
    /**
     * Each constant's argument matches its case label; RENDER_GONE_ELEMENT_ACTION (23) has no
     * label and runs the default branch.
     */
    public static final ShutdownDispatcher WHATEVER_ACTION = new ShutdownDispatcher(0);
    public static final ShutdownDispatcher WEB_VIEW_DESTROY_ACTION = new ShutdownDispatcher(1);
    public static final ShutdownDispatcher RENDER_PROCESS_GONE_ACTION = new ShutdownDispatcher(2);
    public static final ShutdownDispatcher CONFIRM_VIOLATION_ACTION = new ShutdownDispatcher(3);
    public static final ShutdownDispatcher VIDEO_MODULE_ENABLE_ACTION = new ShutdownDispatcher(4);
    public static final ShutdownDispatcher VIDEO_MODULE_RELEASE_ACTION = new ShutdownDispatcher(5);
    public static final ShutdownDispatcher MEDIA_FILE_CLEAR_ACTION = new ShutdownDispatcher(6);
    public static final ShutdownDispatcher MACROS_RELEASE_ACTION = new ShutdownDispatcher(7);
    public static final ShutdownDispatcher RUNNABLE_ACTION = new ShutdownDispatcher(8);
    public static final ShutdownDispatcher PLAYER_LAYER_RELEASE_ACTION = new ShutdownDispatcher(9);
    public static final ShutdownDispatcher PLAYER_LAYER_STOP_ACTION = new ShutdownDispatcher(10);
    public static final ShutdownDispatcher AD_ERROR_ACTION = new ShutdownDispatcher(11);
    public static final ShutdownDispatcher AD_CLICK_ACTION = new ShutdownDispatcher(12);
    public static final ShutdownDispatcher MUTE_ACTION = new ShutdownDispatcher(13);
    public static final ShutdownDispatcher RESUMED_ACTION = new ShutdownDispatcher(14);
    public static final ShutdownDispatcher PRESENTER_ACTION = new ShutdownDispatcher(15);
    public static final ShutdownDispatcher SHOW_PROGRESS_ACTION = new ShutdownDispatcher(16);
    public static final ShutdownDispatcher HIDE_PROGRESS_ACTION = new ShutdownDispatcher(17);
    public static final ShutdownDispatcher PLAYER_SET_TIMEOUT_ACTION = new ShutdownDispatcher(18);
    public static final ShutdownDispatcher PLAYER_RELEASE_ACTION = new ShutdownDispatcher(19);
    public static final ShutdownDispatcher VIEW_REMOVE_ACTION = new ShutdownDispatcher(20);
    public static final ShutdownDispatcher CONFIG_CHANGED_ACTION = new ShutdownDispatcher(21);
    public static final ShutdownDispatcher DETACH_VIEW_ACTION = new ShutdownDispatcher(22);
    public static final ShutdownDispatcher RENDER_GONE_ELEMENT_ACTION = new ShutdownDispatcher(23);
    /**
     * Chooses the branch; any value without a case label, including those outside 0 to 23, runs
     * default.
     */
    public final int kind;

    public ShutdownDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                com.smaato.sdk.core.util.fi.Consumer whatev2 = (com.smaato.sdk.core.util.fi.Consumer) value;

                // Same as EventDispatcher kind 0: the consumer receives the shared
                // Whatever.INSTANCE.
                whatev2.accept(com.smaato.sdk.core.util.Whatever.INSTANCE);

                break;
            case 1:
                com.smaato.sdk.richmedia.widget.RichMediaWebView webView = (com.smaato.sdk.richmedia.widget.RichMediaWebView) value;

                // Calls destroy on the web view itself rather than on a callback, unlike kinds 2
                // and 3.
                webView.destroy();

                break;
            case 2:
                com.smaato.sdk.richmedia.widget.RichMediaWebView.Callback callback = (com.smaato.sdk.richmedia.widget.RichMediaWebView.Callback) value;

                callback.onRenderProcessGone();

                break;
            case 3:
                com.smaato.sdk.richmedia.widget.RichMediaWebView.Callback callback2 = (com.smaato.sdk.richmedia.widget.RichMediaWebView.Callback) value;
                // Reading this field initializes RichMediaWebView$c.
                int classInit = RichMediaWebView$c.b;

                // A third dialog violation report, shaped like EventDispatcher kinds 3 and 4: the
                // dialog type first, an empty string second.
                callback2.onAdViolation("JS_CONFIRM_DIALOG", "");

                break;
            // Kinds 4, 5, 7, 9 and 10 each pass a DiRegistry to a different static method on
            // VideoModuleInterface, DiMacros or DiPlayerLayer.
            case 4:
                com.smaato.sdk.core.di.DiRegistry registry = (com.smaato.sdk.core.di.DiRegistry) value;

                VideoModuleInterface.H(registry);

                break;
            case 5:
                com.smaato.sdk.core.di.DiRegistry registry2 = (com.smaato.sdk.core.di.DiRegistry) value;

                VideoModuleInterface.U(registry2);

                break;
            case 6:
                com.smaato.sdk.video.vast.parser.ParseError parseError = (com.smaato.sdk.video.vast.parser.ParseError) value;

                // The ParseError goes to MediaFileParser.d here, while EventDispatcher kind 9
                // sends it to MediaFileParser.b.
                MediaFileParser.d(parseError);

                break;
            case 7:
                com.smaato.sdk.core.di.DiRegistry registry3 = (com.smaato.sdk.core.di.DiRegistry) value;

                DiMacros.c(registry3);

                break;
            case 8:
                java.lang.Runnable runnable = (java.lang.Runnable) value;

                // Runs the Runnable synchronously on the caller's thread, so any exception it
                // throws propagates out of accept.
                runnable.run();

                break;
            case 9:
                com.smaato.sdk.core.di.DiRegistry registry4 = (com.smaato.sdk.core.di.DiRegistry) value;

                DiPlayerLayer.w(registry4);

                break;
            case 10:
                com.smaato.sdk.core.di.DiRegistry registry5 = (com.smaato.sdk.core.di.DiRegistry) value;

                DiPlayerLayer.g(registry5);

                break;
            // Kinds 11 to 14 fire one VastVideoPlayer.EventListener callback each; kind 12 and
            // EventDispatcher kind 14 both call onAdClick.
            case 11:
                com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener listener = (com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener) value;

                listener.onAdError();

                break;
            case 12:
                com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener listener2 = (com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener) value;

                listener2.onAdClick();

                break;
            case 13:
                com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener listener3 = (com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener) value;

                listener3.onMute();

                break;
            case 14:
                com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener listener4 = (com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener) value;

                listener4.onResumed();

                break;
            case 15:
                com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView playerView = (com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView) value;

                // Kind 15 uses VastVideoPlayerPresenter.c, while EventDispatcher kind 17 passes
                // the same view type to d.
                VastVideoPlayerPresenter.c(playerView);

                break;
            case 16:
                com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView playerView2 = (com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView) value;


                // Kinds 16 and 17 differ only in the flag, true to show and false to hide;
                // EventDispatcher kind 18 matches kind 16.
                playerView2.showProgressIndicator(/* show */ true);

                break;
            case 17:
                com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView playerView3 = (com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView) value;


                playerView3.showProgressIndicator(/* show */ false);

                break;
            case 18:
                c_2.b_2 callback3 = (c_2.b_2) value;

                // The argument is the fixed value 400 on every call.
                callback3.f(400);

                break;
            case 19:
                c_2 player = (c_2) value;


                // Objects.onNotNull hands player.e to EventDispatcher.PLAYER_CALLBACK_A_ACTION,
                // whose kind 19 branch casts it to c_2.b_2 and calls a(); the later steps clear g,
                // then stop a and release it, in that order.
                Objects.onNotNull(player.e, EventDispatcher.PLAYER_CALLBACK_A_ACTION);
                player.g.clear();
                player.a.stop();
                player.a.release();

                break;
            case 20:
                // Unlike the other branches, the input is a VideoPlayerView, handed to a static
                // method on VastVideoAdPlayerView.
                VideoPlayerView powerView = (VideoPlayerView) value;

                VastVideoAdPlayerView.a(powerView);

                break;
            case 21:
                // Kinds 21, 22 and the default branch all expect a VastElementPresenter; kind 23
                // and any unmatched kind reach default and call onRenderProcessGone.
                com.smaato.sdk.video.vast.widget.element.VastElementPresenter elementPresenter = (com.smaato.sdk.video.vast.widget.element.VastElementPresenter) value;

                elementPresenter.onConfigurationChanged();

                break;
            case 22:
                com.smaato.sdk.video.vast.widget.element.VastElementPresenter elementPresenter2 = (com.smaato.sdk.video.vast.widget.element.VastElementPresenter) value;

                elementPresenter2.detachView();

                break;
            default:
                com.smaato.sdk.video.vast.widget.element.VastElementPresenter elementPresenter3 = (com.smaato.sdk.video.vast.widget.element.VastElementPresenter) value;

                elementPresenter3.onRenderProcessGone();

                break;
        }
    }


}
