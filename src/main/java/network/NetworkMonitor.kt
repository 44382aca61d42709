/*
 * Tracks connectivity through a ConnectivityManager callback and publishes it on isOnline. When a
 * network becomes available and the active network is Wi-Fi, it restarts downloads that are not
 * completed and are flagged pending. isOnline is updated with postValue, so a read on the same
 * thread right after an update can still return the old state.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import com.liulishuo.okdownload.core.cause.EndCause
import logging.Logger2
import app.data.InsDataRepository
import app.download.DownloadHelper
import app.download.DownloadStore2

class NetworkMonitor(val context: Context) {

    /**
     * Starts at true, so observers see online until the check at the end of init posts false.
     */
    val isOnline = MutableLiveData(true)
    var connectivityManager: ConnectivityManager? = null
    // Guards against resuming the interrupted downloads twice at the same time
    var reconnecting: Boolean = false

    init {

        val networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // onAvailable passes true directly instead of reading the active network.
                refreshStatus(true)
                Logger2.log {
                    "Network:: onAvailable: "
                }
                if (reconnecting) {
                    return
                }
                if (connectivityManager?.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI) {
                    reconnecting = true
                    // The session id is read once and shared by every restarted task.
                    val sessionId = InsDataRepository.currentSessionId()
                    val tasks = DownloadStore2.taskListLiveData.value
                    if (!tasks.isNullOrEmpty()) {
                        // Restart every unfinished task that is marked for resuming
                        val pendingTasks = tasks.filter {
                            // A task whose endCause equals COMPLETED.ordinal is skipped, even when
                            // it is still marked pending.
                            it.mediaInfo.endCause != EndCause.COMPLETED.ordinal && it.isPending
                        }
                        for (task in pendingTasks) {
                            // The flag is cleared before the restart, so a later onAvailable does
                            // not start the same task again.
                            task.isPending = false
                            DownloadHelper.getInstance(context).startDownload(task, sessionId)
                        }
                    }
                    reconnecting = false
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // The active network is re-read here, so if another network is still connected,
                // isOnline stays true.
                refreshStatus()
                Logger2.log {
                    "Network:: onLost: "
                }
            }

            override fun onUnavailable() {
                super.onUnavailable()
                refreshStatus()
                Logger2.log {
                    "Network:: onUnavailable: "
                }
            }

        }

        // If the service lookup or the registration throws, connectivityManager can stay null, and
        // the status then defaults to false.
        try {
            connectivityManager =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
            val builder = NetworkRequest.Builder()
            connectivityManager?.registerNetworkCallback(builder.build(), networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        refreshStatus()
    }

    /**
     * The default is evaluated on each call, and a missing manager or active network gives false.
     * A value is posted only on change; for example, refreshStatus(true) while isOnline is already
     * true does nothing.
     */
    fun refreshStatus(
        status: Boolean = (connectivityManager?.activeNetworkInfo?.isConnected ?: false)
    ) {
        val lastConnected = isOnline.value
        if (lastConnected != status) {
            isOnline.postValue(status)
        }
    }
}
