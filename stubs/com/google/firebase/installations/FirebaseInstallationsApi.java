// Stand-in for Firebase Installations' FirebaseInstallationsApi (com.google.firebase:firebase-installations-interop,
// not served): only the type the Performance module holds; no installation ids are created.
package com.google.firebase.installations;

public interface FirebaseInstallationsApi {
}
