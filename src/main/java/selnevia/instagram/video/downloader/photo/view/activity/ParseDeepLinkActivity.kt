/*
 * Shows a blank layout with a transparent window background, so nothing from this activity covers
 * the screen beneath it.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.graphics.Color
import android.os.Bundle
import instagram.video.downloader.story.saver.R
import app.screens.BaseActivity

class ParseDeepLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blank)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
    }
}
