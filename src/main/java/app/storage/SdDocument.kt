package app.storage

import android.content.Context
import android.net.Uri

/**
 * A document inside a granted document tree (e.g. on the SD card): its parent document, the
 * context whose content resolver reaches it, and its document uri.
 */
class SdDocument(val parent: SdDocument?, val context: Context, var uri: Uri?)
