/*
 * Function object returning the fixed log text for an interrupted user-info wait.
 */
package app.ins.parser

object AwaitInterruptedMessage : () -> String {
    override fun invoke(): String = "InsUserId:: requestUserInfo: await interruption !"
}
