package ui.text.style

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * TextIndent specifies indentation used on first line and the rest of lines in a paragraph.
 */
data class TextIndent(
    val firstLine: TextUnit = 0.sp,
    val restLine: TextUnit = 0.sp
) {
    /**
     * None equals TextIndent(), because both fields default to 0.sp and data class equality
     * compares them.
     */
    companion object {
        /**
         * TextIndent with no line indentation.
         */
        val None = TextIndent(firstLine = 0.sp, restLine = 0.sp)
    }
}
