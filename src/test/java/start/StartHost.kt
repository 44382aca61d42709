package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.ui.startup.StartupActivity
import java.io.File
import java.time.Duration

/**
 * The host's part of the start: Robolectric stands in for Android. App is created by Robolectric from the
 * manifest; this opens the launcher, follows every screen the app opens, does what a new user does on a
 * screen that waits for a tap (the [taps] ids), hands results back to the screen that asked for them,
 * writes a PNG of each screen to target/start/ and prints the screen's class and visible texts.
 * README: `mvn -B -q test -Dtest=LauncherTest` runs it on a first and on a later run.
 */
object StartHost {
    private val dir = File("target/start")

    /** Opens the launcher and follows the screens it leads to; returns them in the order reached. */
    fun run(name: String, taps: Map<out Class<*>, Int>): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi") // a phone of the 720x1280 px that shoot() draws: windows (and Compose) lay out to its size
        val reached = ArrayList<Activity>()
        val openedBy = HashMap<Activity, Pair<Activity, Intent>>()
        var current: Activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        while (reached.size < 8) {
            idle()
            reached += current
            shoot(current, "$name-${reached.size}-${current.javaClass.simpleName}")
            // A person reads the screen before tapping; the app's click debounce counts wall-clock time.
            taps[current.javaClass]?.let { id -> Thread.sleep(600); current.window.decorView.findViewById<View>(id)?.performClick(); idle() }
            // A finished screen's result goes back to the screen that opened it.
            openedBy[current]?.let { (caller, request) ->
                if (current.isFinishing && !caller.isDestroyed) {
                    shadowOf(caller).receiveResult(request, shadowOf(current).resultCode, shadowOf(current).resultIntent)
                    idle()
                }
            }
            val next = shadowOf(app).nextStartedActivity ?: break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val caller = current
            current = Robolectric.buildActivity(cls, next).setup().get()
            openedBy[current] = caller to next
        }
        return reached
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))

    /** Lays the window out on a 720x1280 screen, draws it to target/start/<name>.png and prints its texts. */
    fun shoot(activity: Activity, name: String): File {
        val root = activity.window.decorView.rootView
        val w = 720; val h = 1280
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        dir.mkdirs()
        val out = File(dir, "$name.png")
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${activity.javaClass.name} -> $out")
        println("  texts: " + texts(root).joinToString(" | "))
        return out
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.replace('\n', ' ')?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** How many distinct colours a screenshot holds (a blank screen has one or two). */
    fun colours(png: File): Int {
        val img = javax.imageio.ImageIO.read(png)
        val seen = HashSet<Int>()
        for (y in 0 until img.height step 4) for (x in 0 until img.width step 4) seen += img.getRGB(x, y)
        return seen.size
    }
}
