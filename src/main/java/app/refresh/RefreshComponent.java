/*
 * Contract for a pull-to-refresh part. It supplies its view, spinner style and colors, and
 * receives setup with a RefreshKernel and heights, moving offsets, release, animation start and
 * finish. onFinish returns an int. It can also report horizontal drag support and receive
 * horizontal drag offsets.
 */
package app.refresh;

import android.view.View;

import util.enums.Option;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import app.events.TransitionHandler;

public interface RefreshComponent extends TransitionHandler {
    void setPrimaryColors(int... colors);
    void onInitialized(RefreshKernel refreshKernel, int height, int extendHeight);
    void onMoving(float percent, int offset, int height);
    void onReleased(LayoutProvider refreshLayout, int height, int extendHeight);
    void onStartAnimator(LayoutProvider refreshLayout, int height, int extendHeight);
    int onFinish(LayoutProvider refreshLayout, boolean success);
    Option getSpinnerStyle();
    View getView();
    boolean isSupportHorizontalDrag();
    void onHorizontalDrag(boolean isDragging, float horizontalPercent, int offsetX, int offsetMax, int offsetMaxLeft);
}
