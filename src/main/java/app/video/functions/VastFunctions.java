/*
 * Provides five shared function objects, each fixed to one kind, that implement both
 * CheckedFunction and Function so the same instance fits either interface. Apply dispatches on
 * kind: a checked-function helper, a companion-ads parse, a float parse, a registry parse, or a
 * beacon tracker.
 */
package app.video.functions;

import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;

public final class VastFunctions implements CheckedFunction, Function {
    public static final VastFunctions BASE_CHECKED;
    public static final VastFunctions BEACON_TRACKER;
    public static final VastFunctions COMPANION_PARSER;
    public static final VastFunctions FLOAT_PARSER;
    public static final VastFunctions REGISTRY_PARSER;
    // Selects which function apply performs.
    public final int kind;

    static {
        BASE_CHECKED = new VastFunctions(0);
        COMPANION_PARSER = new VastFunctions(1);
        FLOAT_PARSER = new VastFunctions(2);
        REGISTRY_PARSER = new VastFunctions(3);
        BEACON_TRACKER = new VastFunctions(4);
    }

    /**
     * Public, so other kinds can be made; any value outside 0 to 3 falls to the default branch.
     */
    public VastFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object p) {
        switch (this.kind) {
            case 0:
                return CheckedFunctionUtils.c(p);
            case 1:
                return CompanionAdsParser.c((String) p);
            case 2:
                // For example "1.5" yields a boxed 1.5f; text that is not a number throws
                // NumberFormatException, and null throws NullPointerException.
                return Float.valueOf(Float.parseFloat((String) p));
            case 3:
                return RegistryXmlParser.b((String) p);
            // Covers kind 4 (BEACON_TRACKER) and any other value passed to the constructor.
            default:
                return VastBeaconTrackerCreator.a((VastBeacon) p);
        }
    }
}
