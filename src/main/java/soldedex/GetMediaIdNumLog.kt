package soldedex

import app.kotlin.support.y_2

/**
 * Reads num.c when invoked, so it reflects the latest value.
 */
class GetMediaIdNumLog(val num: y_2) : () -> Any {

    override fun invoke(): Any {
        return "getMediaId: num: ${num.c}"
    }
}
