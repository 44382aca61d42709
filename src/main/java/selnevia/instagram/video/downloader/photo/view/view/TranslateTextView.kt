package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The message lines of the Instagram login dialog; they are set and linked like plain text views.
 */
class TranslateTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
