// Stand-in for the Smaato SDK's NullableFunction (not served): a function whose input and result may be null.
package com.smaato.sdk.core.util.fi;

public interface NullableFunction<T, R> {
    R apply(T value);
}
