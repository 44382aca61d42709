package soldedex

import com.google.firebase.functions.FirebaseFunctions
import app.holder.SharedInstance
import ta.FunctionsFactory

/**
 * Used as the lazy initializer in SoldeDex, so invoke runs once, on first use.
 */
internal object FunctionsProvider : () -> FirebaseFunctions {
    override fun invoke(): FirebaseFunctions {
        return FunctionsFactory.create(SharedInstance.instance)
    }
}
