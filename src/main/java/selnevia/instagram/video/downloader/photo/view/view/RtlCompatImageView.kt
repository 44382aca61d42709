/*
 * An AppCompatImageView that mirrors itself horizontally, by rotating 180 degrees about the Y
 * axis, when the default locale lays out right-to-left. The locale is checked once, at
 * construction.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.util.Locale

class RtlCompatImageView(context: Context, attrs: AttributeSet?)
    : AppCompatImageView(context, attrs) {

    init {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            rotationY = 180F
        }
    }

}
