/*
 * Process-wide holder of an update timestamp and of observable concurrent maps that cache media
 * lists and per-post parse results by string key.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import app.ins.model.InsMediaInfo
import app.ins.model.InsPostData
import network2.ParseResult2
import java.util.concurrent.ConcurrentHashMap

object MediaCache {
    var lastUpdateTime = 0L

    val listCacheLiveData = MutableLiveData<ConcurrentHashMap<String, List<InsMediaInfo>>>()
    val detailCacheLiveData = MutableLiveData<ConcurrentHashMap<String, ParseResult2<InsPostData>>>()
}
