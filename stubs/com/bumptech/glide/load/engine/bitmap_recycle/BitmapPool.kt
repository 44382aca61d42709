// Stands in for Glide's com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool: gives a transformation the
// bitmap to draw its result into. This stand-in recycles nothing: each get makes a new bitmap.
package com.bumptech.glide.load.engine.bitmap_recycle

import android.graphics.Bitmap

interface BitmapPool {
    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap

    companion object {
        internal val NEW: BitmapPool = object : BitmapPool {
            override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap =
                Bitmap.createBitmap(width, height, config)
        }
    }
}
