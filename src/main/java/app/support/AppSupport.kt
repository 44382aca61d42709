/*
 * Bundles several platform hooks with an HTTP helper. As a Glide Lifecycle it starts each listener
 * at once and keeps none, and as an asset pack provider it returns a new single-thread executor.
 * As a dex installer it hands work to the companion, which either extends a ClassLoader's native
 * library directories and path elements through reflection helpers under one shared lock, or
 * delegates to PathReplacer.installDex. executeRequest runs an OkHttp call synchronously and turns
 * every outcome, success or failure, into a ParseResult2 with a numeric code and message.
 */
package app.support

import app.callbacks.ExceptionCallback
import app.dex.PathReplacer
import network2.ApiRequests
import network2.ParseResult2
import app.reflection.ReflectionCallback
import app.splitcompat.DexExtractor
import app.splitcompat.DexInstaller
import app.splitcompat.InstanceProvider
import app.splitcompat.PathElementsMaker
import app.splitcompat.SuppressedExceptions
import com.synerix.android.ump.base.exception.BaseParseException
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.android.play.core.assetpacks.t1_2
import com.google.android.play.core.internal.b_2
import com.google.android.play.core.internal.bp_2
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.Executors
import javax.net.ssl.SSLHandshakeException
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import okhttp3.internal.connection.RealCall

open class AppSupport(i: Int) : Lifecycle, InstanceProvider, DexInstaller {
    override fun createAssetPackService(): Any {
        val executorService = Executors.newSingleThreadExecutor(t1_2.a)
        Objects.requireNonNull(
            executorService,
            "Cannot return null from a non-@Nullable @Provides method"
        )
        return executorService
    }

    override fun removeListener(listener: LifecycleListener) {

    }

    /**
     * Listeners are started immediately and never stopped. removeListener has nothing to remove,
     * so registering has no effect beyond this onStart call.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun installSecondaryDexes(loader: ClassLoader, set: Set<File>) {
        // The files go to installDexFiles, which registers their parent directories as native
        // library directories. A fresh ReflectionCallback builds the path elements.
        Companion.installDexFiles(
            loader,
            set,
            createFileStore()
        )
    }

    override fun installDexPath(
        loader: ClassLoader,
        root: File,
        path: File,
        reset: Boolean
    ): Boolean {
        return Companion.installApk(loader, root, path, reset)
    }

    companion object {
        @JvmField
        var instance: AppSupport? = null

        @JvmStatic
        fun installApk(
            loader: ClassLoader,
            root: File,
            path: File,
            reset: Boolean
        ): Boolean {
            // Each call gets a fresh extractor and a fresh default store. "zip" is passed to
            // PathReplacer.installDex, and its result is returned unchanged.
            return PathReplacer.installDex(
                loader,
                root,
                path,
                reset,
                createExtractor(),
                "zip",
                PathReplacer.createDefaultStore()
            )
        }

        @JvmStatic
        fun createFileStore(): PathElementsMaker {
            return ReflectionCallback(7)
        }

        @JvmStatic
        fun createExtractor(): DexExtractor {
            return ExceptionCallback(4)
        }

        // Adds the parent directories of the given files to the class loader's native library path
        @JvmStatic
        fun installDexFiles(
            loader: ClassLoader,
            set: Set<File>,
            strategy: PathElementsMaker
        ) {
            if (set.isEmpty()) return
            // Files sharing a directory collapse to one entry: /d/a.so and /d/b.so give just /d.
            val hashSet: HashSet<File> = HashSet<File>()
            val iterator = set.iterator()
            while (iterator.hasNext()) {
                val root = iterator.next() as File
                hashSet.add(root.parentFile)
            }
            val dexPathList: Any = PathReplacer.getDexPathList(loader)
            val directoriesField = b_2.c(
                dexPathList,
                "nativeLibraryDirectories", MutableList::class.java
            )
            // The current directories are copied, and any already present are dropped from
            // hashSet. Only the new ones are appended, and the merged list is then handed back
            // through directoriesField. Holding the ReflectionCallback class lock stops this
            // read-modify-write, and the later element update, from interleaving with another
            // caller.
            synchronized(ReflectionCallback::class.java) {
                val list = ArrayList(directoriesField.b() as Collection<File>)
                hashSet.removeAll(list)
                list.addAll(hashSet)
                directoriesField.c(list)
            }
            val errors: ArrayList<IOException> = ArrayList<IOException>()
            // Because hashSet was pruned above, path elements are built only for directories not
            // already listed.
            val pathElements = strategy.makePathElements(dexPathList, ArrayList(hashSet), errors)
            // The directory list has already been changed at this point. Path elements are
            // replaced only when makePathElements reported no IOException; otherwise each
            // collected exception is added as suppressed to one error, which is then thrown.
            if (!errors.isEmpty()) {
                val error = bp_2("Error in makePathElements")
                val size = errors.size
                for (index in 0 until size) {
                    val exception = errors[index] as IOException
                    SuppressedExceptions.instance.addSuppressed(error, exception)
                }
                throw error
            } else {
                synchronized(ReflectionCallback::class.java) {
                    b_2.d(
                        dexPathList,
                        "nativeLibraryPathElements", Any::class.java
                    )
                        .e(Arrays.asList(*pathElements))
                }
            }
        }

        // Maps a primitive class to its boxed counterpart
        @JvmStatic
        fun <T : Any> toObjectType(kClass: KClass<T>): Class<T> {
            val jClass: Class<*> =
                (kClass as ClassBasedDeclarationContainer).jClass
            // Reference types pass through unchanged. For Int::class, whose Java class is the
            // primitive int, the name "int" selects java.lang.Integer.
            if (!jClass.isPrimitive) {
                return jClass as Class<T>
            }
            val name: String = jClass.getName()
            return (when (name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> jClass
            }) as Class<T>
        }
    }

    fun <T> buildError(source: String, code: Int, message: String): ParseResult2<T> {
        // The code is repeated inside the message, so buildError(url, 404, "Not Found") carries
        // "[404]Not Found" and null data.
        return ParseResult2<T>(source, code, "[$code]$message", null)
    }

    fun <T> executeRequest(request: Request, block: (String) -> T?): ParseResult2<T> {
        val source = request.url.toString()
        try {
            val call = ApiRequests.getHttpClient().newCall(request) as RealCall
            // execute() blocks the calling thread, and use closes the response on every return
            // path inside the block.
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    return buildError(source, response.code, response.message)
                }
                val responseBodyStr = response.body?.string()
                // A successful response with a missing or empty body is reported as code 4441 and
                // is not passed to block.
                if (responseBodyStr.isNullOrEmpty()) {
                    val errorMsg = "Http message=${response.message}, body is empty"
                    return buildError(source, 4441, errorMsg)
                }
                // Parser failures are caught here and never reach the outer handler. A
                // BaseParseException keeps its own code and message, without the bracketed code
                // prefix; any other exception becomes 5552.
                val data = try {
                    block.invoke(responseBodyStr)
                } catch (e: Exception) {
                    return if (e is BaseParseException) {
                        ParseResult2(source, e.code, e.message!!, null)
                    } else {
                        ParseResult2(source, 5552, e.message!!, null)
                    }
                }
                return ParseResult2(source, 2000, "success", data)
            }
        } catch (e: Exception) {
            // Only failures outside parsing land here, such as the call itself or reading the
            // body. Connection, DNS, timeout and TLS handshake errors map to 5553 and others to
            // 5551, so an UnknownHostException with message "h" becomes
            // "[5553][UnknownHostException]h".
            return buildError(
                source,
                when (e) {
                    is BaseParseException -> e.code
                    is ConnectException,
                    is UnknownHostException,
                    is SocketTimeoutException,
                    is SSLHandshakeException -> 5553

                    else -> 5551
                },
                "[${e::class.java.simpleName}]${e.message}"
            )
        }
    }
}
