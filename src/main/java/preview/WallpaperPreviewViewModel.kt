package preview

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import logging.Logger
import java.util.concurrent.atomic.AtomicReference

/** State of the set-wallpaper screen: its preview player and setting a photo as wallpaper. */
class WallpaperPreviewViewModel : ViewModel() {
    val playerHolder = AtomicReference(PlayerManager())

    /**
     * Sets [drawable] as wallpaper off the main thread: type "home", "lock" or "both" (home and lock
     * screens are told apart from API 24). [onDone] runs on the main thread afterwards, also on failure.
     */
    fun setWallpaper(drawable: Drawable?, context: Context, type: String, onDone: () -> Unit) {
        val appContext = context.applicationContext
        Thread {
            try {
                val bitmap = drawable?.let { toBitmap(it) }
                if (bitmap != null) {
                    val manager = WallpaperManager.getInstance(appContext)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val which = when (type) {
                            "home" -> WallpaperManager.FLAG_SYSTEM
                            "lock" -> WallpaperManager.FLAG_LOCK
                            else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                        }
                        manager.setBitmap(bitmap, null, true, which)
                    } else {
                        manager.setBitmap(bitmap)
                    }
                }
            } catch (e: Exception) {
                Logger.tag("[Wallpaper]").log { "setWallpaper failed: $e" }
            }
            Handler(Looper.getMainLooper()).post { onDone() }
        }.start()
    }

    private fun toBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onCleared() {
        playerHolder.get().release()
    }
}
