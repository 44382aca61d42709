// Stand-in for Google's data transport TransportFactory (com.google.android.datatransport:transport-api,
// not served): only the type the Performance module holds; nothing is sent.
package com.google.android.datatransport;

public interface TransportFactory {
}
