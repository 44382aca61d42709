/*
 * Lets any View act as a refresh header or footer component. When the wrapped view is itself a
 * RefreshComponent, lifecycle callbacks are forwarded to it, skipping self-delegation. Otherwise
 * the wrapper reads spinner style and a color value from the view's SmartRefreshLayout.j_2 layout
 * params. A HeaderTrait wrapping a FooterComponent, or a FooterTrait wrapping a
 * RefreshHeaderWithFinish, flips a custom-style delegate vertically and converts transition states
 * so the inner component sees states of its own kind.
 */
package ui.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.refresh.FooterComponent;
import app.refresh.LayoutProvider;
import app.refresh.RefreshComponent;
import app.refresh.RefreshHeaderWithFinish;
import app.refresh.RefreshKernel;

import wrapper.FooterTrait;
import wrapper.HeaderTrait;

import util.enums.Extent;
import util.enums.Option;

public abstract class RefreshWrapper extends RelativeLayout implements RefreshComponent {
    /**
     * Cached once getSpinnerStyle resolves it without a delegate; null means not yet resolved.
     */
    public Option spinnerStyle;
    public View wrappedView;
    public RefreshComponent delegate;

    /**
     * The wrapped view supplies the context; the delegate is set only when that view implements
     * RefreshComponent.
     */
    public RefreshWrapper(View wrappedView) {
        super(wrappedView.getContext(), null, 0);
        RefreshComponent delegate = null;
        if (wrappedView instanceof RefreshComponent) {
            delegate = (RefreshComponent) wrappedView;
        }
        this.wrappedView = wrappedView;
        this.delegate = delegate;
        if ((this instanceof HeaderTrait) && (delegate instanceof FooterComponent)
                && delegate.getSpinnerStyle() == Option.CUSTOM) {
            // Mirrors the delegate's view vertically when an opposite-kind component with CUSTOM
            // style is wrapped; other styles are left unflipped.
            delegate.getView().setScaleY(-1.0f);
        } else if ((this instanceof FooterTrait) && (delegate instanceof RefreshHeaderWithFinish)) {
            if (delegate.getSpinnerStyle() == Option.CUSTOM) {
                delegate.getView().setScaleY(-1.0f);
            }
        }
    }

    @Override
    public int onFinish(LayoutProvider layout, boolean success) {
        RefreshComponent delegate = this.delegate;
        // The delegate != this check, repeated in each forwarder, prevents endless recursion if
        // the wrapper were its own delegate; without a delegate this returns 0.
        if (delegate != null && delegate != this) {
            return delegate.onFinish(layout, success);
        }
        return 0;
    }

    @SuppressLint({"RestrictedApi"})
    public boolean setEnableDragHandle(boolean enable) {
        RefreshComponent delegate = this.delegate;
        // Only a RefreshHeaderWithFinish delegate handles this; anything else, including no
        // delegate, yields false.
        if (delegate instanceof RefreshHeaderWithFinish) {
            return ((RefreshHeaderWithFinish) delegate).finishRefresh(enable);
        }
        return false;
    }

    @Override
    public void onStartAnimator(LayoutProvider layout, int headerHeight, int totalHeight) {
        RefreshComponent delegate = this.delegate;
        if (delegate != null && delegate != this) {
            delegate.onStartAnimator(layout, headerHeight, totalHeight);
        }
    }

    @Override
    public void onReleased(LayoutProvider layout, int headerHeight, int totalHeight) {
        RefreshComponent delegate = this.delegate;
        if (delegate != null && delegate != this) {
            delegate.onReleased(layout, headerHeight, totalHeight);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int headerHeight, int totalHeight) {
        RefreshComponent delegate = this.delegate;
        if (delegate != null && delegate != this) {
            delegate.onInitialized(kernel, headerHeight, totalHeight);
            return;
        }
        // Without a delegate, the j_2 param value a is copied to the layout: to R0 if this wrapper
        // equals the layout's I0, to S0 if it equals J0. A Paint is created for L0 first when L0
        // is still null and the value is nonzero.
        View view = this.wrappedView;
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.j_2) {
            int backgroundColor = ((SmartRefreshLayout.j_2) lp).a;
            SmartRefreshLayout.k_2 kernelImpl = (SmartRefreshLayout.k_2) kernel;
            SmartRefreshLayout layout = kernelImpl.this$0;
            if (layout.L0 == null && backgroundColor != 0) {
                layout.L0 = new Paint();
            }
            if (equals(kernelImpl.this$0.I0)) {
                kernelImpl.this$0.R0 = backgroundColor;
            } else if (equals(kernelImpl.this$0.J0)) {
                kernelImpl.this$0.S0 = backgroundColor;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        // Besides identity, any RefreshComponent whose getView returns the same view counts as
        // equal, so a wrapper matches another wrapper of the same view; onInitialized uses this to
        // match I0 and J0.
        if (!super.equals(other)) {
            return (other instanceof RefreshComponent) && getView() == ((RefreshComponent) other).getView();
        }
        return true;
    }

    @Override
    public void onTransition(LayoutProvider layout, Extent from, Extent to) {
        RefreshComponent delegate = this.delegate;
        if (delegate != null && delegate != this) {
            // A wrapper around the opposite kind of component sees its states mirrored
            if ((this instanceof HeaderTrait) && (delegate instanceof FooterComponent)) {
                // A header around a footer turns a vertical from or to state into its horizontal
                // counterpart before forwarding; a footer around a header does the reverse.
                if (from.vertical) {
                    from = from.toHorizontal();
                }
                if (to.vertical) {
                    to = to.toHorizontal();
                }
            } else if ((this instanceof FooterTrait) && (delegate instanceof RefreshHeaderWithFinish)) {
                if (from.horizontal) {
                    from = from.toVertical();
                }
                if (to.horizontal) {
                    to = to.toVertical();
                }
            }
            RefreshComponent component = this.delegate;
            if (component != null) {
                component.onTransition(layout, from, to);
            }
        }
    }

    @Override
    public void onPullingDown(float percent, int offset, int maxOffset) {
        RefreshComponent delegate = this.delegate;
        if (delegate != null && delegate != this) {
            delegate.onPullingDown(percent, offset, maxOffset);
        }
    }

    @Override
    public Option getSpinnerStyle() {
        // Resolution order: cached value, then the delegate (not cached), then j_2 param b, then a
        // strict Option when height is 0 or -1, else DEFAULT.
        Option currentStyle = this.spinnerStyle;
        if (currentStyle != null) {
            return currentStyle;
        }
        RefreshComponent delegate = this.delegate;
        if (delegate != null && delegate != this) {
            return delegate.getSpinnerStyle();
        }
        View view = this.wrappedView;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.j_2) {
                Option defined = ((SmartRefreshLayout.j_2) lp).b;
                // The j_2 value is cached even when null, which keeps the slot unresolved so the
                // height checks below still run.
                this.spinnerStyle = defined;
                if (defined != null) {
                    return defined;
                }
            }
            // With height -1 (MATCH_PARENT), the first Option in VALUES with strict set is cached
            // and returned; if none is strict, DEFAULT applies.
            if (lp != null && (lp.height == 0 || lp.height == -1)) {
                for (Option candidate : Option.VALUES) {
                    if (candidate.strict) {
                        this.spinnerStyle = candidate;
                        return candidate;
                    }
                }
            }
        }
        Option fallback = Option.DEFAULT;
        this.spinnerStyle = fallback;
        return fallback;
    }

    @Override
    public View getView() {
        View target = this.wrappedView;
        // Without a wrapped view, as after the attribute constructor, the wrapper reports itself.
        return target == null ? this : target;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        RefreshComponent delegate = this.delegate;
        // False unless a delegate other than this supports horizontal drag.
        return delegate != null && delegate != this && delegate.isSupportHorizontalDrag();
    }

    @Override
    public void onHorizontalDrag(boolean dragging, float percent, int offset, int height, int maxDragHeight) {
        RefreshComponent delegate = this.delegate;
        if (delegate != null && delegate != this) {
            delegate.onHorizontalDrag(dragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        RefreshComponent delegate = this.delegate;
        if (delegate != null && delegate != this) {
            delegate.setPrimaryColors(colors);
        }
    }

    /**
     * Standard view constructor: wrappedView and delegate stay null, so every forwarding callback
     * does nothing, spinner style falls to DEFAULT, and getView returns this.
     */
    public RefreshWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
