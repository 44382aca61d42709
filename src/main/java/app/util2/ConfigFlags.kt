/*
 * Holds a single process-wide on/off flag that starts false.
 */
package app.util2

object ConfigFlags {

    var enabled = false

}
