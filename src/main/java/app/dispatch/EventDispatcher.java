/*
 * Turns a fixed set of calls into reusable Consumer objects: each shared constant holds a kind
 * number, and accept casts its input to the type that kind expects, then makes one call on it or
 * passes it to one static method. Callers pick a constant and hand it an object such as a
 * listener, a DiRegistry or a ParseError. The kind is the only state kept, so one instance per
 * kind serves every caller. A mismatch between kind and input type fails at the cast with a
 * ClassCastException. ShutdownDispatcher reuses PLAYER_CALLBACK_A_ACTION from here when it
 * releases a player.
 */
package app.dispatch;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.c_2;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class EventDispatcher implements Consumer {
    /**
     * Each constant's argument equals the case label it reaches in accept.
     */
    public static final EventDispatcher CONSUME_WHATEVER_ACTION = new EventDispatcher(0);
    public static final EventDispatcher CLOSE_CLICK_ACTION = new EventDispatcher(1);
    public static final EventDispatcher WEB_VIEW_LOADED_ACTION = new EventDispatcher(2);
    public static final EventDispatcher JS_PROMPT_VIOLATION_ACTION = new EventDispatcher(3);
    public static final EventDispatcher JS_UNLOAD_VIOLATION_ACTION = new EventDispatcher(4);
    public static final EventDispatcher VIDEO_MODULE_INIT_ACTION = new EventDispatcher(5);
    public static final EventDispatcher VIDEO_MODULE_SETUP_ACTION = new EventDispatcher(6);
    public static final EventDispatcher PARSE_ERROR_AD_ACTION = new EventDispatcher(7);
    public static final EventDispatcher COMPANION_ERROR_ACTION = new EventDispatcher(8);
    public static final EventDispatcher MEDIA_FILE_ERROR_ACTION = new EventDispatcher(9);
    public static final EventDispatcher MACROS_INIT_ACTION = new EventDispatcher(10);
    public static final EventDispatcher PLAYER_LAYER_INIT_ACTION = new EventDispatcher(11);
    public static final EventDispatcher PLAYER_LAYER_BIND_ACTION = new EventDispatcher(12);
    public static final EventDispatcher PLAYER_CLOSE_ACTION = new EventDispatcher(13);
    public static final EventDispatcher PLAYER_AD_CLICK_ACTION = new EventDispatcher(14);
    public static final EventDispatcher PLAYER_PAUSE_ACTION = new EventDispatcher(15);
    public static final EventDispatcher PLAYER_COMPLETE_ACTION = new EventDispatcher(16);
    public static final EventDispatcher PRESENTER_SHOW_ACTION = new EventDispatcher(17);
    public static final EventDispatcher PROGRESS_SHOW_ACTION = new EventDispatcher(18);
    public static final EventDispatcher PLAYER_CALLBACK_A_ACTION = new EventDispatcher(19);
    public static final EventDispatcher PLAYER_CALLBACK_H_ACTION = new EventDispatcher(20);
    public static final EventDispatcher VOLUME_TOGGLE_ACTION = new EventDispatcher(21);
    public static final EventDispatcher VAST_ELEMENT_RENDERED_ACTION = new EventDispatcher(22);
    public static final EventDispatcher VAST_CONTENT_LOADING_ACTION = new EventDispatcher(23);
    /**
     * Kind 24 has no label of its own; it runs the default branch, which calls onContentLoaded.
     */
    public static final EventDispatcher VAST_CONTENT_LOADED_ACTION = new EventDispatcher(24);
    public final int kind;

    /**
     * Any int is accepted; a value with no matching case, such as 25 or -1, runs the default
     * branch.
     */
    public EventDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object input) {
        switch (kind) {

            case 0:
                Consumer<Whatever> consumer = (Consumer<Whatever>) input;

                // The consumer receives the shared Whatever.INSTANCE rather than a per-call value.
                consumer.accept(Whatever.INSTANCE);
                break;
            case 1:
                ClosableView.OnCloseClickListener listener = (ClosableView.OnCloseClickListener) input;

                listener.onCloseClick();
                break;
            case 2:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) input;

                callback.onWebViewLoaded();
                break;
            case 3:
                RichMediaWebView.Callback callback2 = (RichMediaWebView.Callback) input;
                // Reading this field initializes RichMediaWebView$c.
                int classInit = RichMediaWebView$c.b;

                // Both violation branches pass the dialog type as the first argument and an empty
                // string as the second.
                callback2.onAdViolation("JS_PROMPT_DIALOG", "");
                break;
            case 4:
                RichMediaWebView.Callback callback3 = (RichMediaWebView.Callback) input;
                // Reading this field initializes RichMediaWebView$c.
                int classInit2 = RichMediaWebView$c.b;

                callback3.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");

                break;
            // Kinds 5, 6, 10, 11 and 12 all take a DiRegistry and differ only in which static
            // method receives it.
            case 5:
                DiRegistry registry = (DiRegistry) input;

                VideoModuleInterface.y(registry);

                break;
            case 6:
                DiRegistry registry2 = (DiRegistry) input;

                VideoModuleInterface.q(registry2);

                break;
            // Kinds 7, 8 and 9 pass the same ParseError to static methods on three different
            // parser classes.
            case 7:
                ParseError parseError = (ParseError) input;

                AdParser.b(parseError);

                break;
            case 8:
                ParseError parseError2 = (ParseError) input;

                CompanionParser.h(parseError2);

                break;
            case 9:
                ParseError parseError3 = (ParseError) input;

                MediaFileParser.b(parseError3);

                break;
            case 10:
                DiRegistry registry3 = (DiRegistry) input;

                DiMacros.o(registry3);

                break;
            case 11:
                DiRegistry registry4 = (DiRegistry) input;

                DiPlayerLayer.y(registry4);

                break;
            case 12:
                DiRegistry registry5 = (DiRegistry) input;

                DiPlayerLayer.l(registry5);

                break;
            // Kinds 13 to 16 each fire a single VastVideoPlayer.EventListener callback on the
            // listener passed in.
            case 13:
                VastVideoPlayer.EventListener listener2 = (VastVideoPlayer.EventListener) input;

                listener2.onClose();

                break;
            case 14:
                VastVideoPlayer.EventListener listener3 = (VastVideoPlayer.EventListener) input;

                listener3.onAdClick();

                break;
            case 15:
                VastVideoPlayer.EventListener listener4 = (VastVideoPlayer.EventListener) input;

                listener4.onPaused();

                break;
            case 16:
                VastVideoPlayer.EventListener listener5 = (VastVideoPlayer.EventListener) input;

                listener5.onComplete();

                break;
            case 17:
                VastVideoAdPlayerView playerView = (VastVideoAdPlayerView) input;

                VastVideoPlayerPresenter.d(playerView);

                break;
            case 18:
                VastVideoAdPlayerView playerView2 = (VastVideoAdPlayerView) input;


                // Same effect as ShutdownDispatcher kind 16.
                playerView2.showProgressIndicator(/* show */ true);

                break;
            case 19:
                // Kinds 19 and 20 call a() and h() on a c_2.b_2; ShutdownDispatcher kind 19
                // reaches kind 19 here while releasing a player.
                c_2.b_2 callback4 = (c_2.b_2) input;

                callback4.a();

                break;
            case 20:
                c_2.b_2 callback5 = (c_2.b_2) input;

                callback5.h();

                break;
            case 21:
                c_2 player = (c_2) input;

                // Toggles between muted and full volume.
                boolean muted = player.a.getCurrentVolume() == 0.0F;
                player.a.setVolume(muted ? 1.0F : 0.0F);

                break;
            case 22:
                VastElementPresenter.Listener listener6 = (VastElementPresenter.Listener) input;

                listener6.onVastElementRendered();

                break;
            // Kind 23 and the default branch both expect a VastElementPresenter, calling
            // onContentStartedToLoad and onContentLoaded respectively.
            case 23:
                VastElementPresenter elementPresenter = (VastElementPresenter) input;

                elementPresenter.onContentStartedToLoad();

                break;
            // Reached by VAST_CONTENT_LOADED_ACTION (kind 24) and by any other unmatched kind,
            // whose input must then be a VastElementPresenter.
            default:
                VastElementPresenter elementPresenter2 = (VastElementPresenter) input;

                elementPresenter2.onContentLoaded();

                break;

        }
    }
}
