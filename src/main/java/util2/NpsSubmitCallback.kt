/*
 * Sets "is_submit_nps" to true in the "common_sp" preferences on both a response and a failure.
 * The flag therefore does not show whether the form was received.
 */
package util2

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NpsSubmitCallback(val context: Context) : Callback<Void?> {

    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        // Mode 0 is MODE_PRIVATE, and apply writes to disk asynchronously.
        context.getSharedPreferences("common_sp", 0)
            .edit()
            .putBoolean("is_submit_nps", true)
            .apply()
    }

    override fun onFailure(call: Call<Void?>, t: Throwable) {
        context.getSharedPreferences("common_sp", 0)
            .edit()
            .putBoolean("is_submit_nps", true)
            .apply()
    }
}
