/*
 * Configures the InsParseClient singleton at startup with an API key and an encryption key read
 * from manifest meta-data. If either value is missing or empty, it throws
 * IllegalArgumentException, which fails startup.
 */
package com.synerix.android.ump.ins

import android.content.Context

import androidx.startup.Initializer

import com.base.android.parse.ins.InsParseClient
import app.util3.MetaDataReader

class InsParseClientInitializer : Initializer<InsParseClient> {

    override fun create(context: Context): InsParseClient {
        val insaverServerXApiKey = MetaDataReader.getMetaData(context, "insaver_server_x_api_key")
        if (insaverServerXApiKey.isNullOrEmpty()) {
            throw IllegalArgumentException("Do you forgot place an insaver_server_x_api_key in AndroidManifest.xml")
        }
        // The API key is set before the encryption key is checked, so it stays set even when the
        // second check throws.
        InsParseClient.setApiKey(insaverServerXApiKey)
        val encryptKey = MetaDataReader.getMetaData(context, "insaver_encrypt_key")
        if (encryptKey.isNullOrEmpty()) {
            throw IllegalArgumentException("Do you forgot place an insaver_encrypt_key in AndroidManifest.xml")
        }
        InsParseClient.setEncryptKey(encryptKey)
        return InsParseClient
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }
}
