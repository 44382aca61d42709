// Stands in for Play Core's obfuscated asset-pack thread factory (com.google.android.play.core.assetpacks): a named thread factory.
package com.google.android.play.core.assetpacks;

import java.util.concurrent.ThreadFactory;

public final class t1_2 {
    public static final ThreadFactory a = runnable -> new Thread(runnable, "AssetPackBackgroundExecutor");

    private t1_2() {}
}
