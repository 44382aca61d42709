/*
 * Handles completion of a Play services task in one of five ways, picked by the constructor that
 * built the listener and stored in kind. Only kind 0 looks at the task's outcome; the other kinds
 * act as soon as the task completes, whatever its result.
 */
package soldedex;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;

import java.util.concurrent.ScheduledFuture;

import app.embed.HostHooks;
import kotlin.jvm.functions.Function3;
import util2.RemoteConfigUpdateListener;
import util2.RemoteConfigManager2;
import logging.Logger;
import messaging.AppServiceConnection;
import messaging.IntentTaskHelper;
import messaging.ServiceBinder;

public final class EventTaskListener implements OnCompleteListener {
    /**
     * Branch selector, set by the constructors to 0 through 4; payload's runtime type depends on
     * it.
     */
    public final int kind;
    public final Object payload;

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                String type = (String) payload;
                // A failed report is dropped silently; on success the task is logged and, when
                // HostHooks has both an application and an event logger,
                // report_parser_error_success is sent with the string as error_value.
                if (task.isSuccessful()) {
                    Logger.tree.log(new ReportResultLog(task));
                    Application application = HostHooks.application;
                    Bundle bundle = new Bundle();
                    bundle.putString("error_value", type);
                    if (application != null) {
                        Function3 function3 = HostHooks.eventLogger;
                        if (function3 != null) {
                            function3.invoke(application, "report_parser_error_success", bundle);
                        }
                    }
                    return;
                }
                return;
            case 1:
                IntentTaskHelper.finish((Intent) payload);
                return;
            case 2:
                AppServiceConnection.PendingRequest pendingRequest = (AppServiceConnection.PendingRequest) payload;
                int binderCode = ServiceBinder.code;
                pendingRequest.finish();
                return;
            case 3:
                ((ScheduledFuture) payload).cancel(false);
                return;
            // Reached for kind 4, from the ConfigUpdate constructor; posts TRUE through the
            // alternate bool cache and logs the update.
            default:
                ConfigUpdate configUpdate = (ConfigUpdate) payload;
                RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.INSTANCE;
                RemoteConfigManager2.INSTANCE.getBoolCacheAlt().postOnHandler(Boolean.TRUE);
                Logger.tree.log(new RemoteConfigUpdateListener.RemoteConfigUpdateLog(configUpdate));
                return;
        }
    }

    public EventTaskListener(ConfigUpdate configUpdate) {
        this.kind = 4;
        this.payload = configUpdate;
    }

    public EventTaskListener(String str) {
        this.kind = 0;
        this.payload = str;
    }

    public EventTaskListener(ScheduledFuture scheduledFuture) {
        this.kind = 3;
        this.payload = scheduledFuture;
    }

    public EventTaskListener(AppServiceConnection.PendingRequest pendingRequest) {
        this.kind = 2;
        this.payload = pendingRequest;
    }

    public EventTaskListener(Intent intent) {
        this.kind = 1;
        this.payload = intent;
    }
}
