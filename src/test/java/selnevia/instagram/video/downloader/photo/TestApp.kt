package selnevia.instagram.video.downloader.photo

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Environment
import org.robolectric.shadows.ShadowStatFs

/**
 * The host's part under Robolectric, which uses this class for the manifest's App because of its
 * name (Test + App). On a device the platform installs the manifest's content providers, among
 * them androidx.startup's InitializationProvider with the app's initializers (AppContextHolder ...),
 * before Application.onCreate; Robolectric does not (robolectric#8461). This does that step, then
 * runs App.onCreate unchanged. The platform also names the app's process after its package, which
 * WorkManager checks before it runs work in this process. The network's far end is the local stand-in
 * server (stubs/standin), started once for the JVM before the app runs. Each test's app is a new
 * process, so the app-wide click debounce starts clear (the static outlives Robolectric's clock reset).
 * A device's StatFs reports its storage; Robolectric's reports none, so the data directory gets the
 * host disk's sizes.
 */
class TestApp : App() {
    override fun onCreate() {
        applicationInfo.processName = applicationInfo.processName ?: packageName
        standin.InstagramStandIn.start()
        app.coroutines.lastClickTime = 0L
        val disk = filesDir // on the host disk
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (disk.totalSpace / ShadowStatFs.BLOCK_SIZE).toInt(),
            (disk.freeSpace / ShadowStatFs.BLOCK_SIZE).toInt(), (disk.usableSpace / ShadowStatFs.BLOCK_SIZE).toInt())
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            val provider = Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, it)
        }
        super.onCreate()
    }
}
