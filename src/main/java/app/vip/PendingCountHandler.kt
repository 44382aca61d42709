/*
 * Ignores the emitted value and recomputes the view model's restore visibility from current state.
 */
package app.vip

import kotlin.jvm.internal.Lambda

internal class PendingCountHandler(
    val viewModel: SubscriptionViewModel
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(liveData: Any?) {
        SubscriptionViewModel.updateRestoreState(viewModel)
    }
}
