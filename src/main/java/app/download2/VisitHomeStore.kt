/*
 * Exposes the stored "visit_home_task_more" flag as LiveData, read once at construction and false
 * when absent.
 */
package app.download2

import android.content.Context
import androidx.lifecycle.MutableLiveData

class VisitHomeStore(val context: Context) {

    val visitHomeTaskMoreLiveData = MutableLiveData(
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .getBoolean("visit_home_task_more", false)
    )


}
