/*
 * Sends user feedback as a form post through a shared Retrofit service. The lazily built service
 * routes each request through HeaderInterceptor, which sets the user agent and may add a bearer
 * token. sendReport puts the report text, contact, language, country, app version, device model
 * and SDK level into form fields and enqueues the post, leaving the outcome to the caller's
 * callback.
 */
package app.report

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.gson.Gson
import selnevia.instagram.video.downloader.photo.App
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Callback
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

object FeedbackReporter {


    /**
     * Built on first access and then reused; each call gives up after 30 seconds in total.
     */
    val apiService: ApiService by lazy {

        val httpClientBuilder = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor())
                .callTimeout(30L, TimeUnit.SECONDS)
        val httpClient = httpClientBuilder.build()

        // The base URL only anchors Retrofit, since every ApiService call passes its own full URL.
        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.vendor.example/")
                .callFactory(httpClient)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()

        retrofit.create(ApiService::class.java)
    }


    fun sendReport(context: Context, url: String, errorDetail: String, contact: String, callback: Callback<Void?>) {

        val formBuilder = FormBody.Builder()
                .add("entry.2130492302", url)
                .add("entry.1583420088", errorDetail)
                .add("entry.1397473875", contact)
                .add("entry.1586219508", Locale.getDefault().language)

        // The country comes from the network, falls back to the configuration locale when empty,
        // and becomes ?? unless it has exactly two letters; for example us becomes US.
        var country: String? = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
        if (TextUtils.isEmpty(country)) {
            try {
                country = context.resources.configuration.locale.country
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        if (country == null || country.length != 2) {
            country = "??"
        } else {
            country = country.uppercase(Locale.US)
        }
        formBuilder.add("entry.1351091646", country)
        formBuilder.add("entry.200706549", "2.13.3")
        formBuilder.add("entry.820710776", Build.MODEL)
        formBuilder.add("entry.1172127371", "" + Build.VERSION.SDK_INT)

        // Enqueued asynchronously; both success and failure reach the callback.
        apiService.submitForm("https://docs.google.com/forms/u/0/d/e/FORM_ID_PLACEHOLDER/formResponse", formBuilder.build()).enqueue(callback)
    }


    class HeaderInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {

            val request = chain.request()
            val url = request.url
            val method = request.method
            val body = request.body
            // The tags are kept by newBuilder below.

            var userAgent = "X-Android/Insta/2.13.3"

            // Starts from the request's own headers, so User-Agent is appended rather than
            // replacing an existing value.
            val builder = request.headers.newBuilder()
            builder.add("User-Agent", userAgent)

            // Spacial Header
            val sp = App.instance!!.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            // The bearer header is added only for the api host and when a non-empty token is stored.
            val token = sp.getString("token", "");
            // The token is read from the common_sp preferences of App.instance, which must be
            // non-null before any request.
            if (!TextUtils.isEmpty(token) && url.host == "api.vendor.example") {
                builder.add("Authorization", "Bearer $token");
            }

            checkNotNull(url) { "url == null" }
            // The rebuilt request keeps the original URL, method and body; only the headers are
            // replaced.
            return chain
                .proceed(request.newBuilder().headers(builder.build()).build())
        }
    }
}
