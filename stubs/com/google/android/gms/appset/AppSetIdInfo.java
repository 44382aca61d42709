// Stand-in for Play services' AppSetIdInfo (com.google.android.gms:play-services-appset, not served):
// the app set id.
package com.google.android.gms.appset;

public final class AppSetIdInfo {
    private final String id;

    public AppSetIdInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
