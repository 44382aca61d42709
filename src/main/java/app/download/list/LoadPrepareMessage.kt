/*
 * Function object returning the fixed log text for native-ad load preparation.
 */
package app.download.list

object LoadPrepareMessage : () -> String {
    override fun invoke(): String = "loadNativeAd: AdNative prepare"
}
