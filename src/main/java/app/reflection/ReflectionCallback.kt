package app.reflection

import app.splitcompat.PathElementsMaker
import java.io.File
import java.io.IOException

/** Makes path elements through DexPathList.makePathElements(List, File, List); its class is also the lock for path list edits. */
open class ReflectionCallback(val i: Int) : PathElementsMaker {
    override fun makePathElements(dexPathList: Any, files: List<File>, errors: MutableList<IOException>): Array<Any> {
        val method = dexPathList.javaClass.getDeclaredMethod(
            "makePathElements", List::class.java, File::class.java, List::class.java
        )
        method.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, files, null, errors) as Array<Any>
    }
}
