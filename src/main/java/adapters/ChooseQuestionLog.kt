/*
 * Lazily builds a log message naming the chosen QABean, which may be null.
 */
package adapters

import selnevia.instagram.video.downloader.photo.data.QABean

internal class ChooseQuestionLog(private val bean: QABean?) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any {
        return "setChooseQuestion: chooseQABean: $bean"
    }

}
