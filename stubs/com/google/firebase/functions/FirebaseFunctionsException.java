// Stand-in for Cloud Functions for Firebase's FirebaseFunctionsException (com.google.firebase:firebase-functions,
// not served). c is the code and d the details, as the app's decompiled code reads them.
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public final class FirebaseFunctionsException extends FirebaseException {
    public enum Code { UNAVAILABLE }

    public final Code c;
    public final Object d;

    public FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.c = code;
        this.d = details;
    }
}
