/*
 * Supplies the log text for a completed parse.
 */
package ads.parse

object ParseCompleteLog : () -> String {
  override operator fun invoke() = "ParseAdTT:: parseComplete: "
}
