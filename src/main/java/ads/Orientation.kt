/*
 * Portrait and landscape, each constructed with its Configuration constant, which is not kept as a
 * property.
 */
package ads

import android.content.res.Configuration

enum class Orientation(value: Int) {
    Portrait(Configuration.ORIENTATION_PORTRAIT),
    Landscape(Configuration.ORIENTATION_LANDSCAPE)
}
