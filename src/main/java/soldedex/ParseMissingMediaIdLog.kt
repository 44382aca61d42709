/*
 * Stateless log-message provider for when parsing starts without a media id.
 */
package soldedex

object ParseMissingMediaIdLog : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: startParse: mediaId is null"
    }
}
