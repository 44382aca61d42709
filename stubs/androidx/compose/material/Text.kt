// Stands in for Compose Material's androidx.compose.material.Text (material-android is not served): text in the
// given style over foundation's BasicText; a style without a colour draws in the content colour, black.
package androidx.compose.material

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

@Composable
fun Text(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) {
    BasicText(text, modifier, style.copy(color = style.color.takeOrElse { Color.Black }))
}

@Composable
fun Text(text: AnnotatedString, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) {
    BasicText(text, modifier, style.copy(color = style.color.takeOrElse { Color.Black }))
}
