/*
 * Shows a full-screen interstitial ad from files already stored under the resource directory. It
 * prefers an init.mp4 video and falls back to an init.webp image. setupViews reads the ad_location
 * extra first, because settingPicture, openAdTarget and finish all use location. Tapping
 * layout_click goes through handleAdClick to openAdTarget, which opens the target or redirect URL
 * and then finishes, and the close button appears after a configured delay. Each finish, whether
 * from closing or from clicking, logs an ad_close_c analytics event.
 */
package selnevia.instagram.video.downloader.photo.ad.lazada

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import app.util2.AnalyticsLogger as AdAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.config.firebase_param
import java.io.File

class LazadaIntAdActivity : AppCompatActivity(){

    /**
     * Ad placement from the ad_location extra, or empty when the extra is missing; being lateinit,
     * it must be set in setupViews before settingPicture, openAdTarget or finish read it.
     */
    private lateinit var location: String

    /**
     * Kept as a field so that onDestroy can remove this same instance from the close button's
     * queue.
     */
    private val showCloseRunnable = Runnable {
        findViewById<View>(R.id.ivClose).visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lazada_int_ad)

        setupViews()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun setupViews() {
        location = intent.getStringExtra("ad_location") ?: ""
        // Called after location is set, since it reports the ad as shown for that location.
        settingPicture()

        findViewById<View>(R.id.layout_click).setOnClickListener {
            handleAdClick(this)
        }
        findViewById<AppCompatTextView>(R.id.tv_confirm).setOnClickListener(NoOpClickListener)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
        // The close button shows up only after the configured delay
        val delayTime = firebase_param.getCloseDelay()
        // postDelayed takes milliseconds; a delay of zero or less skips the wait and shows the
        // button at once.
        if (delayTime>0)
            findViewById<ImageView>(R.id.ivClose).postDelayed(showCloseRunnable, delayTime)
        else
            findViewById<View>(R.id.ivClose).visibility = View.VISIBLE
    }

    private fun settingPicture(){
        AdHelper.onAdShown(this, location)
        val openvideo = findViewById<VideoView>(R.id.vvMedia)
        val openpicture = findViewById<ImageView>(R.id.ivMedia)
            // Campaign type "App Install" selects the install folder and any other value selects
            // retargeting, so resource dir R and campaign folder F give R/retargeting/F/init.mp4.
            var str = "install"
            if(AdHelper.getCampaignType() != "App Install")
                str = "retargeting"
            var file = File(AdHelper.getResourceDir(this)+"/${str}/${AdHelper.getCampaignFolder()}/init.mp4")
            // The video takes priority and the image view is hidden, so only one medium is
            // visible.
            if (file.exists()) {
                Log.d("lazada::", "init video exist :" + file.absolutePath)
                val picture = findViewById<ImageView>(R.id.ivMedia)
                picture.visibility = View.INVISIBLE
                openvideo.visibility = View.VISIBLE
                openvideo.setVideoURI(Uri.fromFile(file))
                openvideo.start()
            } else {
                Log.d("lazada::", "init video not exist :" + file.absolutePath)
                openvideo.visibility = View.INVISIBLE
                openpicture.visibility = View.VISIBLE
                // If this image is also missing, the image view stays visible but empty.
                file = File(AdHelper.getResourceDir(this)+"/${str}/${AdHelper.getCampaignFolder()}/init.webp")
                if (file.exists()) {
                    Log.d("lazada::", "init image exist :" + file.absolutePath)
                    Glide.with(this)
                        .load(file)
                        .into(findViewById<ImageView>(R.id.ivMedia))
                } else
                    Log.d("lazada::", "init image not exist :" + file.absolutePath)
            }
    }

    /**
     * The target URL is tried first: if some activity can handle it, the click is recorded and the
     * activity is launched with request code 2000. Otherwise the redirect URL goes through the
     * same check with code 1000. When neither resolves, no click is recorded.
     */
    fun openAdTarget() {
        val url = AdHelper.getTargetUrl(this, location)
        url?.let {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).run {
                if (packageManager.resolveActivity(this, PackageManager.MATCH_ALL) != null) {
                    AdHelper.onAdClicked(this@LazadaIntAdActivity, location)
                    startActivityForResult(this, 2000)
                } else {
                    val reircturl = AdHelper.getRedirectUrl(this@LazadaIntAdActivity,location)
                    reircturl?.let {
                        Intent(Intent.ACTION_VIEW, Uri.parse(reircturl)).run {
                            if (packageManager.resolveActivity(this, PackageManager.MATCH_ALL) != null) {
                                AdHelper.onAdClicked(this@LazadaIntAdActivity, location)
                                startActivityForResult(this, 1000)
                            }
                        }
                    }
                }
            }
        }
        // Runs on every path, including a null URL, so a tap always closes the ad and triggers the
        // close event in finish.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending close-button reveal so it cannot run after the activity is destroyed.
        findViewById<ImageView>(R.id.ivClose).removeCallbacks(showCloseRunnable)
    }

    override fun finish() {
        super.finish()
        // For example, location home with a first campaign type of App Install logs site
        // home_lazada_App Install, and an empty target list gives home_lazada_null.
        AdAnalytics.logEvent(this@LazadaIntAdActivity,"ad_close_c",Bundle().apply {
            putString("site",location+"_lazada_${AdHelper.getCampaignTargets().getOrNull(0)?.campaign_type}")
        })
    }

    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View) {}
    }

    companion object {
        fun handleAdClick(activity: LazadaIntAdActivity) {
            activity.openAdTarget()
        }
    }
}
