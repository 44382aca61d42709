package speed

import androidx.annotation.DrawableRes
import instagram.video.downloader.story.saver.R

/** The playback speeds the player offers, each with the icon that shows it. */
object SpeedOptions {
    class SpeedOption(val speed: Float, @DrawableRes val iconRes: Int)

    val speedList = listOf(
        SpeedOption(0.5f, R.drawable.ic_speed_0_5),
        SpeedOption(1.0f, R.drawable.ic_speed_1_0),
        SpeedOption(1.5f, R.drawable.ic_speed_1_5),
        SpeedOption(2.0f, R.drawable.ic_speed_2_0),
        SpeedOption(3.0f, R.drawable.ic_speed_3_0),
    )
}
