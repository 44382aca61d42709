/*
 * A Function0 that returns a loadData log line containing the collect id, which may be null.
 */
package app.album

class CollectIdLogMessage(private val collectId: String?) : Function0<String?> {
    override fun invoke(): String {
        return "GalleryTT:: loadData: collectId: $collectId"
    }

}
