/*
 * Handles a Retrofit call with no response body by logging the outcome. Both failures and
 * responses, including HTTP error responses, are only logged.
 */
package util2

import logging.Logger2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportCallback : Callback<Void?> {
    override fun onFailure(call: Call<Void?>, t: Throwable) {
        Logger2.instance.log { "onFailure: t: $t" }
    }

    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        Logger2.instance.log { "onResponse: response: $response" }
    }
}
