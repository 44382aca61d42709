/*
 * Returns, when invoked, a log line naming a call's request URL together with the index it was
 * given.
 */
package purchase.network

import kotlin.jvm.internal.Lambda

import retrofit2.Call

class ExecuteSyncMessage(private val call: Call<*>, private val callIndex: Int) : Lambda<Any>(0), Function0<Any> {


    override fun invoke(): Any {
        return "executeSync(${call.request().url}): $callIndex"
    }
}
