/*
 * Holds one topic sub type and loads its posts into display items on demand. getTopicShowList
 * either returns the cached items at once or stores the listener and calls loadData. loadData runs
 * SoldeDex.loadTaskVO for the address on the app executor. The result is converted, cached in
 * showDataList and handed to the listener on the main handler, and then the listener is cleared.
 * isInLoad stops a second load from starting while one is running.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.data

import ads.parse.SoldeDex
import androidx.annotation.Keep
import app.explore.ExploreShowData
import app.ins.model.InsPostList
import selnevia.instagram.video.downloader.photo.App

@Keep
class TopicsSubType(

        //标志Id
        val id: String,
        var useTime: Long = 0L
) {
    var address: String? = null

    var textId = 0
    var topicsData: InsPostList? = null

    var showDataList: ArrayList<ExploreShowData>? = null
    @JvmField var getListener: ((List<ExploreShowData>) -> Unit)? = null
    private var isInLoad = false

    fun clearListener() {
        getListener = null
    }

    /**
     * Returns false when cached items were delivered synchronously and true when a load was
     * requested. A call made while a load is running replaces the stored listener, because
     * loadData returns early.
     */
    fun getTopicShowList(getListener: (List<ExploreShowData>) -> Unit): Boolean {
        if (showDataList != null) {
            getListener(showDataList!!)
            return false
        } else {
            this.getListener = getListener
            loadData()
        }
        return true
    }

    // Loads the posts of this sub type in the background and hands the result to the listener on the main thread
    fun loadData() {
        if (isInLoad) return
        address?.let { topicsId ->
            // Set only when a load starts, so a call made before the address is known does not
            // block later loads.
            isInLoad = true
            val listener: (InsPostList?) -> Unit = { data ->
                isInLoad = false
                topicsData = data

                val l = data?.posts?.let {
                    ArrayList<ExploreShowData>().apply {
                        for (item in it) {
                            add(ExploreShowData(item).apply { getTaskVO() })
                        }
                    }
                }
                showDataList = l
                App.instance?.mainHandler?.post {
                    // A null result, meaning no data or no posts, leaves showDataList null, so the
                    // next getTopicShowList call loads again. The listener is still cleared.
                    if (l != null) {
                        getListener?.invoke(l)
                    }
                    getListener = null
                }
            }
            SoldeDex.prepare()
            App.instance?.executor?.execute {
                SoldeDex.loadTaskVO(topicsId, listener)
            }
        }
    }

    override fun toString(): String {
        return "TopicsSubType(id='$id', useTime=$useTime, address=$address, textId=$textId, topicsData=$topicsData, showDataList=${showDataList?.size}, getListener=$getListener, isInLoad=$isInLoad)"
    }


}
