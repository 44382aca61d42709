// Stand-in for Cloud Storage for Firebase's StorageReference (com.google.firebase:firebase-storage,
// not served): a path; an upload fails as offline.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path + "/" + name);
    }

    public Task<Void> putBytes(byte[] bytes) {
        return Tasks.forException(new IOException("Upload of " + path + " failed: no network"));
    }
}
