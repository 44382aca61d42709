/*
 * Holds Compose scale and index values seeded from the constructor. Composables that read them
 * recompose when they change.
 */
package app.dialog2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class DialogLayoutState(defaultScale: Float, defaultIndex: Int) {
    val scale: MutableState<Float> = mutableStateOf(defaultScale)
    val index: MutableState<Int> = mutableStateOf(defaultIndex)
}
