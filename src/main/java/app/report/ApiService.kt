/*
 * Retrofit calls that take a full URL on each call: a POST with a raw body and a plain GET.
 */
package app.report

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.Call

interface ApiService {

    @POST
    fun submitForm(@Url url: String, @Body body: RequestBody): Call<Void?>

    @GET
    fun fetchUrl(@Url url: String): Call<Void?>

}
