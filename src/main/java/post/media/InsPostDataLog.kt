/*
 * Returns, when invoked, the log text describing the given post data for getTaskVO.
 */
package post.media

import kotlin.jvm.internal.Lambda

import app.ins.model.InsPostData

class InsPostDataLog(private val insPostData: InsPostData) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return "getTaskVO: insPostData: $insPostData"
    }
}
