/*
 * Receives the adapter position of a clicked drawer row.
 */
package app.drawer

interface DrawerCtaListener {
    fun onItemClick(position: Int)
}
