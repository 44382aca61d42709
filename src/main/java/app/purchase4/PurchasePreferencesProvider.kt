/*
 * Opens the private "purchase_preferences" store on each call; Android reuses one
 * SharedPreferences instance per name within a process.
 */
package app.purchase4

import android.content.Context
import android.content.SharedPreferences

class PurchasePreferencesProvider(private val context: Context) {
    fun getPurchasePreferences(): SharedPreferences {
        return context.getSharedPreferences("purchase_preferences", Context.MODE_PRIVATE)
    }
}
