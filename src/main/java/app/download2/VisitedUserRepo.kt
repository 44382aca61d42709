/*
 * Loads the visited user names, stored as JSON under "visited_user_names", on an IO coroutine and
 * publishes them through visitedUsernamesLiveData, which stays unset until that load finishes.
 */
package app.download2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VisitedUserRepo(@JvmField val context: Context) {

    val visitedUsernamesLiveData: MutableLiveData<ArrayList<String>> = MutableLiveData()

    init {
        GlobalScope.launch(Dispatchers.IO) {
            val visitedList: ArrayList<String>? = try {
                val g = Gson()
                val json = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getString("visited_user_names", "")
                g.fromJson(json ?: "", ArrayList::class.java) as ArrayList<String>?
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
            visitedUsernamesLiveData.postValue(visitedList)
        }
    }

}
