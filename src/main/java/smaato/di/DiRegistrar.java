/*
 * Consumer that passes a DiRegistry on to DiKpiDBHelper or DiLogLayer, depending on which
 * constructor was used. The Context constructor sets kind 0 and the LogLevel constructor sets kind
 * 1; each call also gets the stored flag and object.
 */
package smaato.di;

import android.content.Context;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.kpi.DiKpiDBHelper;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.util.fi.Consumer;

public final class DiRegistrar implements Consumer {
    /**
     * Typed as Object so one field can carry either a Context or a LogLevel; kind records which
     * one it is.
     */
    public final Object source;
    public final boolean enabled;
    public final int kind;

    public DiRegistrar(Context context, boolean enable) {
        this.kind = 0;
        this.source = context;
        this.enabled = enable;
    }

    public DiRegistrar(boolean isEnabled, LogLevel logLevel) {
        this.kind = 1;

        boolean enable = isEnabled;
        this.enabled = enable;
        this.source = logLevel;
    }

    @Override
    public final void accept(Object diRegistry) {
        switch (this.kind) {
            default: {
                DiKpiDBHelper.a((Context) this.source, this.enabled, (DiRegistry) diRegistry);
                return;
            }
            case 1: {
                DiLogLayer.b(this.enabled, (LogLevel) this.source, (DiRegistry) diRegistry);
                break;
            }
        }
    }
}
