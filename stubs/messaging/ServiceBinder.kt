// Stands in for Firebase Messaging's service binder (not served): the result code
// soldedex.EventTaskListener reads.
package messaging

object ServiceBinder {
    @JvmField
    var code: Int = 0
}
