package com.base.android.parse.ins

/**
 * The Instagram parse server client's settings: InsParseClientInitializer gives it the server's
 * x-api-key and the encrypt key from the manifest at start.
 */
object InsParseClient {
    private var apiKey: String? = null
    private var encryptKey: String? = null

    fun setApiKey(key: String) {
        apiKey = key
    }

    fun setEncryptKey(key: String) {
        encryptKey = key
    }
}
