/*
 * Shows a tap-to-open ad image loaded from stored campaign files, trying open.webp and then
 * init.webp. setupViews reads the ad_location extra before settingPicture runs, then marks
 * OpenAdState as showing. Tapping the image goes through handleAdClick to openAdTarget, which
 * opens the target or redirect URL and finishes. Tapping the background only finishes, with no
 * transition animation. finish logs ad_close_c, and both finish and onDestroy clear the showing
 * flag.
 */
package selnevia.instagram.video.downloader.photo.ad.lazada

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.util2.AnalyticsLogger as AdAnalytics
import instagram.video.downloader.story.saver.R
import java.io.File

class LazadaOpenAdActivity : Activity(){

    /**
     * Ad placement from the ad_location extra, or empty when it is missing; it must be set before
     * settingPicture, openAdTarget or finish read it.
     */
    private lateinit var location: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lazada_open_ad)

        setupViews()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun setupViews() {
        location = intent.getStringExtra("ad_location") ?: ""
        settingPicture()

        findViewById<ImageView>(R.id.ivMedia).setOnClickListener {
            handleAdClick(this)
        }
        findViewById<ConstraintLayout>(R.id.layout_bg).setOnClickListener {
            finish()
            // Zero for both animation resources makes the close happen without a visible
            // transition.
            overridePendingTransition(0,0)
        }
        // The flag is set after the views are wired, and it is cleared in both finish and
        // onDestroy so it does not stay true when the activity is destroyed without finish.
        OpenAdState.setShowing(true)
    }

    private fun settingPicture(){
        AdHelper.onAdShown(this, location)
        var str = "install"
        // "App Install" selects the install folder and every other campaign type selects
        // retargeting.
        if(AdHelper.getCampaignType() != "App Install")
            str = "retargeting"
        var file = File(AdHelper.getResourceDir(this)+"/${str}/${AdHelper.getCampaignFolder()}/open.webp")
        if (file.exists()) {
            Log.d("lazada::", "open image exist :" + file.absolutePath)
            Glide.with(this)
                .load(file)
                .into(findViewById<ImageView>(R.id.ivMedia))
        } else {
            Log.d("lazada::", "open image not exist :" + file.absolutePath)
            // Falls back to the interstitial's init image; if that is also missing, the view stays
            // empty and nothing is logged.
            file = File(AdHelper.getResourceDir(this)+"/${str}/${AdHelper.getCampaignFolder()}/init.webp")
            if (file.exists()) {
                Log.d("lazada::", "init image exist :" + file.absolutePath)
                Glide.with(this)
                    .load(file)
                    .into(findViewById<ImageView>(R.id.ivMedia))
            } 
        }
    }

    /**
     * The target URL is opened with code 2000 when some activity resolves it; otherwise the
     * redirect URL is tried with code 1000. A click is recorded only when one of them resolves.
     */
    fun openAdTarget() {
        val url = AdHelper.getTargetUrl(this, location)
        url?.let {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).run {
                if (packageManager.resolveActivity(this, PackageManager.MATCH_ALL) != null) {
                    AdHelper.onAdClicked(this@LazadaOpenAdActivity, location)
                    startActivityForResult(this, 2000)
                } else {
                    val reircturl = AdHelper.getRedirectUrl(this@LazadaOpenAdActivity,location)
                    reircturl?.let {
                        Intent(Intent.ACTION_VIEW, Uri.parse(reircturl)).run {
                            if (packageManager.resolveActivity(this, PackageManager.MATCH_ALL) != null) {
                                AdHelper.onAdClicked(this@LazadaOpenAdActivity, location)
                                startActivityForResult(this, 1000)
                            }
                        }
                    }
                }
            }
        }
        // Runs on every path, so a tap on the image always closes the ad.
        finish()
    }

    override fun finish() {
        super.finish()
        AdAnalytics.logEvent(this@LazadaOpenAdActivity,"ad_close_c",Bundle().apply {
            // Example: location splash with an empty campaign target list logs site
            // splash_lazada_null.
            putString("site",location+"_lazada_${AdHelper.getCampaignTargets().getOrNull(0)?.campaign_type}")
        })
        OpenAdState.setShowing(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        OpenAdState.setShowing(false)
    }

    companion object {
        fun handleAdClick(activity: LazadaOpenAdActivity) {
            activity.openAdTarget()
        }
    }
}
