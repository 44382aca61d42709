/*
 * Holds one language row: its displayed name and whether it is checked.
 */
package app.language

data class LanguageVO(
    var text: String?,
    var isSelected: Boolean,
)
