/*
 * Converts one value into another with a conversion that may fail with an IOException.
 */
package io.json;

import java.io.IOException;

public interface IoFunction<In, Out> {
    Out convert(In in) throws IOException;
}
