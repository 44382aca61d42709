// Part of the Glide stand-in (Glide is not served on Maven Central): does the work behind RequestBuilder.into().
// It fetches the model on a background thread (http(s) through OkHttp with a disk cache in cacheDir, content://,
// file:// and android.resource:// through the ContentResolver, plain paths, drawable resource ids), decodes it
// sampled down to the target size, applies the transformations, keeps the result in a memory cache and
// hands it to the listener and the target on the main thread.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import okhttp3.OkHttpClient
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.security.MessageDigest
import java.util.WeakHashMap
import java.util.concurrent.Executors

internal object Engine {
    private class Request {
        @Volatile
        var cancelled = false
        var done = false
    }

    private val executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "glide-load").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())
    private val http by lazy { OkHttpClient() }
    private val memory = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8 / 1024).toInt()) {
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount / 1024
    }

    /** The load each view or target waits for (main thread only); a newer load or clear() cancels it. */
    private val running = WeakHashMap<Any, Request>()

    fun clear(key: Any, view: View?) {
        running.remove(key)?.cancelled = true
        (view as? ImageView)?.setImageDrawable(null)
        (key as? Target<*>)?.onLoadCleared(null)
    }

    fun <T> start(b: RequestBuilder<T>, target: Target<T>, key: Any) {
        running.remove(key)?.cancelled = true
        val request = Request()
        running[key] = request
        target.onLoadStarted(drawable(b.manager.context, b.placeholderId, b.placeholderDrawable))
        b.thumbnail?.let { load(it, target, Request(), request) }
        load(b, target, request, request)
    }

    /** Loads [b] for [target]; a thumbnail load ([request] != [mainRequest]) shows only while the main one is pending. */
    private fun <T> load(b: RequestBuilder<T>, target: Target<T>, request: Request, mainRequest: Request) {
        val viewTarget = target as? ViewTarget<*, *>
        val size = b.overrideWidth?.let { it to (b.overrideHeight ?: it) }
            ?: viewTarget?.size() ?: (Target.SIZE_ORIGINAL to Target.SIZE_ORIGINAL)
        // a view that is not laid out yet gets its image made for the size it is laid out at
        if (viewTarget != null && b.overrideWidth == null && !viewTarget.view.isLaidOut &&
            (size.first == Target.SIZE_ORIGINAL || size.second == Target.SIZE_ORIGINAL)
        ) {
            viewTarget.view.doOnLayout { if (!mainRequest.cancelled) fetchAndDeliver(b, target, request, mainRequest, viewTarget.size()) }
        } else {
            fetchAndDeliver(b, target, request, mainRequest, size)
        }
    }

    private fun <T> fetchAndDeliver(b: RequestBuilder<T>, target: Target<T>, request: Request, mainRequest: Request, size: Pair<Int, Int>) {
        val ctx = b.manager.context
        val model = b.model
        executor.execute {
            val result = runCatching { fetch(ctx, b, model, size.first, size.second) }
            main.post {
                if (mainRequest.cancelled || mainRequest.done) return@post
                val thumb = request !== mainRequest
                if (!thumb) mainRequest.done = true
                result.onSuccess { (resource, source) ->
                    @Suppress("UNCHECKED_CAST")
                    val r = resource as T
                    if (b.listener?.onResourceReady(r, model, target, source, true) != true) target.onResourceReady(r, null)
                }.onFailure { e ->
                    val ge = e as? GlideException ?: GlideException("Failed to load resource: $model", e)
                    if (b.listener?.onLoadFailed(ge, model, target, true) != true && !thumb) {
                        target.onLoadFailed(drawable(ctx, b.errorId, b.errorDrawable) ?: drawable(ctx, b.placeholderId, b.placeholderDrawable))
                    }
                }
            }
        }
    }

    private fun drawable(ctx: Context, id: Int?, d: Drawable?): Drawable? = d ?: id?.let { ContextCompat.getDrawable(ctx, it) }

    private fun fetch(ctx: Context, b: RequestBuilder<*>, model: Any?, w: Int, h: Int): Pair<Any, DataSource> {
        val transforms = b.transformations.orEmpty()
        val wantBitmap = b.resourceClass == Bitmap::class.java
        // a resource or drawable that nothing changes is shown as it is (vector drawables too)
        if (!wantBitmap && transforms.isEmpty() && (model is Int || model is Drawable)) return resource(ctx, model) to DataSource.LOCAL
        val key = cacheKey(model, w, h, transforms)
        memory.get(key)?.let { return result(ctx, it, wantBitmap) to DataSource.MEMORY_CACHE }
        var source = DataSource.LOCAL
        var bitmap = when (model) {
            null -> throw GlideException("Received null model", null)
            is Bitmap -> model
            is Int, is Drawable -> toBitmap(resource(ctx, model), w, h)
            else -> {
                val uri = when (model) {
                    is Uri -> model
                    is File -> Uri.fromFile(model)
                    else -> Uri.parse(model.toString())
                }
                when (uri.scheme) {
                    null -> decode(w, h) { FileInputStream(model.toString()) }
                    "http", "https" -> {
                        val file = File(File(ctx.cacheDir, "image_manager_disk_cache").apply { mkdirs() }, hex(MessageDigest.getInstance("SHA-256").digest(uri.toString().toByteArray())))
                        val cacheData = (b.diskCacheStrategy ?: DiskCacheStrategy.AUTOMATIC).isDataCacheable
                        if (cacheData && file.isFile) {
                            source = DataSource.DATA_DISK_CACHE
                            decode(w, h) { FileInputStream(file) }
                        } else {
                            val bytes = download(uri.toString())
                            if (cacheData) File.createTempFile(file.name, ".tmp", file.parentFile).apply { writeBytes(bytes) }.renameTo(file)
                            source = DataSource.REMOTE
                            decode(w, h) { ByteArrayInputStream(bytes) }
                        }
                    }
                    else -> decode(w, h) { ctx.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString()) }
                }
            }
        }
        for (t in transforms) bitmap = t.transform(ctx, bitmap, w, h)
        memory.put(key, bitmap)
        return result(ctx, bitmap, wantBitmap) to source
    }

    private fun result(ctx: Context, bitmap: Bitmap, wantBitmap: Boolean): Any =
        if (wantBitmap) bitmap else BitmapDrawable(ctx.resources, bitmap)

    private fun resource(ctx: Context, model: Any): Drawable =
        model as? Drawable ?: ContextCompat.getDrawable(ctx, model as Int) ?: throw GlideException("No drawable for resource $model", null)

    private fun download(url: String): ByteArray =
        http.newCall(okhttp3.Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw GlideException("Http request failed, status code: ${it.code}", null)
            it.body!!.bytes()
        }

    /** Decodes the stream [open] gives, sampled down by powers of two while it stays at least [w] x [h]. */
    private fun decode(w: Int, h: Int, open: () -> InputStream): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open().use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        if (w > 0 && h > 0) while (bounds.outWidth / (sample * 2) >= w && bounds.outHeight / (sample * 2) >= h) sample *= 2
        return open().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
            ?: throw GlideException("Could not decode the image", null)
    }

    private fun toBitmap(d: Drawable, w: Int, h: Int): Bitmap {
        if (d is BitmapDrawable && d.bitmap != null) return d.bitmap
        val bw = d.intrinsicWidth.takeIf { it > 0 } ?: w.coerceAtLeast(1)
        val bh = d.intrinsicHeight.takeIf { it > 0 } ?: h.coerceAtLeast(1)
        return Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888).also {
            d.mutate().setBounds(0, 0, bw, bh)
            d.draw(Canvas(it))
        }
    }

    private fun cacheKey(model: Any?, w: Int, h: Int, transforms: List<Transformation<Bitmap>>): String {
        val md = MessageDigest.getInstance("SHA-256")
        transforms.forEach { it.updateDiskCacheKey(md) }
        return "$model|$w|$h|" + hex(md.digest())
    }

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
