/*
 * Holds process-wide concurrent maps keyed by URL, one to a single media node and one to node
 * lists; isCached checks both.
 */
package app.ins.parser

import app.ins.model.InsPostDataNode
import java.util.concurrent.ConcurrentHashMap

object MediaCache {
    val userCache = ConcurrentHashMap<String, InsPostDataNode>()

    val listCache = ConcurrentHashMap<String, ArrayList<InsPostDataNode>>()

    fun isCached(url: String): Boolean {
        return userCache.containsKey(url) || listCache.containsKey(url)
    }
}
