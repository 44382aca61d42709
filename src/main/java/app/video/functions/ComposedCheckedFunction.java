/*
 * Pairs two CheckedFunction instances and, on apply, hands both plus the argument to
 * CheckedFunctionUtils.a for kind 0 or to CheckedFunctionUtils.b for any other kind.
 */
package app.video.functions;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;

public final class ComposedCheckedFunction implements CheckedFunction {
    // Selects which composition apply performs.
    public final int kind;
    public final CheckedFunction first;
    public final CheckedFunction second;

    /**
     * The kind comes last and is not range checked, so any nonzero value behaves like 1.
     */
    public ComposedCheckedFunction(CheckedFunction first, CheckedFunction second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.kind) {
            case 0:
                return CheckedFunctionUtils.a(this.first, this.second, arg);
            default:
                return CheckedFunctionUtils.b(this.first, this.second, arg);
        }
    }
}
