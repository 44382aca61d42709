/*
 * Exposes app files to other apps through androidx FileProvider, kept from shrinking.
 */
package selnevia.instagram.video.downloader.photo.provider

import androidx.annotation.Keep
import androidx.core.content.FileProvider

@Keep
class MyFileProvider : FileProvider() {

}
