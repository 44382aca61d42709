package app.rating

import adapters.SavedMediaAdapter
import kotlin.jvm.internal.Lambda

// Stateless lambda instance creating a new adapter on each call.
object ScoreDialogFactory : Lambda<Any>(0), Function0<Any> {

    /**
     * Each call builds a fresh SavedMediaAdapter, handed back typed as Any.
     */
    override fun invoke(): Any {

        return SavedMediaAdapter()

    }

}
