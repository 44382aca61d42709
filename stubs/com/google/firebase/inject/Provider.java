// Stand-in for Firebase components' lazy Provider (com.google.firebase:firebase-components, not served):
// hands out the value it stands for.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
