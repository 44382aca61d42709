package app.feed

/** Log line for the finished view setup of the personal feed. */
class ViewCreatedLogMessage : Function0<String> {
    /**
     * Returned from a function, so the caller decides when the text is built.
     */
    override fun invoke() = "Personal:: onViewCreated: ===========>Done!"
}
