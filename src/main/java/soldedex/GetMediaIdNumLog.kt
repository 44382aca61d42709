package soldedex

import kotlin.jvm.internal.Ref

/**
 * Reads num.element when invoked, so it reflects the latest value.
 */
class GetMediaIdNumLog(val num: Ref.IntRef) : () -> Any {

    override fun invoke(): Any {
        return "getMediaId: num: ${num.element}"
    }
}
