/*
 * ClassFactory that answers each get call with one of three static CoreModuleInterface calls,
 * chosen by the type index fixed at construction, passing the stored module and the DiConstructor
 * it receives.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class CoreModuleFactory implements ClassFactory {

    public final int type;
    public final CoreModuleInterface module;

    public CoreModuleFactory(CoreModuleInterface module, int type) {
        this.type = type;

        this.module = module;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // 0 selects w and 1 selects t; every other value, negative included, falls to the default
        // and selects C.
        switch (type) {
            case 0:
                return CoreModuleInterface.w(module, diConstructor);
            case 1:
                return CoreModuleInterface.t(module, diConstructor);
            default:
                return CoreModuleInterface.C(module, diConstructor);
        }
    }
}
