/*
 * Inflates a vertical two-card guide whose titles insert the app name into formatted strings. For
 * right-to-left locales it clears the first card container's start margin, but only when that
 * container's params are RelativeLayout params.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.databinding.BaseGuideBinding
import instagram.video.downloader.story.saver.R
import java.util.Locale

class GuideView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    lateinit var binding: BaseGuideBinding
    init {
        binding = BaseGuideBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = VERTICAL
        binding.guideOneLayout.title.text =
            resources.getString(R.string.share_to_app, resources.getString(R.string.app_name))
        binding.guideTwoLayout.title.text =
            resources.getString(R.string.open_app, resources.getString(R.string.app_name))

        // The direction is read from the default locale once, at construction, so a later locale
        // change does not reapply this.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            if(binding.guideOneLayout.container.layoutParams is RelativeLayout.LayoutParams) {
                val marginLayoutParams = binding.guideOneLayout.container.layoutParams as RelativeLayout.LayoutParams
                marginLayoutParams.marginStart = 0
                // Reassigning layoutParams makes the view request a new layout with the cleared
                // margin.
                binding.guideOneLayout.container.layoutParams = marginLayoutParams
            }
        }
    }

}
