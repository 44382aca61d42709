package consent.form

import com.google.android.ump.FormError

/**
 * Log text built on call, carrying the error's code.
 */
internal class LoadErrorMessage(val error: FormError) : () -> Any {
    override fun invoke() = "loadForm: onLoaded error, errorCode: ${error.errorCode}"
}
