/*
 * A mutable holder for purchase settings: flags, credential strings and app identity. Its string
 * fields start empty and its flags start off, except taskViewEnabled. userAgent is built from two
 * of the fields each time it is read.
 */
package app.purchase4

class PurchaseConfigSettings {
    var isUseSandbox: Boolean = false
    var isLoggingEnabled: Boolean = false
    var isInitialized: Boolean = false
    var restorePurchase: Boolean = false
    var forceEnterProAfterSubscribe: Boolean = false
    /** Whether the home page shows its task view; on unless the app turns it off. */
    var taskViewEnabled: Boolean = true
    /**
     * Returns taskViewEnabled as it is at the time of the call.
     */
    fun isTaskViewEnabled() = taskViewEnabled

    // 授权信息相关配置 设置
    var jwtKid: String = ""
    var jwtIss: String = ""
    var jwtKey: String = ""

    var projectName: String = ""
    var appVersion: String = ""
    var appPackage: String = ""

    /**
     * Built on each read, so projectName "demo" and appVersion "1.2" give "X-Android/demo/1.2".
     */
    val userAgent: String
        get() = "X-Android/$projectName/$appVersion"

    /**
     * Lists only some of the fields, and timeOffsetInMillis is printed as a fixed 0 rather than
     * taken from a field.
     */
    override fun toString(): String {
        return "PurchaseConfigSettings(" +
                "isUseSandbox=$isUseSandbox, " +
                "jwtKid='$jwtKid', " +
                "jwtIss='$jwtIss', " +
                "jwtKey='$jwtKey', " +
                "projectName='$projectName', " +
                "appVersion='$appVersion', " +
                "appPackage='$appPackage', " +
                "timeOffsetInMillis=0" +
                ")"
    }
}
