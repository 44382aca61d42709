/*
 * Log text carrying the row count returned by a resolver delete.
 */
package media.download

internal class DeleteLogMessage(val value: Int) : () -> Any {
    override fun invoke() = "delete: ===========>delete.value: $value "
}
