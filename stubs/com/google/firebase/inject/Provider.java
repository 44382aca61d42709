// Stand-in for Firebase components' lazy Provider (com.google.firebase:firebase-components, not served):
// only the type the Performance module holds; nothing reads from it yet.
package com.google.firebase.inject;

public interface Provider<T> {
}
