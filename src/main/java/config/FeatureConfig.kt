package config

import util2.RemoteConfigManager2

/** Feature switches served by remote config (false when the key is not set). */
object FeatureConfig {
    /** The single set-wallpaper entry shown for videos and on devices below API 24. */
    fun isWallpaperEntryEnabled(): Boolean = RemoteConfigManager2.getBoolean("is_show_wallpaper_entry")

    /** When locked, setting a wallpaper needs a watched reward ad each time. */
    fun isWallpaperLocked(): Boolean = RemoteConfigManager2.getBoolean("is_wallpaper_locked")
}
