/*
 * Plugs the Smaato SDK into the Google Mobile Ads mediation Adapter contract. It reports two fixed
 * VersionInfo values, completes initialization at once, and pulls an ad space id out of a
 * mediation ad configuration's server parameters. Both VersionInfo values are built once at class
 * load and returned on every call.
 */
package com.smaato.sdk.adapters.admob;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.smaato.sdk.core.util.TextUtils;

import java.util.List;
import java.util.Map;

public class SMAAdMobAdapter extends Adapter {
    private static final String TAG = "";

    private static final VersionInfo SDK_VERSION = createVersionInfo();

    private static final VersionInfo ADAPTER_VERSION = new VersionInfo(1, 0, 0);

    /**
     * Splits on literal dots and parses three parts, so "22.2.0" becomes VersionInfo(22, 2, 0).
     * The backslashes matter because split takes a regex. A bare dot would match every character
     * and leave no parts. Fewer than three parts, or a non-numeric part, throws, and the catch
     * falls back to 0.0.0.
     */
    private static VersionInfo createVersionInfo() {
        String versionString = "22.2.0";
        try {
            String[] splits = versionString.split("\\.");
            return new VersionInfo(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]), Integer.parseInt(splits[2]));
        } catch (final Exception e) {
            Log.d(TAG, "Invalid version name:" + versionString);
            return new VersionInfo(0, 0, 0);
        }
    }

    public static void onDestroy() {
        DestroyActionsList.destroy();
    }

    /**
     * Reads the "parameter" string from the server parameters Bundle and parses it as a query into
     * a case-insensitive map. It returns the value under adspaceIdKey, or null when that key is
     * absent.
     */
    public String extractAdspaceId(final MediationAdConfiguration configuration) {
        final String adspaceIdKey = "";
        Bundle serverParameters = configuration.getServerParameters();
        Map<String, String> parameters = TextUtils.parseQueryToCaseInsensitiveMap(serverParameters.getString("parameter"));
        return parameters.get(adspaceIdKey);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return SDK_VERSION;
    }

    @Override
    public VersionInfo getVersionInfo() {
        return ADAPTER_VERSION;
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> mediationConfigurations) {
        // Success is signalled right away; the context and configurations are not used.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    public String getSmaatoAdapterVersion() {
        return "22.2.0";
    }
}
