/*
 * Room entity for one row of link_infos, keyed by the pair of url and source, with a builder that
 * checks the required fields before creating a row. Equality and hashing follow only that key, so
 * two objects with the same url and source are equal even when their other columns differ.
 */
package app.data2

import androidx.annotation.NonNull
import androidx.room.ColumnInfo

/**
 * The composite key lets the same url be stored once per source; inserting a second row with an
 * identical url and source pair conflicts.
 */
@androidx.room.Entity(tableName = "link_infos", primaryKeys = ["url", "source"])
class LinkInfo(
    @NonNull
    @JvmField
    @ColumnInfo(name = "url")
    var url: String,
    @NonNull
    @JvmField
    @ColumnInfo(name = "source")
    var source: String,
    @JvmField
    @ColumnInfo(name = "displayUrl")
    var displayUrl: String?,
    @NonNull
    @JvmField
    @ColumnInfo(name = "type")
    var type: String,
    @JvmField
    @ColumnInfo(name = "localUri")
    var localUri: String?,
    @JvmField
    @ColumnInfo(name = "audioUri")
    var audioUri: String?,
    @JvmField
    @ColumnInfo(name = "endCause")
    var endCause: Int?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LinkInfo

        if (url != other.url) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Combines the same two key fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinkInfo(url='$url', source='$source', displayUrl=$displayUrl, " +
                "type='$type', localUri=$localUri, audioUri=${audioUri}, endCause=$endCause)"
    }

    class LinkInfoBuilder {

        private var url: String? = null

        private var displayUrl: String = ""

        private var source: String? = null

        private var type: String? = null

        private var localUri: String = ""

        fun setUrl(url: String): LinkInfoBuilder {
            this.url = url
            return this
        }

        fun setDisplayUrl(displayUrl: String): LinkInfoBuilder {
            this.displayUrl = displayUrl
            return this
        }

        fun setSource(source: String): LinkInfoBuilder {
            this.source = source
            return this
        }

        /**
         * A null type is accepted here but makes build throw.
         */
        fun setType(type: String?): LinkInfoBuilder {
            this.type = type
            return this
        }

        fun setLocalUri(localUri: String): LinkInfoBuilder {
            this.localUri = localUri
            return this
        }

        /**
         * Throws UninitializedPropertyAccessException naming the first missing one of url, source
         * and type; displayUrl and localUri fall back to empty strings, audioUri is always empty
         * and endCause always -1.
         */
        fun build(): LinkInfo {
            return LinkInfo(
                url = url ?: throw UninitializedPropertyAccessException("url"),
                source = source ?: throw UninitializedPropertyAccessException("source"),
                displayUrl = displayUrl,
                type = type ?: throw UninitializedPropertyAccessException("type"),
                localUri = localUri,
                audioUri = "",
                endCause = -1,
            )
        }

    }
}
