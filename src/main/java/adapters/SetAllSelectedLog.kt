package adapters

/**
 * Log text for the select-all button of the browser's select dialog; built only when invoked.
 */
class SetAllSelectedLog(private val selected: Boolean) : Function0<Any> {
    override fun invoke(): Any = "Browser:: setAllSelected: $selected"
}
