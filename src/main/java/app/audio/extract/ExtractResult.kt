/*
 * Holds one extraction's key, status code, message and output Uri.
 */
package app.audio.extract

data class ExtractResult(
    var sourceLink: String,
    var code: Int,
    var msg: String,
    var uri: String
)
