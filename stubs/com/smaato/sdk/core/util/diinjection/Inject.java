// Stand-in for the Smaato SDK's @Inject (not served): marks a field the SDK's injector fills.
package com.smaato.sdk.core.util.diinjection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {
}
