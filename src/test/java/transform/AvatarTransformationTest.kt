package transform

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarTransformationTest {

    @Test
    fun aProfilePictureFileShowsAsACircleInTheImageView() {
        val context = RuntimeEnvironment.getApplication()
        // a 60 x 40 red picture on disk, loaded the way the app loads avatars
        val file = File(context.cacheDir, "avatar.png")
        val picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = ImageView(context)

        // as when a list binds a row before laying it out: the load waits for the view's size
        Glide.with(view).load(file.path).transform(AvatarTransformation()).into(view)
        view.layout(0, 0, 20, 20)

        val deadline = System.currentTimeMillis() + 10_000
        while (view.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val shown = (view.drawable as BitmapDrawable).bitmap
        assertEquals(20, shown.width)
        assertEquals(20, shown.height)
        assertEquals(Color.RED, shown.getPixel(10, 10))
        assertTrue(Color.alpha(shown.getPixel(0, 0)) == 0)
        assertTrue(Color.alpha(shown.getPixel(19, 19)) == 0)
    }
}
