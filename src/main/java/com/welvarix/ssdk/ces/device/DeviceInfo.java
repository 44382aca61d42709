/*
 * Builds a device summary string and stores it in the inherited info field. The string is a prefix
 * chosen by Config.mode, a separator, then connectivity state, language, brand and model.
 */
package com.welvarix.ssdk.ces.device;

import common.Config;
import common.BaseInfo;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.welvarix.ssdk.ces.SystemProps;
import com.welvarix.ssdk.ces.network.Connectivity;

import text.TextUtil;

import format.Formats;

import java.util.Locale;

public class DeviceInfo extends BaseInfo {
    private Context context = null;

    public DeviceInfo(Context context, String str) {
        super(context, null);
        // Assigned before buildInfo runs, because buildInfo reads it for the connectivity state.
        this.context = context;
        StringBuilder builder = new StringBuilder();
        int mode = Config.mode;
        builder.append(mode != 0 ? mode != 1 ? "" : "" : "");
        builder.append("");
        builder.append(buildInfo());
        this.info = builder.toString();
    }

    public String buildInfo() {
        // The language comes from the first default LocaleList entry on API 24 and up, and from
        // Locale.getDefault() below that.
        return TextUtil.join(TextUtil.join(TextUtil.join(Formats.format("", "",
                String.valueOf(Connectivity.state(this.context))), "")
                .append((Build.VERSION.SDK_INT >= 24 ? LocaleList.getDefault().get(0) : Locale.getDefault())
                .getLanguage()).toString(), "").append(SystemProps.brand()).toString(), "").append(SystemProps.model()).toString();
    }
}
