// Stand-in for the Mads ad SDK's context holder (util.ContextHolder, not served): the application context, set by init.
package util;

import android.content.Context;

public final class ContextHolder {
    public static volatile Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
