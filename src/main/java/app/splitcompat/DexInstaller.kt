package app.splitcompat

import java.io.File

/** Adds the code and native libraries of installed splits to a class loader. */
interface DexInstaller {
    fun installSecondaryDexes(loader: ClassLoader, set: Set<File>)

    fun installDexPath(loader: ClassLoader, root: File, path: File, reset: Boolean): Boolean
}
