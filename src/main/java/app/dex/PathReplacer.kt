package app.dex

import app.reflection.ReflectionCallback
import app.splitcompat.DexExtractor
import app.splitcompat.PathElementsMaker
import java.io.File

/** Reaches into a BaseDexClassLoader's DexPathList to add a split's dex file. */
object PathReplacer {
    @JvmStatic
    fun getDexPathList(loader: ClassLoader): Any {
        var type: Class<*>? = loader.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField("pathList")
                field.isAccessible = true
                return field.get(loader)!!
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw IllegalStateException("No pathList in ${loader.javaClass.name}")
    }

    @JvmStatic
    fun createDefaultStore(): PathElementsMaker = ReflectionCallback(0)

    /**
     * Adds path (a dex, jar or apk) with root as its optimized directory through DexPathList.addDexPath.
     * extractor, kind, store and reset are taken as the callers pass them; nothing here reads them.
     */
    @JvmStatic
    fun installDex(
        loader: ClassLoader, root: File, path: File, reset: Boolean,
        extractor: DexExtractor, kind: String, store: PathElementsMaker
    ): Boolean {
        val dexPathList = getDexPathList(loader)
        val method = dexPathList.javaClass.getDeclaredMethod("addDexPath", String::class.java, File::class.java)
        method.isAccessible = true
        method.invoke(dexPathList, path.path, root)
        return true
    }
}
