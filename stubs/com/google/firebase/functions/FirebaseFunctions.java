// Stand-in for Cloud Functions for Firebase's FirebaseFunctions (com.google.firebase:firebase-functions,
// not served). Answers as with no network: every call fails with FirebaseFunctionsException UNAVAILABLE.
package com.google.firebase.functions;

import java.net.URL;

public final class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }

    public HttpsCallableReference getHttpsCallableFromUrl(URL url) {
        return new HttpsCallableReference(url.toString());
    }
}
