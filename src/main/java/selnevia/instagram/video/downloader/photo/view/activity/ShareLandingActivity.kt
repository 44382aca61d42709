/*
 * Takes text shared into the app, bumps the saved start-up counter and forwards the text to
 * MainActivity, then closes itself so only the main screen remains.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.content.Intent
import android.os.Bundle
import app.screens.BaseActivity

class ShareLandingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = intent.extras?.getString(Intent.EXTRA_TEXT)
        val intent2 = Intent(this, MainActivity::class.java)
        var startUpTimes = getSharedPreferences("common_sp", 0).getInt("start_up_times", 0)
        // The count is raised to at least 2. For example, 0 becomes 2 and 5 becomes 6.
        startUpTimes = (startUpTimes + 1).coerceAtLeast(2)
        getSharedPreferences("common_sp", 0).edit().putInt("start_up_times", startUpTimes).apply()
        // Missing shared text is forwarded as an empty string.
        intent2.putExtra(Intent.EXTRA_TEXT, text ?: "")
        startActivity(intent2)
        finish()
    }
}
