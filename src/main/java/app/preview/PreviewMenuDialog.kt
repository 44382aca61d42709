/*
 * Builds a bottom-sheet menu of actions for one downloaded task. The init block inflates the
 * layout, shows or hides rows by media type and link type, attaches a banner ad, publishes a
 * remote-config menu-ad bean to a shared holder and picks the speed icon. Each wired row reaches
 * onClick, which dispatches by view id; most branches log an analytics event tagged with fromTag
 * before acting, and every branch ends by dismissing the sheet. Repost failures come back through
 * shareCallback, and dismiss releases the ad controller.
 */
package app.preview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.coroutines.setDebouncedClickListener
import app.data.AdLiveDataHolder
import app.data2.LinkInfo
import app.databinding.DialogBaseBinding
import app.family.FamilyAdInfo
import app.family.FamilyAdView
import app.family.FamilyAdView2
import logging.Logger2
import app.share.ShareCallback
import app.share.ShareUtils
import task.DownloadTask2
import app.helpers.fixToastOnApi25
import app.ui.EventLogger
import util2.openInstagramProfile
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import selnevia.instagram.video.downloader.photo.data.MenuAdBean
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import instagram.video.downloader.story.saver.R
import media.download.MediaFileUtils

/**
 * The speed value only chooses the speed row's icon. onAction is invoked only by the speed row,
 * and fromTag becomes the "type" parameter of each logged event.
 */
class PreviewMenuDialog(
    private val mContext: Context,
    val taskVO: DownloadTask2,
    val fromTag: String,
    val link: LinkInfo,
    val speed: Float,
    val onAction: () -> Unit
) : BottomSheetDialog(mContext, R.style.BottomDialog), View.OnClickListener {

    private val binding: DialogBaseBinding

    /**
     * Assigned once in init; nullable so that dismiss can release it with a safe call.
     */
    private var adController: FamilyAdView? = null

    init {
        binding = DialogBaseBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)

        Logger2.log { "init taskVO: $taskVO" }
        Logger2.log { "init linkInfo: $link " }

        // Audio tasks get no speed, repost or copy rows and no listeners on them, so only the
        // website row stays wired.
        if (taskVO.mediaInfo.type == "audio") {
            binding.tvSpeed.visibility = View.GONE
            binding.tvRepost.visibility = View.GONE
            binding.tvCopyAll.visibility = View.GONE
            binding.tvCopyHashTag.visibility = View.GONE
            binding.tvRepost.visibility = View.GONE
        } else {
            // Hashtags are everything in the caption from the first '#'
            val caption = taskVO.mediaInfo.caption
            // For the caption "Nice day #sun #sea", index is 9 and hashTag is "#sun #sea". A
            // caption with no '#' gives -1, an empty hashTag and a hidden row.
            val index =
                if (!caption.isNullOrEmpty()) caption.indexOf("#") else -1
            val hashTag = if (caption != null && index >= 0) caption.substring(index) else ""

            binding.tvCopyHashTag.visibility = if (hashTag.isNotEmpty()) View.VISIBLE else View.GONE

            // All rows use a 500 ms debounce with this dialog as the listener, so repeated taps
            // within that window are not delivered twice.
            binding.tvRepost.setDebouncedClickListener(500, this)
            binding.tvCopyAll.setDebouncedClickListener(500, this)
            binding.tvCopyHashTag.setDebouncedClickListener(500, this)

            if (link.type == "video") {
                binding.tvSpeed.setDebouncedClickListener(500, this)
            } else {
                binding.tvSpeed.visibility = View.GONE
            }
            // Links without a localUri are dropped, and the row is shown only if MediaFileUtils
            // finds at least one of the remaining files.
            binding.tvRepost.visibility = if (MediaFileUtils.anyFileExists(context,
                    taskVO.links.mapNotNull { it.localUri })) View.VISIBLE else View.GONE
        }

        binding.tvGoWeb.setDebouncedClickListener(500, this)

        // The lambda turns each FamilyAdInfo handed to it into a MenuAdDialog shown inside
        // layoutMenuAd.
        adController = FamilyAdView(mContext, "ad_banner_download_dialog",
            binding.layoutMenuAd, { MenuAdDialog(mContext, "ad_banner_download_dialog", it) })

        // Any exception from reading or parsing the remote-config JSON is printed and skipped, so
        // the menu still opens without updating menuAds.
        try {
            val json = FirebaseRemoteConfig.getInstance().getString("app_play_menu_ad")
            val bean = Gson().fromJson(json, MenuAdBean::class.java)
            AdLiveDataHolder.menuAds.setValue(bean)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Matching is on exact float values, so a speed of 1.25f falls to the 1.0 icon. The icon
        // is set even when the speed row is hidden.
        val res = when (speed) {
            0.5f -> R.drawable.ic_speed_0_5
            1.5f -> R.drawable.ic_speed_1_5
            2f -> R.drawable.ic_speed_2_0
            3f -> R.drawable.ic_speed_3_0
            else -> R.drawable.ic_speed_1_0
        }
        binding.tvSpeed.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(mContext.resources, res, null),
            null, null, null
        )

    }

    /**
     * The sheet closes first, and then the ad controller is cleared.
     */
    override fun dismiss() {
        super.dismiss()
        adController?.clear()
    }

    /**
     * A null view matches no branch, so nothing is logged and the sheet stays open.
     */
    override fun onClick(v: View?) {
        // The speed row logs no event and calls onAction before dismissing.
        if (v?.id == R.id.tvSpeed) {
            onAction.invoke()
            dismiss()
        } else if (v?.id == R.id.tvGoWeb) {
            val bundle = Bundle().apply {
                putString("type", fromTag)
            }
            FirebaseAnalytics.getInstance(mContext).logEvent(
                "preview_click_go_website",
                bundle
            )
            EventLogger.logEvent("preview_click_go_website", bundle, Logger2)

            openInstagramProfile(mContext, taskVO.mediaInfo.source,
                taskVO.mediaInfo.username)
            dismiss()
        } else if (v?.id == R.id.tvRepost) {
            val bundle = Bundle().apply {
                putString("type", fromTag)
            }
            FirebaseAnalytics.getInstance(mContext).logEvent(
                "preview_click_repost",
                bundle
            )
            EventLogger.logEvent("preview_click_repost", bundle, Logger2)
            // If no share request can be built, nothing is shared but the sheet is still
            // dismissed. The request is aimed at the Instagram app by package name.
            ShareInfoUtils.createShareRequestFromTask(context, taskVO)?.apply {
                packageName = "com.instagram.android"
                ShareUtils.share(context, this, shareCallback)
            }
            dismiss()
        } else if (v?.id == R.id.tvCopyAll) {
            val bundle = Bundle().apply {
                putString("type", fromTag)
            }
            FirebaseAnalytics.getInstance(mContext).logEvent(
                "preview_click_copy",
                bundle
            )
            EventLogger.logEvent("preview_click_copy", bundle, Logger2)
            val message = taskVO.mediaInfo.caption
            // A null caption copies nothing and shows no toast, but the sheet is still dismissed
            // below.
            if (message != null) {
                val context = v!!.context
                val label = context.getString(R.string.app_name)
                // For username "anna" and caption "Hi", the copied text is "#Repost @anna
                // \n——\nHi". Without a username, the "@anna" part is left out.
                val text = taskVO.mediaInfo.username?.let {
                    String.format("#Repost @%s \n——\n", it) + message
                } ?: ("#Repost \n——\n" + message)
                // Clipboard errors are only printed, and the toast below still appears.
                try {
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData =
                        ClipData.newPlainText(label, text)
                    clipboardManager.setPrimaryClip(clipData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val message2 = context.getString(R.string.caption_copied)
                // The toast is skipped when the context is an Activity that is finishing.
                if (message2.isNotEmpty() && (context !is Activity || !context.isFinishing)) {
                    fixToastOnApi25(Toast.makeText(context, message2, Toast.LENGTH_SHORT))
                }
            }
            dismiss()
        } else if (v?.id == R.id.tvCopyHashTag) {
            val bundle = Bundle().apply {
                putString("type", fromTag)
            }
            FirebaseAnalytics.getInstance(mContext).logEvent(
                "preview_click_hashtags",
                bundle
            )
            EventLogger.logEvent("preview_click_hashtags", bundle, Logger2)
            val message = taskVO.mediaInfo.caption
            if (message != null) {
                val context = v!!.context
                val label = context.getString(R.string.app_name)
                // This uses the same rule as init; the row is hidden when the caption has no '#',
                // so the copied text is normally the hashtag tail.
                val index = if (!message.isNullOrEmpty()) message.indexOf("#") else -1
                val text = if (index >= 0) message.substring(index) else ""
                try {
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData =
                        ClipData.newPlainText(label, text)
                    clipboardManager.setPrimaryClip(clipData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val message2 = context.getString(R.string.hashtag_copied)
                if (message2.isNotEmpty() && (context !is Activity || !context.isFinishing)) {
                    fixToastOnApi25(Toast.makeText(context, message2, Toast.LENGTH_SHORT))
                }
            }
            dismiss()
        }
    }

    /**
     * This is declared after init but read only from onClick, so it is already initialized when
     * used. Success is ignored. Only ActivityNotFoundException, raised when no app handles the
     * share, produces the app_not_found toast; other errors stay silent.
     */
    private val shareCallback = object : ShareCallback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception?) {
            if (e is ActivityNotFoundException) {
                context?.apply {
                    if (this !is Activity || !this.isFinishing) {
                        fixToastOnApi25(Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_SHORT))
                    }
                }
            }
        }
    }

    /**
     * Fills the ad layout's name and install views from the FamilyAdInfo. A null or empty cta
     * keeps the install view's layout text, and the name view is marked selected.
     */
    inner class MenuAdDialog(context: Context, adPlacement: String, adInfo: FamilyAdInfo) :
        FamilyAdView2(context, adPlacement, adInfo, R.layout.layout_ad_dialog, { true }) {
        init {
            val nameView = itemView.findViewById<TextView>(R.id.tvName)
            val install = itemView.findViewById<TextView>(R.id.tvInstall)

            nameView?.text = adInfo.name
            nameView.isSelected = true
            adInfo.cta?.takeIf { it.isNotEmpty() }?.let {
                install.text = it
            }

        }
    }

}
