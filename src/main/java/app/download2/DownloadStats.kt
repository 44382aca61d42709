/*
 * Reads and writes download counters kept in the "common_sp" preferences and mirrors two of them
 * in LiveData that is seeded once at construction. Only the "new" count is written back here,
 * through setNewDownloadSuccessTimes, which keeps its LiveData and stored value in step;
 * onDialogShown then records that count in lastCount.
 */
package app.download2

import android.content.Context
import androidx.lifecycle.MutableLiveData

class DownloadStats(val context: Context) {

    var downloadSuccessTimes = readDownloadSuccessTimes()

    val downloadSuccessTimesLiveData: MutableLiveData<Int> = MutableLiveData(readDownloadSuccessTimes())

    fun readDownloadSuccessTimes() = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt("download_success_times", 0)


    val newDownloadSuccessTimesLiveData: MutableLiveData<Int> = MutableLiveData(getNewDownloadSuccessTimes())

    fun getNewDownloadSuccessTimes() = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt("download_success_times_new", 0)
    /**
     * The LiveData is updated first, so this must run on the main thread; the preference write
     * through apply finishes asynchronously.
     */
    fun setNewDownloadSuccessTimes(value: Int) {
        newDownloadSuccessTimesLiveData.setValue(value)
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putInt("download_success_times_new", value).apply()
    }

    fun saveDownloadStartTimes() {
        val value = downloadSuccessTimesLiveData.value ?: 0
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putInt("download_success_start_times", value).apply()
    }

    /** The count at which the home tab last showed a prompt; the same count shows none again. */
    var lastCount = 0

    fun onDialogShown() {
        lastCount = newDownloadSuccessTimesLiveData.value ?: 0
    }
}
