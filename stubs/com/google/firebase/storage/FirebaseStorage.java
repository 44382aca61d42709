// Stand-in for Cloud Storage for Firebase's FirebaseStorage (com.google.firebase:firebase-storage,
// not served). Answers as with no network: uploads fail.
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
