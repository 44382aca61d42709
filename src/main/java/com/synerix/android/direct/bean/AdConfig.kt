/*
 * Holds one ad's display text, media and tracking links, priority and aspect ratio, and flattens
 * it into an Android Parcel and rebuilds it from one in the same field order.
 */
package com.synerix.android.direct.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AdConfig(
    var appId: String? = "",
    val iconUrl: String? = "",
    val title: String? = "",
    val desc: String? = "",
    var imgUrl: String? = "",
    var videoUrl: String? = "",
    val rate: String? = "",
    var clickUrl: String? = "",
    var deepLinkUrl: String? = "",
    var clickTrackUrl: String? = "",
    var extraClickTrackUrl: String? = "",
    var impressionTrackUrl: String? = "",
    var extraImpressionTrackUrl: String? = "",
    var source: String? = "",
    val priority: Int,
    var aspectRatio: Float,
) : Parcelable {
    /**
     * Reads values in the exact order writeToParcel writes them, fourteen strings, then the Int,
     * then the Float; if either side is reordered, every later field is misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readFloat()
    ) {
    }

    /**
     * With a null parcel every safe call is skipped and nothing is written; a null string is
     * written as null and read back as null, not as the empty default.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(appId)
        parcel?.writeString(iconUrl)
        parcel?.writeString(title)
        parcel?.writeString(desc)
        parcel?.writeString(imgUrl)
        parcel?.writeString(videoUrl)
        parcel?.writeString(rate)
        parcel?.writeString(clickUrl)
        parcel?.writeString(deepLinkUrl)
        parcel?.writeString(clickTrackUrl)
        parcel?.writeString(extraClickTrackUrl)
        parcel?.writeString(impressionTrackUrl)
        parcel?.writeString(extraImpressionTrackUrl)
        parcel?.writeString(source)
        parcel?.writeInt(priority)
        parcel?.writeFloat(aspectRatio)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the platform can find it when unparcelling; newArray returns an array
     * of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<AdConfig> {
        override fun createFromParcel(parcel: Parcel): AdConfig {
            return AdConfig(parcel)
        }

        override fun newArray(size: Int): Array<AdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
