/*
 * ClassFactory whose constructor picks what get builds. The Context constructor sets kind 0 and
 * routes to DiKpiDBHelper; the LogLevel constructor sets kind 1 and routes to DiLogLayer. Each
 * call passes along the stored flag and the DiConstructor.
 */
package smaato.di;

import android.content.Context;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.kpi.DiKpiDBHelper;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.log.LogLevel;

public final class DiClassFactory implements ClassFactory {
    /**
     * Holds the Context or the LogLevel; get casts it back according to kind, and the two are
     * always set together.
     */
    public final Object source;
    public final boolean enabled;
    public final int kind;

    public DiClassFactory(Context context, boolean enable) {
        this.kind = 0;
        this.source = context;
        this.enabled = enable;
    }

    public DiClassFactory(boolean isEnabled, LogLevel logLevel) {
        this.kind = 1;

        boolean enable = isEnabled;
        this.enabled = enable;
        this.source = logLevel;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            default: {
                return DiKpiDBHelper.b((Context) this.source, this.enabled, diConstructor);
            }
            case 1: {
                return DiLogLayer.a(this.enabled, (LogLevel) this.source, diConstructor);
            }
        }
    }
}
