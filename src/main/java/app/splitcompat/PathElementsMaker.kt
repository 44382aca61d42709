package app.splitcompat

import java.io.File
import java.io.IOException

/** Makes the path elements of a DexPathList for the given directories, collecting failures in errors. */
interface PathElementsMaker {
    fun makePathElements(dexPathList: Any, files: List<File>, errors: MutableList<IOException>): Array<Any>
}
