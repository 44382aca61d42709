package ads.parse

/**
 * Supplies the log text for a switch to STATUS_TWO.
 */
object StatusTwoSwitchLog : (() -> String) {
  override operator fun invoke() = "ParseAdTT:: toStatusTwo: switch STATUS_TWO"
}
