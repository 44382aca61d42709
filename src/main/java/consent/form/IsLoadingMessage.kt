/*
 * Builds log text on call, reporting the consent manager's isRequesting flag.
 */
package consent.form

import com.synerix.android.admob.consent.ConsentManager

internal class IsLoadingMessage(val manager: ConsentManager) : () -> Any {
    override fun invoke(): Any {
        return "loadForm: isLoading: ${manager.isRequesting}"
    }
}
