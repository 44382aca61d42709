package app.coroutines

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View

var lastClickTime = 0L

fun String.createImageSpanText(imageSpans: ArrayList<ImageSpan>): SpannableString {
    val spannable = SpannableString(this)
    for (i in 0 until imageSpans.size){
        val imageSpan = imageSpans[i]
        // Each span covers the first occurrence, in the receiver, of the placeholder built for
        // index i.
        val replaceString = "ImageSpan$i"
        val indexOf = this.indexOf(replaceString)
        spannable.setSpan(imageSpan,
            indexOf,
            indexOf+replaceString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
    return spannable
}


/**
 * Sets onClickListener which will ensure certain time interval between each click happen.
 *
 * @param debouncePeriodMs time between each click.
 * @param listener on click listener to set.
 */
fun View.setDebouncedClickListener(debouncePeriodMs: Int = 500, listener: View.OnClickListener) {
    setOnClickListener(DebouncedClickListener(debouncePeriodMs, listener, this))
}

fun View.setDebouncedClickListener(listener: View.OnClickListener) = setDebouncedClickListener(500, listener)

/**
 * False maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
