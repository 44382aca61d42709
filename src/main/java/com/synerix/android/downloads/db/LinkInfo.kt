/*
 * Describes one download link with its source, type and local file locations, and compares
 * instances by url and source only. The local file path is read and written through audioUri when
 * the type is "audio", and through localUri otherwise.
 */
package com.synerix.android.downloads.db

import androidx.annotation.Keep
import logging.Logger2 as AppLogger

@Keep
class LinkInfo(
    var url: String,
    var source: String,
    var displayUrl: String?,
    var type: String,
    var localUri: String?,
    var audioUri: String?,
    var endCause: Int?
) {
    var videoRatio: Float? = null

    /**
     * Instances built from a builder start with audioUri set to "" and endCause set to -1,
     * whatever the builder holds.
     */
    constructor(builder: Builder) : this(
        url = builder.url, source = builder.source,
        type = builder.type, displayUrl = builder.displayUrl,
        localUri = builder.localUri,
        audioUri = "",
        endCause = -1
    )

    /**
     * Equality and hashCode use url and source only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val linkInfo = other as LinkInfo?
        return if (url != linkInfo!!.url) false else source == linkInfo.source
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal instances share a hash;
        // videoRatio and the file paths play no part.
        return 31 * url.hashCode() + source.hashCode()
    }

    fun getLocalFilePath(): String? {
        return if (type == "audio") audioUri else localUri
    }

    /**
     * Logs the path, then stores it in the field that getLocalFilePath reads for this type.
     */
    fun setLocalFilePath(path: String) {
        AppLogger.log { "DownloadTT:: setLocalFilePath: path: $path" }
        if (type == "audio") {
            audioUri = path
        } else {
            localUri = path
        }
    }

    override fun toString(): String {
        return "LinkInfo(url='$url', source='$source', displayUrl=$displayUrl, type='$type', localUri=$localUri, audioUri=$audioUri, endCause=$endCause)"
    }

    class Builder {
        /**
         * The three lateinit fields must be set before the constructor reads them, or it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var url: String
        lateinit var source: String
        var displayUrl: String? = ""
        lateinit var type: String
        var localUri: String? = ""
    }
}
