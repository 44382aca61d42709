/*
 * Converts an animated image's decoder data into a byte-array resource and provides static helpers
 * that find line boundaries in text, lazily build a shared single-thread executor and install dex
 * files into a class loader. Both the instance method installDexPath and the static installDexFile
 * end in the same PathReplacer call. The executor is kept in a companion field, so every
 * getExecutor call after the first returns the same pool.
 */
package app.lansarex

import android.content.Context
import animated.AnimatedImage
import app.support.AppSupport
import buffers.ByteBufferCache
import bytes.ByteResponse
import callbacks.ExceptionCallback
import dexloader.DexPathInstaller
import dexloader.InstanceProvider
import dexloader.PathElementFactory
import dexpath.PathReplacer
import integrity.IntegrityService
import integrity.IntegrityServiceProvider
import options.Options
import reflection.ReflectionCallback
import resource.Resource
import threads.ThreadFactory2
import transcode.Transcoder
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class SplitInstaller(variant: Int) :
    Transcoder<AnimatedImage, ByteArray>, InstanceProvider, IntegrityServiceProvider, DexPathInstaller, PathElementFactory {
    override fun extractBytes(parent: Resource<AnimatedImage>, monitor: Options): Resource<ByteArray> {
        val buffer = parent.get().state.loader.decoder.data.asReadOnlyBuffer()
        val arrayView = if (!buffer.isReadOnly && buffer.hasArray()) {
            ByteBufferCache.ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        // The backing array is only returned as is when it covers exactly the buffer's contents
        val bytes = if (arrayView != null && arrayView.offset == 0 && arrayView.limit == arrayView.array.size) {
            buffer.array()
        } else {
            // The fallback copies the whole buffer, up to its limit, into a new array, so the
            // returned bytes do not share storage with the decoder.
            val copy = buffer.asReadOnlyBuffer()
            ByteArray(copy.limit()).also {
                (copy as Buffer).position(0)
                copy.get(it)
            }
        }
        return ByteResponse(bytes)
    }

    companion object {
        @JvmStatic
        fun previousLineStart(text: CharSequence, i: Int): Int = (i - 1).let { start ->
            if (start <= 0) return@let 0
            for (j in start downTo 1) if (text[j - 1] == '\n') return@let j
            0
        }

        @JvmStatic
        fun nextLineEnd(text: CharSequence, i: Int): Int {
            for (j in i + 1 until text.length) if (text[j] == '\n') return j
            return text.length
        }

        @JvmStatic
        fun getExecutor(): Executor = executor ?: ThreadPoolExecutor(
            1,
            1,
            10L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            ThreadFactory2(),
        ).also { executor = it; it.allowCoreThreadTimeOut(true) }

        @JvmField
        var executor: ThreadPoolExecutor? = null

        @JvmStatic
        fun unwrapApplicationContext(context: Context): Context {
            // Falls back to the given context when no application context is available.
            return context.applicationContext ?: context
        }

        @JvmStatic
        fun installDexFile(classLoader: ClassLoader, inputDex: File, optimizedDex: File, isSystemApp: Boolean): Boolean =
            PathReplacer.replace(
                classLoader,
                inputDex,
                optimizedDex,
                isSystemApp,
                AppSupport.createExtractor(),
                "path",
                ExceptionCallback(5),
            )
    }

    override fun invokeMakePathElements(
        dexPathList: Any,
        files: List<File>,
        suppressedExceptions: List<IOException>,
    ): Array<Any> = com.google.android.play.core.internal.b_2.b(
        dexPathList,
        "makePathElements",
        Array<Any>::class.java,
        List::class.java,
        files,
        File::class.java,
        null,
        List::class.java,
        suppressedExceptions,
    )

    override fun installSecondaryDexes(classLoader: ClassLoader, inputDexes: MutableSet<File>) {
        AppSupport.installDexFiles(classLoader, inputDexes, ReflectionCallback(5))
    }

    /**
     * Each call returns a new instance.
     */
    override fun createAssetPackService(): Any = com.google.android.play.core.assetpacks.y_2()
    override fun createIntegrityService(): Any = IntegrityService("IntegrityService")
    override fun installDexPath(
        classLoader: ClassLoader,
        inputDex: File,
        optimizedDex: File,
        isSystemApp: Boolean,
    ): Boolean = installDexFile(classLoader, inputDex, optimizedDex, isSystemApp)
}
