package page

/** The page that downloads are currently started from, as a task source name. */
object PageSourceProvider {
    @JvmField var source: String? = null

    fun currentSource(): String? = source
}
