// Stands in for androidx.compose.material.icons.Icons (material-icons-core is not served): the holder that the
// icon properties (Icons.Filled.ArrowBack) hang on.
package androidx.compose.material.icons

object Icons {
    object Filled
}
