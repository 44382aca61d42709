// Stands in for PhotoView's com.github.chrisbanes.photoview.PhotoView (not served on Maven Central). The app only
// uses it as an ImageView (Glide loads into it, a click listener is set), so it is a plain ImageView here.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle)
