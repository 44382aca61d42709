package consent.form

import vd.e_2

/**
 * Log text built on call, carrying the error's a field.
 */
internal class LoadErrorMessage(val error: e_2) : () -> Any {
    override fun invoke() = "loadForm: onLoaded error, errorCode: ${error.a}"
}
