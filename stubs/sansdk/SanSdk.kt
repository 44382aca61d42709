// Stand-in for the maker's San ad SDK (sansdk, not served): the SDK entry point SanAdapter calls.
package sansdk

import android.content.Context

object SanSdk {
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
