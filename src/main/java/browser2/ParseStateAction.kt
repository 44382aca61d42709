package browser2

import kotlin.jvm.internal.Lambda

/**
 * Calls the fragment's autoDownload with true when invoked.
 */
class ParseStateAction(val parser: InstagramHomeFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        parser.autoDownload(true)
    }
}
