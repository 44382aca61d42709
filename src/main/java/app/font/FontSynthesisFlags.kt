package app.font

import android.graphics.Typeface

/**
 * True when the synthesis flags are exactly style (0 none, 1 all, 2 weight, 3 style).
 */
fun hasStyle(flags: Int, style: Int): Boolean = flags == style

/**
 * True when two font style codes are the same.
 */
fun matches(style: Int, other: Int): Boolean = style == other

/**
 * The Typeface style constant for a bold and/or italic request.
 */
fun toTypefaceStyle(isBold: Boolean, isItalic: Boolean): Int = when {
    isBold && isItalic -> Typeface.BOLD_ITALIC
    isBold -> Typeface.BOLD
    isItalic -> Typeface.ITALIC
    else -> Typeface.NORMAL
}
