/*
 * Reads the clipboard's first item as text and trims it down to where a link would start, keeping
 * the result in clipboardUrl.
 */
package app.util2

import android.content.ClipboardManager
import android.content.Context

object ClipboardReader {

    var clipboardUrl: String? = null

    /**
     * Newlines and spaces are removed, then anything before the first "http" is dropped. Example:
     * "see\n http x" becomes "seehttpx", then "httpx". Text without "http" is returned whole. No
     * clip, or an exception while reading, gives null, which also overwrites clipboardUrl.
     */
    fun readClipboard(context: Context): CharSequence? {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var sequence: CharSequence? = null
        try {
            if (cm.hasPrimaryClip()) {
                sequence = cm.primaryClip?.getItemAt(0)?.text
            }
        } catch (ignore: Exception) {
            // clipboard not readable: treated as empty
        }

        val text: String? = sequence?.toString()?.replace("\n", "")?.replace(" ", "")
        var safeText: String? = text
        if (!safeText.isNullOrEmpty()) {
            val pos = safeText.indexOf("http")
            safeText = if (pos >= 0) safeText.substring(pos) else safeText
        }
        clipboardUrl = safeText
        return safeText
    }

}
