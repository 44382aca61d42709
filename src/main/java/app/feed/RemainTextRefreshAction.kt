package app.feed

/** Refreshes the remaining free-download count shown by the fragment. */
class RemainTextRefreshAction(private val fragment: PersonalFeedFragment) :
    Function0<Unit> {
    /**
     * Lets a plain Function0 callback refresh the remaining-count text.
     */
    override fun invoke() {
        fragment.updateRemainText()
    }
}
