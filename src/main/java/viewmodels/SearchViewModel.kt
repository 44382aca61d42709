package viewmodels

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ins.model.InsUserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network2.ApiRequests
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The search screen's state, bound by SearchPageBinding: the selected tab, the users found and
 * the load state.
 */
class SearchViewModel : ViewModel() {

    /** 0 shows the user list, 1 the tag flow. */
    val tabPosition = MutableLiveData(0)

    /** The users found for the last keyword. */
    val users = MutableLiveData<List<InsUserProfile>>()

    /** 0 before any search, 1 while a search runs, 2 once it has answered. */
    val loadState = MutableLiveData(0)

    /** Asks Instagram's search for keyword with the signed-in cookie; a failure gives no users. */
    fun search(keyword: String) {
        loadState.value = 1
        viewModelScope.launch(Dispatchers.IO) {
            val found = try {
                searchUsers(keyword)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            users.postValue(found)
            loadState.postValue(2)
        }
    }

    private fun searchUsers(keyword: String): List<InsUserProfile> {
        val cookie = CookieManager.getInstance().getCookie("https://www.instagram.com/")
        val url = "https://www.instagram.com/web/search/topsearch/?context=blended&query=" + URLEncoder.encode(keyword, "UTF-8")
        val body = ApiRequests.execute2(url, cookie).use { it.body?.string() } ?: return emptyList()
        val list = JSONObject(body).optJSONArray("users") ?: return emptyList()
        return (0 until list.length()).mapNotNull { list.optJSONObject(it)?.optJSONObject("user") }.map { user ->
            InsUserProfile().apply {
                userName = user.optString("username")
                ownerId = user.optString("pk")
                fullName = user.optString("full_name")
                profilePicUrl = user.optString("profile_pic_url")
                isPrivate = user.optBoolean("is_private")
            }
        }
    }
}
