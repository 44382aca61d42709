/*
 * Throws away a ResponseBody by closing it, without reading it, and always returns null.
 */
package io.json;

import okhttp3.ResponseBody;

import java.io.IOException;

public class StreamCloser implements IoFunction {
    @Override
    public Object convert(Object obj) throws IOException {
        ((ResponseBody) obj).close();
        return null;
    }
}
