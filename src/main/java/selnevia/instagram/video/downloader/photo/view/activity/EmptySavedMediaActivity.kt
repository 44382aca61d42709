package selnevia.instagram.video.downloader.photo.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.coroutines.setDebouncedClickListener
import app.screens.BaseActivity
import instagram.video.downloader.story.saver.R

/**
 * Opened from the drawer's Collection item and the saved-media card when the logged-in account has
 * no saved posts yet: it tells how to save a post to the Instagram collection and opens Instagram.
 */
class EmptySavedMediaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_saved_media)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvOpenIns).setDebouncedClickListener {
            val intent = packageManager.getLaunchIntentForPackage("com.instagram.android")
            if (intent != null) {
                startActivity(intent)
            } else {
                Toast.makeText(this, R.string.instagram_app_not_found, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
