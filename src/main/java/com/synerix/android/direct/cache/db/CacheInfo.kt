/*
 * Defines a Room table row for a cached link, keyed and uniquely indexed by link, with a type, an
 * optional extra string and a status defaulting to -1. Equality and hashing consider only link,
 * matching the primary key.
 */
package com.synerix.android.direct.cache.db

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(value = ["link"], unique = true)])
class CacheInfo(
    @NonNull
    @PrimaryKey
    var link: String,
    var type: String,
    var extra: String?,
    var status: Int? = -1
) {

    /**
     * This builder path sets extra to an empty string and status to -1. Link and type must both be
     * set on the builder first, or reading them throws UninitializedPropertyAccessException.
     */
    constructor(builder: CacheInfoBuilder) : this(builder.link, builder.type, "", -1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CacheInfo::class.java) return false

        other as CacheInfo

        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        return link.hashCode()
    }

    class CacheInfoBuilder {
        lateinit var link: String
        lateinit var type: String

        fun link(link: String) = apply { this.link = link }
        fun type(type: String) = apply { this.type = type }
    }
}
