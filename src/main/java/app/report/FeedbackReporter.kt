package app.report

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.gson.Gson
import selnevia.instagram.video.downloader.photo.App
import io.b0_2
import io.d0_2
import io.h0_2
import io.t_2
import io.y_2
import retrofit2.Retrofit
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

object FeedbackReporter {


    /**
     * Built on first use and then shared. Every request passes through HeaderInterceptor and has a
     * 30-second timeout.
     */
    val apiService: ApiService by lazy {

        val httpClientBuilder = b0_2.a_2()
                .a(HeaderInterceptor())
                .b(30L, TimeUnit.SECONDS)
        val httpClient = b0_2(httpClientBuilder)

        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.vendor.example/")
                .callFactory(httpClient)
                .addConverterFactory(fp.a_2(Gson()))
                .build()

        retrofit.create(ApiService::class.java)
    }


    /**
     * Sends the report as form fields to the form response endpoint. The outcome reaches the
     * caller only through callback, after enqueue.
     */
    fun sendReport(context: Context, url: String, errorDetail: String, contact: String, callback: ep.a_2<Void?>) {

        val formBuilder = t_2.a_2()
                .a("entry.2130492302", url)
                .a("entry.1583420088", errorDetail)
                .a("entry.1397473875", contact)
                .a("entry.1586219508", Locale.getDefault().language)

        // The network country comes first. The locale's country is the fallback when the network
        // gives a null or empty value.
        var country: String? = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
        if (TextUtils.isEmpty(country)) {
            try {
                country = context.resources.configuration.locale.country
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Anything that is not a two-letter code becomes "??", so the country field is never
        // empty. A value such as "us" is sent as "US".
        if (country == null || country.length != 2) {
            country = "??"
        } else {
            country = country.uppercase(Locale.US)
        }
        formBuilder.a("entry.1351091646", country)
        formBuilder.a("entry.200706549", "2.13.3")
        formBuilder.a("entry.820710776", Build.MODEL)
        // Concatenation turns the SDK level into text, so 33 becomes "33".
        formBuilder.a("entry.1172127371", "" + Build.VERSION.SDK_INT)

        apiService.submitForm("https://docs.google.com/forms/u/0/d/e/FORM_ID_PLACEHOLDER/formResponse", formBuilder.b()).enqueue(callback)
    }


    class HeaderInterceptor : y_2 {

        /**
         * Rebuilds the request with the same url, method, body and tags. Only the headers change.
         */
        override fun a(chain: y_2.a_2): h0_2 {

            val request = chain.request()
            val url = request.b
            val method = request.c
            val body = request.e
            var tags: Map<Class<*>, Any> = emptyMap()
            // The tags are copied into a new map so the rebuilt request does not share the
            // original one.
            if (!request.f.isEmpty()) tags = Collections.unmodifiableMap(LinkedHashMap(request.f))

            var userAgent = "X-Android/Insta/2.13.3"

            val builder = request.d.e()
            builder.a("User-Agent", userAgent)

            // Spacial Header
            val sp = App.instance!!.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            // The bearer header is added only when a non-empty token is stored.
            val token = sp.getString("token", "");
            if (!TextUtils.isEmpty(token)) {
                builder.a("Authorization", "Bearer $token");
            }

            checkNotNull(url) { "url == null" }
            return chain
                .a(d0_2(url, method, builder.d(), body, tags))
        }
    }
}
