// Stand-in for Cloud Functions for Firebase's HttpsCallableResult (com.google.firebase:firebase-functions,
// not served): the data a function returned.
package com.google.firebase.functions;

public final class HttpsCallableResult {
    private final Object data;

    public HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
