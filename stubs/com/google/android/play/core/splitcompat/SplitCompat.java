// Stand-in for Play Core's SplitCompat (com.google.android.play:core, not served). The app ships as one
// APK with no split or dynamic-feature modules, so there is no split code or resources to add: install
// reports success with nothing to load.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public final class SplitCompat {
    public static boolean install(Context context) {
        return true;
    }
}
