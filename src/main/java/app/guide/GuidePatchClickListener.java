/*
 * Click handler that opens GuidePatchActivity from the clicked view's context. It does so only
 * when the host, read as a ListFragmentBinding, currently holds a TaskViewModel; otherwise the
 * click does nothing.
 */
package app.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.databinding.ListFragmentBinding;
import app.viewmodel.TaskViewModel;

import selnevia.instagram.video.downloader.photo.ui.guide.GuidePatchActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GuidePatchClickListener implements View.OnClickListener {
    public final GuideHost host;

    public GuidePatchClickListener(GuideHost host, int mode) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The host must be a ListFragmentBinding at runtime, or this cast throws
        // ClassCastException.
        TaskViewModel taskViewModel = ((ListFragmentBinding) this.host).mViewModel;
        if (taskViewModel != null) {
            Objects.requireNonNull(taskViewModel);
            Intrinsics.checkNotNullParameter(view, "v");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "v.context");
            Intrinsics.checkNotNullParameter(context, "context");
            // The activity is started from whatever context the clicked view was created with.
            context.startActivity(new Intent(context, GuidePatchActivity.class));
        }
    }

    public interface GuideHost {
    }
}
