/*
 * Click handler for DownloadRecommendController. The kind code decides whether a click reloads
 * data or runs the controller's back action.
 */
package app.home;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadRecommendController owner;

    public ClickListener(DownloadRecommendController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reloads with loadData(false). Any other kind calls onBack.
        switch (kind) {
            case 0:
                DownloadRecommendController owner = this.owner;
                owner.loadData(false);
                break;
            default:
                DownloadRecommendController owner2 = this.owner;
                owner2.onBack.invoke();
                break;
        }
    }
}
