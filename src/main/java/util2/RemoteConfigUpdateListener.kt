/*
 * Reacts to real-time Remote Config updates. Each update calls the config's a() and attaches an
 * EventTaskListener built from that update to the returned task. Errors are only logged. A nested
 * function object formats the updated keys into a log line.
 */
package util2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import soldedex.EventTaskListener
import logging.Logger2

class RemoteConfigUpdateListener(
    val remoteConfig: FirebaseRemoteConfig
) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {

        // The unchecked cast types the listener for a Boolean task, and the listener receives this
        // update.
        remoteConfig.a()
            .addOnCompleteListener(EventTaskListener(configUpdate) as OnCompleteListener<Boolean>)
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        Logger2.instance.log { "onError: error: $error" }
    }


    /**
     * Formats the set of updated keys for a log line when invoked.
     */
    class RemoteConfigUpdateLog(
        val configUpdate: ConfigUpdate
    ) : Function0<Any> {
        override fun invoke(): String {
            return "onUpdate: configUpdate: " + configUpdate.updatedKeys
        }
    }
}
