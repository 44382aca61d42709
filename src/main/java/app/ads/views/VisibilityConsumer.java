/*
 * Forwards a View given to accept to one of two ViewVisibilityObserver static helpers, chosen by
 * the kind the caller supplies.
 */
package app.ads.views;

import android.view.View;

import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;

public final class VisibilityConsumer implements Consumer {
    // Selects which observer callback accept performs.
    public final int kind;
    public final ViewVisibilityObserver observer;

    /**
     * Kind is not checked here; 0 selects helper a and any other value selects b.
     */
    public VisibilityConsumer(ViewVisibilityObserver observer, int kind) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ViewVisibilityObserver.a(this.observer, (View) obj);
                return;
            default:
                ViewVisibilityObserver.b(this.observer, (View) obj);
                return;
        }
    }
}
