/*
 * Holds one media item's source URL, download URL, local URI, selection flag and video flag, each
 * kept in a Compose snapshot state so composables that read a property recompose when it is
 * assigned. The constructor arguments only seed the states. After that, every read and write goes
 * through the public properties.
 */
package selnevia.instagram.video.downloader.photo.model

import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Keeps the class and its members from being removed or renamed when the code is shrunk.
 */
@Keep
class MediaWallpaperModel (sourceUrl:String,downloadUrl:String,localUri:String,isSelect:Boolean,isVideo:Boolean){

    /**
     * With the structural equality policy, assigning a value equal to the current one is not
     * treated as a change, so setting the same URL again triggers no recomposition.
     */
    private val sourceUrlState = mutableStateOf(sourceUrl, structuralEqualityPolicy())

    var sourceUrl: String
        get() = sourceUrlState.value as String
        set(sourceUrl) {
            sourceUrlState.value = sourceUrl

        }

    private val downloadUrlState = mutableStateOf(downloadUrl, structuralEqualityPolicy())

    var downloadUrl: String
        get() = downloadUrlState.value as String
        set(downloadUrl) {
            downloadUrlState.value = downloadUrl

        }

    private val localUriState = mutableStateOf(localUri, structuralEqualityPolicy())

    var localUri: String
        get() = localUriState.value as String
        set(localUri) {
            localUriState.value = localUri

        }

    private val isSelectState = mutableStateOf(isSelect, structuralEqualityPolicy())

    var isSelect: Boolean
        get() = isSelectState.value as Boolean
        set(isSelect) {
            isSelectState.value = isSelect

        }

    private val isVideoState = mutableStateOf(isVideo, structuralEqualityPolicy())

    var isVideo: Boolean
        get() = isVideoState.value as Boolean
        set(isVideo) {
            isVideoState.value = isVideo

        }
}
