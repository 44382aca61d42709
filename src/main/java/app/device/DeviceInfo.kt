/*
 * Helpers that read the app's version code and a country code for the device.
 */
package app.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import java.util.Locale

fun getVersionCode(context: Context?): String {
    val pm: PackageManager? = context?.packageManager
    val pi: PackageInfo? = pm?.getPackageInfo(context!!.packageName, 0)
    return try {
        (pi?.versionCode).toString()
    } catch (ex: PackageManager.NameNotFoundException) {
        ex.printStackTrace()
        ""
    }
}

/**
 * Falls back in order: SIM country, then the first system locale's country, then the default
 * locale's country, and finally the literal "UnKnow".
 */
fun getSimCountry(context: Context?): String {
    val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    var code = tm.simCountryIso
    if (TextUtils.isEmpty(code)) {
        // Any failure reading the system locale list falls back to the default locale, including
        // an empty list, where get(0) is null and !! throws.
        val locale: Locale = try {
            ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)!!
        } catch (ignored: Exception) {
            Locale.getDefault()
        }
        code = locale.country
    }
    // Reached when the chosen locale has no country, such as a language-only locale.
    if (TextUtils.isEmpty(code)) {
        code = Locale.getDefault().country
    }
    if (TextUtils.isEmpty(code)) {
        code = "UnKnow"
    }
    return code ?: "UnKnow"
}
