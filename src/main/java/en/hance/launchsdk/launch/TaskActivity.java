/*
 * Acts as a short-lived landing screen that completes a pending launch message. On resume it
 * cancels a notification and logs launch stats taken from the intent extras. If
 * LaunchMessageHolder holds a message not yet marked done, it records the launch way on the
 * message's handler, sets state to 1, and signals the message's condition under its lock, waking
 * one waiting thread. Every path ends in finish(), and errors are reported instead of thrown.
 */
package en.hance.launchsdk.launch;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.synerix.android.appcontext.AppContextHolder;

import enhance.error.WrappedException;

import handler.LaunchWayHandler;

import holder.LaunchMessageHolder;

import instagram.video.downloader.story.saver.R;

import java.util.HashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import launchmessage.LaunchMessage;

import report.ErrorReporter;

import stats.LaunchLogger;

public class TaskActivity extends Activity {

    public final void reportLaunch(Intent intent) {
        HashMap<String, String> params = new HashMap<>();
        String launchWay = intent.getStringExtra("launch_way");
        // Cost is the milliseconds since launch_time, so a launch stamped 1000 ms earlier logs
        // "1000". Without the extra, launch_time defaults to 0 and the cost becomes the full
        // current epoch time.
        long launchCost = System.currentTimeMillis() - intent.getLongExtra("launch_time", 0L);
        boolean isBackground = intent.getBooleanExtra("launch_is_background", false);
        boolean lockScreen = intent.getBooleanExtra("launch_lock_screen", false);
        boolean drawOverlay = intent.getBooleanExtra("launch_draw_overlay", false);
        params.put("launch_way", launchWay);
        params.put("launch_cost", String.valueOf(launchCost));
        params.put("launch_is_background", String.valueOf(isBackground));
        params.put("launch_lock_screen", String.valueOf(lockScreen));
        params.put("launch_draw_overlay", String.valueOf(drawOverlay));
        LaunchLogger.logEventWithParams("LAUNCH_SDK", "activity_launched", params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the screen turn on and lets this activity appear over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.en_hance_act_convert_task);
    }

    @Override
    public void onResume() {
        super.onResume();
        Lock lock = null;
        try {
            ((NotificationManager) AppContextHolder.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(11259375);
            Intent resultIntent = getIntent();
            if (resultIntent == null) {
                finish();
                return;
            }
            reportLaunch(resultIntent);
            LaunchMessage message = LaunchMessageHolder.message;
            if (message == null) {
                LaunchLogger.logEvent("LAUNCH_SDK", "no_launch_message");
                finish();
                return;
            }
            // State 1 means the message was already completed. A repeated resume therefore only
            // logs and does not signal again.
            if (message.state == 1) {
                LaunchLogger.logEvent("LAUNCH_SDK", "message_pre_succeed");
                finish();
                return;
            }
            ((LaunchWayHandler) message.launcher).setLaunchWay(resultIntent.getStringExtra("launch_way"));
            // State is set before signalling so the woken thread sees the message marked as
            // succeeded once it reacquires the lock.
            message.state = 1;
            LaunchLogger.logEvent("LAUNCH_SDK", "message_succeed");
            lock = (Lock) message.lock;
            Condition condition = (Condition) message.condition;
            // Condition.signal requires holding the lock the condition belongs to; the finally
            // block releases it afterwards.
            lock.lock();
            condition.signal();
        } catch (Throwable e) {
            // Any failure, including a cast of launcher, lock or condition to the wrong type, is
            // wrapped and reported, and the activity still finishes.
            ErrorReporter.report(new WrappedException(e));
        } finally {
            if (lock != null) {
                lock.unlock();
            }
        }
        // Reached after the success path and after a caught error; the early-return paths call
        // finish themselves.
        finish();
    }
}
