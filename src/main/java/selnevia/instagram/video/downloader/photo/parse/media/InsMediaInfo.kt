/*
 * Holds five nullable strings describing one media item and moves them through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (id, url,
 * coverUrl, title, mimeType). Adding a field therefore means changing both places in step.
 */
package selnevia.instagram.video.downloader.photo.parse.media

import android.os.Parcel
import android.os.Parcelable

class InsMediaInfo() : Parcelable {

    init {
        ArrayList<Any>()
    }

    var id: String? = null
    var url: String? = null
    var coverUrl: String? = null
    var title: String? = null
    var mimeType: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        url = parcel.readString()
        coverUrl = parcel.readString()
        title = parcel.readString()
        mimeType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(coverUrl)
        parcel.writeString(title)
        parcel.writeString(mimeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR, so the companion object must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<InsMediaInfo> {
        override fun createFromParcel(parcel: Parcel): InsMediaInfo {
            return InsMediaInfo(parcel)
        }

        override fun newArray(size: Int): Array<InsMediaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
