/*
 * Runs one fixed ad action as a Runnable, chosen by the integer kind set at construction, and the
 * five shared constants cover kinds 0 to 4. Kinds 2 and 3 act on the parse progress controller
 * held statically in SoldeDex. Kind 3 changes that controller's flags and status, and later kind 3
 * runs skip the controller while its parseFinished flag stays set.
 */
package ad.tasks;

import android.os.SystemClock;

import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.nativead.model.NativeSomaAdRequest;

import logging.Logger2;
import ads.interstitial.AdManager;
import ads.parse.SoldeDex;
import ads.parse.ParseAdProgressController;
import ads.parse.ParseCompleteLog;
import ads.parse.StatusTwoCurrentLog;
import ads.parse.StatusTwoSwitchLog;

public final class AdTask implements Runnable {
    public final int kind;
    public static final AdTask INIT = new AdTask(0);
    public static final AdTask NATIVE_REQUEST = new AdTask(1);
    public static final AdTask BANNER_CHECK = new AdTask(2);
    public static final AdTask BANNER_START = new AdTask(3);
    public static final AdTask BANNER_LOG = new AdTask(4);

    public AdTask(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each run() takes one branch. Any kind outside 0 to 3, including the BANNER_LOG
        // constant's 4, falls to default.
        switch (this.kind) {
            case 0:
                FunctionUtils.c();
                return;
            case 1:
                NativeSomaAdRequest.b();
                return;
            case 2:
                // The static listener is read into a local, so the null check and the call see the
                // same object.
                ParseAdProgressController parseAdProgressController = SoldeDex.parseListener;
                if (parseAdProgressController != null) {
                    parseAdProgressController.onAdComplete();
                    return;
                }
                return;
            case 3:
                ParseAdProgressController parseAdProgressController2 = SoldeDex.parseListener;
                // Acts only when the controller is present and neither animationDone nor
                // parseFinished is set; otherwise the run does nothing.
                if (parseAdProgressController2 != null && !parseAdProgressController2.animationDone && !parseAdProgressController2.parseFinished) {
                    Logger2.Printer printer = Logger2.printer;
                    printer.log(ParseCompleteLog.INSTANCE);
                    // Setting parseFinished before finish() makes any later BANNER_START run fail
                    // the guard above, so the logging and finish happen once while the flag stays
                    // set.
                    parseAdProgressController2.parseFinished = true;
                    printer.log(new StatusTwoCurrentLog(parseAdProgressController2));
                    // Only status 1 moves to 2. elapsedRealtime counts milliseconds since boot and
                    // does not follow wall-clock changes, so thresholdTime is a monotonic
                    // timestamp.
                    if (parseAdProgressController2.status == 1) {
                        printer.log(StatusTwoSwitchLog.INSTANCE);
                        parseAdProgressController2.status = 2;
                        parseAdProgressController2.thresholdTime = SystemClock.elapsedRealtime();
                    }
                    parseAdProgressController2.finish();
                    return;
                }
                return;
            default:
                // Kind 4 and any unknown kind ask the AdManager to prepare an ad under this fixed
                // string.
                AdManager.INSTANCE.prepareAd("download_banner_ad");
                return;
        }
    }
}
