// Stand-in for the Smaato SDK's Consumer (not served): a function that takes one value.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
