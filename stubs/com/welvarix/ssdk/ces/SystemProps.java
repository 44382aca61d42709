// Stand-in for the device SDK's system properties (com.welvarix.ssdk.ces.SystemProps, not served): brand and model of the device.
package com.welvarix.ssdk.ces;

import android.os.Build;

public final class SystemProps {
    public static String brand() {
        return Build.BRAND;
    }

    public static String model() {
        return Build.MODEL;
    }
}
