// Stand-in for the maker's Pangle platform module (com.base.android.pangle, not served): the stored GDPR
// state, in shared preferences.
package com.base.android.pangle.gdpr

import android.content.Context

object GdprStore {
    private fun prefs(context: Context) = context.getSharedPreferences("pangle_gdpr", Context.MODE_PRIVATE)

    fun hasGdpr(context: Context) = prefs(context).contains("gdpr")

    fun getGdpr(context: Context) = prefs(context).getInt("gdpr", -1)

    fun putInt(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }
}
