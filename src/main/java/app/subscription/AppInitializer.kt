/*
 * The contract for a component that runs setup with an Android Context.
 */
package app.subscription

import android.content.Context

interface AppInitializer {
    fun initialize(context: Context)
}
