// Stands in for Compose Material 3's androidx.compose.material3.Text and Icon (material3-android is not served):
// the same drawing as the Material stand-ins, plus Icon for an ImageVector.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

@Composable
fun Text(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) =
    androidx.compose.material.Text(text, modifier, style)

@Composable
fun Text(text: AnnotatedString, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) =
    androidx.compose.material.Text(text, modifier, style)

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Black) =
    androidx.compose.material.Icon(painter, contentDescription, modifier, tint)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Black) =
    androidx.compose.material.Icon(rememberVectorPainter(imageVector), contentDescription, modifier, tint)
