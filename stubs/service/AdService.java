// Stand-in for the Mads ad SDK's ad service (service.AdService, not served): what ServiceLocator may hold; none is registered.
package service;

import android.content.Context;

import addata.AdData;

public interface AdService {
    void onWorkerStart(Context context);

    boolean openCard(Context context, AdData adData, boolean fromClick, String portal);
}
