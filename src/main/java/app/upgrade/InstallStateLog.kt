/*
 * Supplies a log line embedding the install state's string form, built only when invoked.
 */
package app.upgrade

import com.google.android.play.core.install.InstallState

class InstallStateLog(val installState: InstallState) : () -> String {
    override fun invoke() = "Upgrade:: checkAppUpgrade: registerListener,installStatus: $installState"
}
