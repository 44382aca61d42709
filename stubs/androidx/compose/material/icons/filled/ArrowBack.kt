// Stands in for androidx.compose.material.icons.filled.ArrowBack (material-icons-core is not served):
// a 24dp left-pointing arrow built with the ImageVector builder.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var arrowBack: ImageVector? = null

val Icons.Filled.ArrowBack: ImageVector
    get() = arrowBack ?: ImageVector.Builder("Filled.ArrowBack", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        // shaft from the right edge to the head, then the head's two strokes meeting at (4, 12)
        moveTo(20f, 11f)
        horizontalLineTo(7.8f)
        lineTo(13.4f, 5.4f)
        lineTo(12f, 4f)
        lineTo(4f, 12f)
        lineTo(12f, 20f)
        lineTo(13.4f, 18.6f)
        lineTo(7.8f, 13f)
        horizontalLineTo(20f)
        close()
    }.build().also { arrowBack = it }
