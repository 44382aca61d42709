// Stands in for Compose Material's androidx.compose.material.Icon (material-android is not served): draws the
// painter tinted (Color.Unspecified: untinted), 24dp when the painter has no size of its own.
package androidx.compose.material

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Black) {
    val size = painter.intrinsicSize
    val noSize = size.isUnspecified || size.width.isInfinite() || size.height.isInfinite()
    val described = if (contentDescription == null) Modifier else Modifier.semantics {
        this.contentDescription = contentDescription
        role = Role.Image
    }
    Box(
        modifier.then(if (noSize) Modifier.size(24.dp) else Modifier)
            .paint(painter, colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint), contentScale = ContentScale.Fit)
            .then(described)
    )
}
