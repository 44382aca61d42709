package util2

object PendingState {

    /**
     * Process-wide, starts empty and lives only in memory.
     */
    var lastValue: String = ""
}
