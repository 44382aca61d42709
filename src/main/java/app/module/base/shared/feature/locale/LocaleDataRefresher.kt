package app.module.base.shared.feature.locale

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Refreshes the app data that depends on the country or language: the remote config, whose
 * values can be targeted by locale, is fetched and activated again.
 */
object LocaleDataRefresher {
    fun refresh() {
        // b() is fetchAndActivate, as App.onCreate calls it
        FirebaseRemoteConfig.getInstance().b()
    }
}
