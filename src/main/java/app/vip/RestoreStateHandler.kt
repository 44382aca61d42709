/*
 * On any emission, discards the value and reruns updateRestoreState for the held view model.
 */
package app.vip

import kotlin.jvm.internal.Lambda

internal class RestoreStateHandler(
    val viewModel: SubscriptionViewModel
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(liveData: Any?) {
        SubscriptionViewModel.updateRestoreState(viewModel)
    }
}
