/*
 * Packs twenty-two different single-call callbacks into one Consumer class. Each shared constant
 * carries a kind from 0 to 21. accept casts its argument to the type that kind expects, then
 * either invokes one method on it or passes it to one static helper. Callers pick a constant and
 * hand it whatever object that kind needs. The constants hold only their kind, so one instance
 * serves every call of that kind.
 */
package app.richmedia.callbacks;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class CallbackDispatcher implements Consumer {

    public static final CallbackDispatcher VISIBILITY_CHECK;
    public static final CallbackDispatcher VISIBILITY_RECHECK;
    public static final CallbackDispatcher ORIENTATION_CHANGE;
    public static final CallbackDispatcher WEB_VIEW_ERROR;
    public static final CallbackDispatcher AD_VIOLATION;
    public static final CallbackDispatcher MODULE_REGISTRATION;
    public static final CallbackDispatcher VIDEO_MODULE_SETUP;
    public static final CallbackDispatcher PARSE_ERROR;
    public static final CallbackDispatcher PLAYER_LAYER_REGISTRATION;
    public static final CallbackDispatcher PLAYER_LAYER_SETUP;
    public static final CallbackDispatcher COMPANION_SHOWN;
    public static final CallbackDispatcher SKIPPED;
    public static final CallbackDispatcher AD_CLICK;
    public static final CallbackDispatcher UNMUTE;
    public static final CallbackDispatcher VIDEO_IMPRESSION;
    public static final CallbackDispatcher PROGRESS_HIDE;
    public static final CallbackDispatcher PRESENTER_ACTION_J;
    public static final CallbackDispatcher PRESENTER_ACTION_B;
    public static final CallbackDispatcher CLEAR_QUEUE;
    public static final CallbackDispatcher RENDER_PROCESS_GONE;
    public static final CallbackDispatcher RUN_FIRST;
    public static final CallbackDispatcher RUN_SECOND;

    static {
        // Assignment order does not matter here: each constant is built from its own kind alone,
        // and kinds 0 to 21 follow the order of the field declarations above.
        RUN_SECOND = new CallbackDispatcher(21);
        RUN_FIRST = new CallbackDispatcher(20);
        RENDER_PROCESS_GONE = new CallbackDispatcher(19);
        CLEAR_QUEUE = new CallbackDispatcher(18);
        PRESENTER_ACTION_B = new CallbackDispatcher(17);
        PRESENTER_ACTION_J = new CallbackDispatcher(16);
        PROGRESS_HIDE = new CallbackDispatcher(15);
        VIDEO_IMPRESSION = new CallbackDispatcher(14);
        UNMUTE = new CallbackDispatcher(13);
        AD_CLICK = new CallbackDispatcher(12);
        SKIPPED = new CallbackDispatcher(11);
        COMPANION_SHOWN = new CallbackDispatcher(10);
        PLAYER_LAYER_SETUP = new CallbackDispatcher(9);
        PLAYER_LAYER_REGISTRATION = new CallbackDispatcher(8);
        PARSE_ERROR = new CallbackDispatcher(7);
        VIDEO_MODULE_SETUP = new CallbackDispatcher(6);
        MODULE_REGISTRATION = new CallbackDispatcher(5);
        AD_VIOLATION = new CallbackDispatcher(4);
        WEB_VIEW_ERROR = new CallbackDispatcher(3);
        ORIENTATION_CHANGE = new CallbackDispatcher(2);
        VISIBILITY_RECHECK = new CallbackDispatcher(1);
        VISIBILITY_CHECK = new CallbackDispatcher(0);
    }

    /**
     * Set at construction and never changed; it alone decides which branch accept takes.
     */
    public final int kind;

    /**
     * An argument of the wrong type for the kind throws ClassCastException. A null argument gets
     * past the cast, and for kinds that call a method on it, it fails when that method is invoked.
     */
    @Override
    public final void accept(Object object) {
        int n;
        // This first switch only normalizes kind: 0 to 20 map to themselves, and every other
        // value, including 21 or a negative number, maps to 21. So new
        // CallbackDispatcher(99).accept(task) runs task just like RUN_SECOND.
        switch (kind) {
            default: {
                n = 21;
                break;
            }
            case 20: {
                n = 20;
                break;
            }
            case 19: {
                n = 19;
                break;
            }
            case 18: {
                n = 18;
                break;
            }
            case 17: {
                n = 17;
                break;
            }
            case 16: {
                n = 16;
                break;
            }
            case 15: {
                n = 15;
                break;
            }
            case 14: {
                n = 14;
                break;
            }
            case 13: {
                n = 13;
                break;
            }
            case 12: {
                n = 12;
                break;
            }
            case 11: {
                n = 11;
                break;
            }
            case 10: {
                n = 10;
                break;
            }
            case 9: {
                n = 9;
                break;
            }
            case 8: {
                n = 8;
                break;
            }
            case 7: {
                n = 7;
                break;
            }
            case 6: {
                n = 6;
                break;
            }
            case 5: {
                n = 5;
                break;
            }
            case 4: {
                n = 4;
                break;
            }
            case 3: {
                n = 3;
                break;
            }
            case 2: {
                n = 2;
                break;
            }
            case 1: {
                n = 1;
                break;
            }
            case 0: {
                n = 0;
            }
        }
        // Kinds 21 (and any out-of-range kind) and 20 both only run the argument as a Runnable, so
        // RUN_FIRST and RUN_SECOND behave the same.
        switch (n) {
            default: {
                ((Runnable) object).run();
                break;
            }
            case 20: {
                ((Runnable) object).run();
                break;
            }
            case 19: {
                ((VastElementPresenter.Listener) object).onRenderProcessGone();
                break;
            }
            case 18: {
                ((com.smaato.sdk.video.vast.vastplayer.c_2) object).g.clear();
                break;
            }
            case 17: {
                ((com.smaato.sdk.video.vast.vastplayer.c_2.b_2) object).b();
                break;
            }
            case 16: {
                ((com.smaato.sdk.video.vast.vastplayer.c_2.b_2) object).j();
                break;
            }
            // Kind 15 always passes false, so this dispatcher can only hide the progress
            // indicator, never show it.
            case 15: {
                ((VastVideoAdPlayerView) object).showProgressIndicator(false);
                break;
            }
            // Kinds 10 to 14 each forward to one VastVideoPlayer.EventListener method and take
            // nothing from the dispatcher beyond the listener itself.
            case 14: {
                ((VastVideoPlayer.EventListener) object).onVideoImpression();
                break;
            }
            case 13: {
                ((VastVideoPlayer.EventListener) object).onUnmute();
                break;
            }
            case 12: {
                ((VastVideoPlayer.EventListener) object).onAdClick();
                break;
            }
            case 11: {
                ((VastVideoPlayer.EventListener) object).onSkipped();
                break;
            }
            case 10: {
                ((VastVideoPlayer.EventListener) object).onCompanionShown();
                break;
            }
            // Kinds 5, 6, 8 and 9 take a DiRegistry and hand it to a static helper; they are the
            // only kinds that pass their argument into a static call.
            case 9: {
                DiPlayerLayer.e((DiRegistry) object);
                break;
            }
            case 8: {
                DiPlayerLayer.s((DiRegistry) object);
                break;
            }
            // The cast still throws ClassCastException for a non-ParseError argument, though
            // nothing else happens; a null argument passes without effect.
            case 7: {
                // parse errors are accepted and ignored
                ParseError parseError = (ParseError) object;
                break;
            }
            case 6: {
                VideoModuleInterface.O((DiRegistry) object);
                break;
            }
            case 5: {
                VideoModuleInterface.N((DiRegistry) object);
                break;
            }
            // Sends the fixed violation string "JS_ALERT_DIALOG" with an empty second argument on
            // every call.
            case 4: {
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) object;
                int unused = RichMediaWebView$c.b;
                callback.onAdViolation("JS_ALERT_DIALOG", "");
                break;
            }
            case 3: {
                ((RichMediaWebView.Callback) object).onError();
                break;
            }
            case 2: {
                ((OrientationChangeWatcher.Listener) object).onOrientationChange();
                break;
            }
            // Kinds 0 and 1 run the same visibility check, so VISIBILITY_CHECK and
            // VISIBILITY_RECHECK differ only in their kind value.
            case 1: {
                ((MraidInteractor.Callback) object).processVisibilityParamsCheck();
                break;
            }
            case 0: {
                ((MraidInteractor.Callback) object).processVisibilityParamsCheck();
            }
        }
    }

    /**
     * Public, so instances with kinds beyond the 22 constants can be created; those fall into the
     * kind-21 branch.
     */
    public CallbackDispatcher(int n) {
        this.kind = n;
    }
}
