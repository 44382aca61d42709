/*
 * Defers formatting the token log line until a caller invokes this zero-argument function.
 */
package app.push

import kotlin.jvm.internal.Lambda

/** Builds: "Firebase:: initCloudMessaging: FirebaseMessaging token: <token>" */
internal class TokenMessage(val token: String) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return "Firebase:: initCloudMessaging: FirebaseMessaging token: $token"
    }
}
