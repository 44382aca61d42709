package base

/** How a screen shows the system bars; see BaseActivity.setupSystemBars. */
enum class SystemBarMode {
    /** Status and navigation bars hidden: the screen is full screen. */
    HIDE_ALL
}
