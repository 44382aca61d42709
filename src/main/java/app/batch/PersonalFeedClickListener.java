/*
 * A click listener for PersonalFeedActivity in which the action picks one of three behaviours: 0
 * closes the screen, 1 clears the selection and sets the title count to zero, and any other value
 * toggles select-all. The toggle works on the current tab's PersonalFeedFragment, writing the new
 * state into that tab's batch list and handing the list back to its adapter.
 */
package app.batch;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity;
import selnevia.instagram.video.downloader.photo.data.BatchBean;

import app.feed.PersonalFeedFragment;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import app.screens.BaseActivity;
import app.util2.AnalyticsLogger;

public final class PersonalFeedClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 clears, and any other value runs the select-all toggle.
     */
    public final int action;
    public final PersonalFeedActivity activity;

    public PersonalFeedClickListener(PersonalFeedActivity personalFeedActivity, int i) {
        this.action = i;
        this.activity = personalFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseActivity baseActivity = this.activity;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.finish();
                return;
            case 1:
                PersonalFeedActivity personalFeedActivity = this.activity;
                Intrinsics.checkNotNullParameter(personalFeedActivity, "this$0");
                personalFeedActivity.resetSelection();
                // The title is set to zero directly rather than recounted, since resetSelection
                // has just run.
                personalFeedActivity.updateSelectionTitle(0);
                return;
            default:
                PersonalFeedActivity personalFeedActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(personalFeedActivity2, "this$0");
                // Toggles select-all on the current tab; only selecting is logged.
                personalFeedActivity2.selectionActive ^= true;
                Context context = view.getContext();
                if (context != null) {
                    if (personalFeedActivity2.selectionActive) {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        instance.logEvent("postDown_selectAll", null);
                        Logger2.INSTANCE.log(new AnalyticsLogger.LogEventMessage("postDown_selectAll", null));
                    }
                }
                // Only the visible tab's items change, and the other tabs keep their checked
                // flags.
                PersonalFeedFragment currentTab = personalFeedActivity2.getCurrentTab();
                boolean shouldClicked = personalFeedActivity2.selectionActive;
                for (BatchBean batchBean : currentTab.getBatchList()) {
                    if (batchBean != null) {
                        batchBean.setChecked(shouldClicked);
                    }
                }
                // Passing the same list back to the adapter redraws the checkboxes.
                currentTab.getAdapter().setItems(currentTab.getBatchList());
                return;
        }
    }
}
