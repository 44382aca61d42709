/*
 * Lists the four selection-menu entries, each with an id that SelectionMenuConfig matches on
 * clicks and also uses as the sort order, so Copy comes first and SelectAll last.
 */
package app.actionmode

internal enum class SelectionMenuItem(val itemId: Int) {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);

    val sortOrder: Int = itemId
}
