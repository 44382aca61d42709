/*
 * Holds one option's label, speed multiplier and mutable selection flag, compared by identity.
 */
package playback.speed

class SpeedItem(val text: String, val speed: Float, var isSelected: Boolean) {
    override fun toString(): String {
        return "SpeedItem(text='$text', speed=$speed, isSelected=$isSelected)"
    }
}
