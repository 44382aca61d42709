package soldedex

import com.google.firebase.functions.FirebaseFunctions

/**
 * Used as the lazy initializer in SoldeDex, so invoke runs once, on first use.
 */
internal object FunctionsProvider : () -> FirebaseFunctions {
    override fun invoke(): FirebaseFunctions {
        return FirebaseFunctions.getInstance()
    }
}
