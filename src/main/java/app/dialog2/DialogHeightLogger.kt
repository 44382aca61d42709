/*
 * Builds a log message lazily: invoke reads the current heights of three views in the dialog's
 * binding, plus the stored content height, so the values match the layout at the moment it runs.
 */
package app.dialog2

import kotlin.jvm.internal.Lambda

class DialogHeightLogger(
    private val vipDialog: VipLoginDialog,
    private val contentMaxHeight: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // The text labels differ from the binding fields that are actually read, and a view that
        // has not been laid out yet reports 0.
        return "onCreate: binding.llPage.height: ${vipDialog.binding.infoLayout.height}, " +
            "binding.rlPremium.height: ${vipDialog.binding.headerLayout.height}, " +
            "binding.tvPrivacyPolicy.height: ${vipDialog.binding.footerText.height}, " +
            "contentMaxHeight: $contentMaxHeight"
    }
}
