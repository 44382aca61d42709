/*
 * Defers one of two calls that each need a boolean and one other captured value. Kind 0 forwards
 * to SmaatoSdkViewDelegate.d with the AdContentView passed to accept. Kind 1 forwards to
 * MraidJsBridge.a with the String passed to accept.
 */
package app.ads.views;

import android.net.Uri;

import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsBridge;

public final class BridgeCallbackConsumer implements Consumer {
    // Selects which captured call accept performs.
    public final int kind;
    public final Object target;
    public final boolean flag;
    /**
     * Holds a String for kind 0 and a Uri for kind 1.
     */
    public final Object argument;

    public BridgeCallbackConsumer(SmaatoSdkViewDelegate target, boolean flag, String argument) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    /**
     * The parameter order differs from the other constructor, but both fill the same fields.
     */
    public BridgeCallbackConsumer(MraidJsBridge target, Uri argument, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void accept(Object unit) {
        switch (this.kind) {
            case 0:
                SmaatoSdkViewDelegate.d((SmaatoSdkViewDelegate) this.target, this.flag, (String) this.argument, (AdContentView) unit);
                return;
            // Covers kind 1, the only other value the constructors set.
            default:
                MraidJsBridge.a((MraidJsBridge) this.target, (Uri) this.argument, this.flag, (String) unit);
                return;
        }
    }
}
