/*
 * Inflates a two-step guide and chooses its texts by region and a remote flag. The first block is
 * shown with anonymous-browsing step texts only when the default locale's country is JP and the
 * remote value show_jp_anonymous equals 1. Otherwise the block is hidden, and the download step
 * texts are still set on it.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import util2.RemoteConfigManager2
import app.databinding.BaseDualBinding
import instagram.video.downloader.story.saver.R
import java.util.Locale

class GuidePatchView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    lateinit var binding: BaseDualBinding
    init {
        binding = BaseDualBinding.inflate(LayoutInflater.from(context), this, true)
        // Any other remote value, such as 0 or 2, takes the else branch.
        if (TextUtils.equals(Locale.getDefault().country, "JP") &&
            RemoteConfigManager2.getLong("show_jp_anonymous") == 1L) {
            binding.firstInclude.root.visibility = View.VISIBLE

            binding.firstInclude.tvStep1.setText(R.string.browse_anonymously_prepare)
            binding.firstInclude.tvStep2.setText(R.string.browse_anonymously_download)
        } else {
            binding.firstInclude.root.visibility = View.GONE

            binding.firstInclude.tvStep1.setText(R.string.download_click_more)
            binding.firstInclude.tvStep2.setText(R.string.select_and_download)
        }
    }

}
