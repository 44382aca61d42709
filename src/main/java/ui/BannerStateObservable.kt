package ui

/** A banner container that tells its listeners its visibility and height (px) whenever they change. */
interface BannerStateObservable {
    fun addListener(listener: (Int, Int) -> Unit)
    fun removeListener(listener: (Int, Int) -> Unit)
}
