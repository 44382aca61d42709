// Stand-in for Cloud Functions for Firebase's HttpsCallableReference (com.google.firebase:firebase-functions,
// not served): a call fails as offline.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class HttpsCallableReference {
    private final String target;

    HttpsCallableReference(String target) {
        this.target = target;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.forException(new FirebaseFunctionsException("Unable to reach " + target + ": no network",
                FirebaseFunctionsException.Code.UNAVAILABLE, null));
    }
}
