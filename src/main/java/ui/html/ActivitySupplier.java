/*
 * Supplies the result of ActivityMapping.apply for one Activity, using PrimaryMappers.MAPPER when
 * kind is 0 and SecondaryMappers.MAPPER for every other kind. Nothing is cached, so each get call
 * runs the mapping again.
 */
package ui.html;

import android.app.Activity;

import com.smaato.sdk.core.util.fi.Supplier;

import primary.PrimaryMappers;
import secondary.SecondaryMappers;

public final class ActivitySupplier implements Supplier {
    public final int kind;
    public final Activity activity;

    @Override
    public final Object get() {
        switch ((int) this.kind) {
            case 0: {
                return ActivityMapping.apply(this.activity, PrimaryMappers.MAPPER);
            }
            default: {
                return ActivityMapping.apply(this.activity, SecondaryMappers.MAPPER);
            }
        }
    }

    public ActivitySupplier(Activity activity, int supplier_kind) {
        kind = supplier_kind;
        this.activity = activity;
    }
}
