/*
 * Attaches a bearer JWT to every request passing through OkHttp, plus a User-Agent when one is
 * configured. The token is cached in AppState.versionName with its creation time in
 * AppState.lastUpdateTime and reused while it is under 30 minutes old. Otherwise a new HS256 token
 * is signed from the config settings and the current user id. If signing fails, the token is empty
 * and the request goes out without these headers.
 */
package purchase.network

import android.util.Log

import app.util3.AppState

import com.google.gson.Gson

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys

import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import javax.crypto.SecretKey

import okhttp3.Interceptor
import okhttp3.Response

import org.json.JSONObject

import app.purchase.PurchaseServiceLocator

internal object JwtAuth {

    private const val TAG = "PurchaseAgent::"

    val gson = Gson()

    class JwtInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The id is read on every request but used only when signing, so a reused token keeps
            // the id it was signed with until it is replaced.
            val id = PurchaseServiceLocator.userIdManager.getUserId()
            val configSettings = PurchaseServiceLocator.configSettings

            val currentTime = System.currentTimeMillis()
            val passedMillis = currentTime - AppState.lastUpdateTime
            val maxTime = TimeUnit.MINUTES.toMillis(30)
            val msg = "passedMillis=$passedMillis, maxTime=$maxTime"
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.d(TAG, msg)
            }
            // A cached token is reused for up to 30 minutes, otherwise a new one is signed
            val versionName = if (AppState.versionName.isNotEmpty() && passedMillis < maxTime) {
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d(TAG, "Token is valid, just return")
                }
                AppState.versionName
            } else {
                // Milliseconds are truncated to seconds, so an elapsedTime of 90,500 gives an iat
                // of 90 and an exp of 1,890.
                val iat = TimeUnit.SECONDS.convert(PurchaseServiceLocator.elapsedTime, TimeUnit.MILLISECONDS)

                val payload = JSONObject().run {
                    put("aud", "woolong-v1")
                    // The 1800-second lifetime matches the 30-minute reuse window checked above.
                    put("exp", iat + TimeUnit.MINUTES.toSeconds(30))
                    put("iat", iat)
                    put("iss", configSettings.jwtIss)
                    put("kid", configSettings.jwtKid)
                    put("identity", JSONObject().run {
                        put("user_id", id)
                        put("app_platform", "android")
                        put("app_version", configSettings.appVersion)
                        put("app_package_name", configSettings.appPackage)
                        this
                    })
                    this
                }.toString()
                val secretKey: SecretKey =
                    Keys.hmacShaKeyFor(configSettings.jwtKey.toByteArray(StandardCharsets.UTF_8))
                val newToken = try {
                    Jwts.builder()
                        .setHeaderParam("alg", "HS256")
                        .setHeaderParam("typ", "JWT")
                        .signWith(secretKey, SignatureAlgorithm.HS256)
                        .setPayload(payload)
                        .compact()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // An empty token is still stored with a fresh time. The reuse check requires a
                // non-empty value, so the next request tries signing again.
                AppState.versionName = newToken
                AppState.lastUpdateTime = System.currentTimeMillis()

                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d(TAG, "create new JwtToken, id=$id")
                }
                newToken
            }
            if (versionName.isEmpty()) {
                return chain.proceed(chain.request())
            }
            val request = chain.request()
            val builder = request.newBuilder().apply {
                // addHeader appends, so any Authorization header already on the request remains
                // alongside this one.
                addHeader("Authorization", "Bearer $versionName")
                if (PurchaseServiceLocator.configSettings.userAgent.isNotEmpty()) {
                    addHeader("User-Agent", PurchaseServiceLocator.configSettings.userAgent)
                }
            }
            return chain.proceed(builder.build())
        }
    }
}
