/*
 * Lazy log-message supplier that always yields the same fixed scheduling text.
 */
package app.album

data object ScheduleInsParseLog : () -> String {
    override fun invoke() = "GalleryTT:: loadData: scheduleInsParse"
}
