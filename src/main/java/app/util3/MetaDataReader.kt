/*
 * Reads a string value from the app's manifest meta-data by key.
 */
package app.util3

import android.content.Context
import android.content.pm.PackageManager

object MetaDataReader {
    fun getMetaData(
        context: Context,
        key: String
    ): String {
        try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA)
            // A missing key yields an empty string; any thrown exception, including one from a
            // null metaData bundle, is printed and also yields an empty string.
            return info.metaData.getString(key) ?: ""
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
