/*
 * Defines a serializable Room table row describing a media item, keyed and uniquely indexed by its
 * source. It also holds a user name, full name, user ID, profile picture URL, caption, thumbnail,
 * two timestamps, a type, a total length, an end cause and a from code. Equality and hashing use
 * source alone, so two records for one source are equal whatever their other fields hold. A nested
 * builder fills the optional fields with defaults and produces the entity through build().
 */
package com.synerix.android.downloads.db

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(indices = [Index(value = ["source"], unique = true)])
class MediaInfo(
    @NonNull
    @PrimaryKey
    var source: String,
    var username: String?,
    var fullName: String?,
    var userId: String?,
    var profilePicUrl: String?,
    var caption: String?,
    var thumbnail: String?,
    var takenAtTimestampInSeconds: Long,
    var timestamp: Long,
    var type: String?,
    var totalLength: Long,
    var endCause: Int? = -1,
    var from: Int,
) : Serializable {
    /**
     * Only source is compared, matching the primary key, so hash-based sets or maps keep a single
     * entry per source.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != com.synerix.android.downloads.db.MediaInfo::class.java) return false

        other as com.synerix.android.downloads.db.MediaInfo

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }
    /**
     * Lists every field, unlike equals, which reads only source.
     */
    override fun toString(): String {
        return "MediaInfo(source='$source', username=$username, fullName=$fullName, userId=$userId, profilePicUrl=$profilePicUrl, caption=$caption, thumbnail=$thumbnail, takenAtTimestampInSeconds=$takenAtTimestampInSeconds, timestamp=$timestamp, type=$type, totalLength=$totalLength, endCause=$endCause, from=$from)"
    }

    /**
     * Fields are public vars set directly, except source, which also has a chaining setter; there
     * is no builder field for totalLength.
     */
    class MediaInfoBuilder {
        /**
         * Must be set before build(); otherwise reading this lateinit throws
         * UninitializedPropertyAccessException.
         */
        lateinit var source: String
        var username: String? = null
        var fullName: String? = null
        var userId: String? = null
        var profilePicUrl: String? = null
        var caption: String? = null
        var thumbnail: String? = null
        var takenAtTimestampInSeconds: Long = 0
        var timestamp: Long = 0
        var type: String? = null
        var endCause: Int = -1
        var from: Int = 0

        fun source(source: String) = apply { this.source = source }

        /**
         * Built objects always have totalLength 0. The builder is not reset afterwards, so calling
         * build() again reuses the same values.
         */
        fun build() = MediaInfo(
            source = source,
            username = username,
            fullName = fullName,
            userId = userId,
            profilePicUrl = profilePicUrl,
            caption = caption,
            thumbnail = thumbnail,
            takenAtTimestampInSeconds = takenAtTimestampInSeconds,
            timestamp = timestamp,
            type = type,
            totalLength = 0L,
            endCause = endCause,
            from = from,
        )
    }
}
