/*
 * Room entity for one row of media_infos, keyed only by source, with a builder for assembling rows
 * field by field. Identity rests on source alone: equals and hashCode ignore every other column,
 * so a set or map keeps one object per source. The class is Serializable so whole objects can go
 * through Java serialization, and toString prints the caption's length rather than its text.
 */
package app.data2

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import java.io.Serializable

/**
 * Defaults let a row be created from source alone; counts and timestamps start at 0 and every
 * nullable column at null.
 */
@Entity(tableName = "media_infos", primaryKeys = ["source"])
data class MediaInfo(
    @NonNull
    @JvmField
    @ColumnInfo(name = "source")
    var source: String,
    @JvmField
    @ColumnInfo(name = "username")
    var username: String? = null,
    @JvmField
    @ColumnInfo(name = "fullName")
    var fullName: String? = null,
    @JvmField
    @ColumnInfo(name = "userId")
    var userId: String? = null,
    @JvmField
    @ColumnInfo(name = "profilePicUrl")
    var profilePicUrl: String? = null,
    @JvmField
    @ColumnInfo(name = "caption")
    var caption: String? = null,
    @JvmField
    @ColumnInfo(name = "thumbnail")
    var thumbnail: String? = null,
    @JvmField
    @ColumnInfo(name = "takenAtTimestampInSeconds")
    var takenAtTimestampInSeconds: Long = 0,
    @JvmField
    @ColumnInfo(name = "timestamp")
    var timestamp: Long = 0,
    @NonNull
    @JvmField
    @ColumnInfo(name = "type")
    var type: String? = null,
    @JvmField
    @ColumnInfo(name = "totalLength")
    var totalLength: Long = 0,
    @JvmField
    @ColumnInfo(name = "endCause")
    var endCause: Int? = null,
    @JvmField
    @ColumnInfo(name = "from")
    var from: Int = 0,
) : Serializable {

    /**
     * Two rows with the same source are equal even if, for example, one has username set and the
     * other has it null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as MediaInfo

        return source == other.source
    }

    /**
     * Matches equals: the hash is exactly source.hashCode().
     */
    override fun hashCode(): Int {
        return source.hashCode()
    }

    /**
     * Only the caption's length is printed, so a 300-character caption shows as caption=300 and a
     * null one as caption=null.
     */
    override fun toString(): String {
        return "MediaInfo(source='$source', username=$username, " +
                "fullName=$fullName, userId=$userId, profilePicUrl=$profilePicUrl, " +
                "caption=${caption?.length}, " +
                "thumbnail=$thumbnail, takenAtTimestampInSeconds=$takenAtTimestampInSeconds, " +
                "timestamp=$timestamp, type=$type, " +
                "totalLength=$totalLength, endCause=$endCause, from=$from)"
    }

    /**
     * Only source is required; every other builder field may stay at its default, and endCause
     * cannot be set here.
     */
    class MediaInfoBuilder {

        private var username: String? = null

        private var fullName: String? = null

        private var userId: String? = null

        private var profilePicUrl: String? = null

        private var caption: String? = null

        private var thumbnail: String? = null

        /**
         * Numeric fields default to 0 when their setter is never called.
         */
        private var takenAtTimestampInSeconds: Long = 0

        private var timestamp: Long = 0

        private var source: String? = null

        private var type: String? = null

        private var from: Int = 0

        fun setUsername(username: String?): MediaInfoBuilder {
            this.username = username
            return this
        }

        fun setFullName(fullName: String?): MediaInfoBuilder {
            this.fullName = fullName
            return this
        }

        fun setUserId(userId: String?): MediaInfoBuilder {
            this.userId = userId
            return this
        }

        fun setProfilePicUrl(profilePicUrl: String?): MediaInfoBuilder {
            this.profilePicUrl = profilePicUrl
            return this
        }

        fun setCaption(caption: String?): MediaInfoBuilder {
            this.caption = caption
            return this
        }

        fun setThumbnail(thumbnail: String?): MediaInfoBuilder {
            this.thumbnail = thumbnail
            return this
        }

        fun setTakenAtTimestampInSeconds(takenAtTimestampInSeconds: Long): MediaInfoBuilder {
            this.takenAtTimestampInSeconds = takenAtTimestampInSeconds
            return this
        }

        fun setTimestamp(timestamp: Long): MediaInfoBuilder {
            this.timestamp = timestamp
            return this
        }

        /**
         * Must be called before build; calling it again replaces the earlier value.
         */
        fun setSource(source: String): MediaInfoBuilder {
            this.source = source
            return this
        }

        /**
         * A null type is passed through to the built row unchanged.
         */
        fun setType(type: String?): MediaInfoBuilder {
            this.type = type
            return this
        }

        fun setFrom(from: Int): MediaInfoBuilder {
            this.from = from
            return this
        }

        /**
         * Throws UninitializedPropertyAccessException when setSource was never called; endCause is
         * always set to -1 and totalLength keeps its default of 0.
         */
        fun build(): MediaInfo {
            return MediaInfo(
                source = source ?: throw UninitializedPropertyAccessException("source"),
                username = username,
                fullName = fullName,
                userId = userId,
                profilePicUrl = profilePicUrl,
                caption = caption,
                thumbnail = thumbnail,
                takenAtTimestampInSeconds = takenAtTimestampInSeconds,
                timestamp = timestamp,
                type = type,
                from = from,
                endCause = -1,
            )
        }

    }
}
