package app.report

import gp.a_2
import gp.g_2
import gp.o_2
import gp.y_2
import io.g0_2
import retrofit2.Call

/**
 * Both calls only report success or failure, because the response body is typed as Void.
 */
interface ApiService {

    @o_2
    fun submitForm(@y_2 url: String, @a_2 body: g0_2): Call<Void?>

    @g_2
    fun fetchUrl(@y_2 url: String): Call<Void?>

}
