// Stand-in for Firebase Remote Config's RemoteConfigComponent (com.google.firebase:firebase-config,
// not served): only the type the Performance module holds.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
