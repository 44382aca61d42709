/*
 * Previews a list of downloaded items and lets the user set one as wallpaper. The list and start
 * position are handed over through companion fields: start() fills them before launching, and
 * onCreate copies them. onCreate builds one thumbnail tab per item. Each selection runs
 * showPreview, which shows a photo through Glide or plays a video through a player kept in the
 * view model's holder, and records currentInfo. The set buttons read currentInfo and either set
 * the wallpaper directly or open a reward unlock dialog first. The player is paused in onStop and
 * released in finish.
 */
package selnevia.instagram.video.downloader.photo.wallpaper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import base.ActivityResultHandler
import app.screens.BaseActivity
import base.SystemBarMode

import callbacks.UnlockDialogCallback

import com.synerix.android.downloads.db.LinkInfo
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.material.tabs.TabLayout

import config.FeatureConfig

import app.databinding.ActivitySetPhotoWallpaperBinding
import app.databinding.WallpaperImgItemLayoutBinding

import app.dialog2.ProgressDialog as LoadingDialog

import app.coroutines.setDebouncedClickListener as setSingleClickListener

import helper.LiveWallpaperHelper

import instagram.video.downloader.story.saver.R

import listeners.PhotoUnlockDialogCallback
import listeners.PreviewTabSelectedListener

import logging.Logger

import player.PlayerEventListener

import preview.PreviewPlayerCallback
import preview.WallpaperPreviewViewModel

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import reward.RewardUnlockManager

import ui.SafeDialogs

class SetPhotoWallpaperActivity : BaseActivity() {

    private lateinit var binding: ActivitySetPhotoWallpaperBinding
    private val viewModel: WallpaperPreviewViewModel by viewModels()
    private var loadingDialog: LoadingDialog? = null

    /**
     * Copied from sharedList in onCreate; a null list makes the activity finish before any tab is
     * built.
     */
    private var linkList: List<LinkInfo>? = null
    /**
     * Written only by showPreview; stays null when the tab position has no item, and then the set
     * buttons do nothing.
     */
    private var currentInfo: LinkInfo? = null
    private var startIndex = 0
    /**
     * Remembered so that the next showPreview call can hide this tab's indicator before showing
     * the new one.
     */
    private var selectedTab: TabLayout.Tab? = null

    /**
     * Registered as a field, so it exists before the activity starts; it is passed to
     * LiveWallpaperHelper for video items.
     */
    private val wallpaperLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 2),
    )

    /**
     * Shows a preview for the given tab. Photos are loaded into the image view; videos are
     * played in a loop in the player view.
     */
    fun showPreview(tab: TabLayout.Tab?) {
        // A null tab falls back to position 0, and getOrNull gives null for an out-of-range
        // position, so the preview is left unchanged while the tab state below still updates.
        val position = tab?.position ?: 0
        val info = linkList?.getOrNull(position)
        currentInfo = info
        if (info != null) {
            val photoView = binding.previewPhoto
            val videoView = binding.previewVideo
            val localUri = info.localUri
            // An item without a local URI keeps whatever the two views showed before.
            if (localUri != null) {
                if (info.type == "video") {
                    photoView.visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                    val manager = viewModel.playerHolder.get()
                    val context = videoView.context
                    // The player is created once and kept in the view model's holder, so switching
                    // tabs reuses the same instance; the listener is attached only at creation, so
                    // it is never added twice.
                    if (manager.player == null) {
                        val newPlayer = ExoPlayer.Builder(context).build()
                        manager.player = newPlayer
                        newPlayer.addListener(PlayerEventListener(manager))
                    }
                    // Not null here, because the branch above assigns it whenever it was missing.
                    val player = manager.player!!
                    videoView.player = player
                    // Loops the single item, so a short clip keeps playing as a wallpaper preview.
                    videoView.player?.repeatMode = Player.REPEAT_MODE_ONE
                    videoView.requestFocus()
                    val callback = PreviewPlayerCallback(player)
                    Logger.tag("[PlayerManager]")
                    Logger.log { "play: uri=$localUri, current=${manager.currentUri}" }
                    val previousUri = manager.currentUri
                    // The loaded media is torn down only when a different URI is chosen.
                    // Re-selecting the same video skips this and just sets the same item again.
                    if (previousUri != null && localUri != previousUri) {
                        // Stop the media that is currently loaded before switching to the new one
                        val stopUri = manager.currentUri
                        if (stopUri == manager.currentUri && stopUri != null) {
                            Logger.tag("[PlayerManager]")
                            Logger.log { "stop current media" }
                            // The callback and URI are cleared before the player is stopped and
                            // its items removed, so the new item below starts from an empty
                            // playlist.
                            manager.player?.let { current ->
                                manager.callback = null
                                manager.currentUri = null
                                current.playWhenReady = false
                                current.stop()
                                current.clearMediaItems()
                            }
                        } else {
                            Logger.tag("[PlayerManager]")
                            Logger.log { "nothing to stop" }
                        }
                    }
                    // The URI and callback are recorded before the new media is set, so the next
                    // switch compares against this item.
                    manager.currentUri = localUri
                    manager.callback = callback
                    val mediaItem = MediaItem.fromUri(localUri)
                    manager.player?.setMediaItems(listOf(mediaItem))
                    manager.player?.prepare()
                } else {
                    photoView.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                    // dontAnimate drops the fade-in on each tab switch; the album placeholder
                    // shows until the file is decoded.
                    val options = RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    Glide.with(photoView)
                        .load(localUri)
                        .placeholder(R.mipmap.ic_album_large)
                        .apply(options)
                        .fitCenter()
                        .into(photoView)
                }
            }
        }
        // The old tab's indicator is hidden before the new one is shown. When the same tab is
        // passed again, it is hidden and then shown, so it ends up visible.
        setTabSelected(selectedTab, false)
        setTabSelected(tab, true)
        selectedTab = tab
        // Photos on API 24 and above get llSetBtn; everything else gets llSetWallpaper, and only
        // if the feature config enables it. For example, a video on API 30 gives showLocalSet
        // false, so llSetWallpaper is shown when enabled.
        val showLocalSet =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && currentInfo?.type == "photo"
        binding.llSetBtn.isVisible = showLocalSet
        binding.llSetWallpaper.isVisible = !showLocalSet && FeatureConfig.isWallpaperEntryEnabled()
    }

    /**
     * Static hand-off: the Intent built in start() carries no extras, so the list reaches onCreate
     * only through these fields.
     */
    companion object {
        @JvmField
        var sharedList: List<LinkInfo>? = null

        @JvmField
        var sharedPosition: Int = 0

        fun start(activity: FragmentActivity, dataList: ArrayList<LinkInfo>, position: Int) {
            sharedList = dataList
            sharedPosition = position
            activity.startActivity(Intent(activity, SetPhotoWallpaperActivity::class.java))
        }

        /**
         * Shows the bottom indicator (ivSelect view) inside the selected tab container; hides it for unselected tabs.
         */
        fun setTabSelected(tab: TabLayout.Tab?, selected: Boolean) {
            if (tab == null) return
            val tabView = tab.customView
            // Only a ViewGroup custom view is searched for ivSelect; any other view leaves nothing
            // to toggle.
            val indicator =
                (tabView as? ViewGroup)?.findViewById<View>(R.id.ivSelect)
            indicator?.isVisible = selected
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_photo_wallpaper)

        setupSystemBars(SystemBarMode.HIDE_ALL, binding.ivBack)
        binding.viewModel = viewModel
        linkList = sharedList
        startIndex = sharedPosition

        // A missing list ends the activity before any tab exists. An empty list still builds no
        // tabs, and the clamp below then gives -1.
        val list = linkList ?: run {
            finish()
            return
        }

        val total = list.size
        // 初始化 Tabs
        list.forEachIndexed { index, info ->
            val itemBinding = WallpaperImgItemLayoutBinding.inflate(LayoutInflater.from(this), null, false)
            // 加载图片到 imageView
            Glide.with(this).load(info.getLocalFilePath()).into(itemBinding.ivPic)
            // Converts 10dp to pixels, rounded: at density 2.75, 10*2.75+0.5 = 28 pixels. The
            // first item gets left padding and the last gets right padding. A single item gets
            // both, because the second call keeps paddingLeft.
            val density = resources.displayMetrics.density
            itemBinding.itemContainer.apply {
                if (index == 0) {
                    setPadding((density * 10.0f + 0.5f).toInt(), 0, 0, 0)
                }

                if (index == total - 1) {
                    setPadding(paddingLeft, 0, (10.0f * density + 0.5f).toInt(), 0)
                }
            }
            binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                customView = itemBinding.root
            })
        }

        // Added after all tabs exist, so selection events raised while the tabs are being added
        // are not seen; the initial preview is shown explicitly below.
        binding.tabLayout.addOnTabSelectedListener(PreviewTabSelectedListener(this))
        // Clamps only the upper end: startIndex 7 with 5 items gives 4. With an empty list this
        // gives -1, getTabAt returns null, and showPreview then finds no item at position 0.
        val initialIndex = if (startIndex > total - 1) total - 1 else startIndex
        showPreview(binding.tabLayout.getTabAt(initialIndex))

        // Clicks are debounced at 500 ms and ignored while no item is selected.
        binding.tvSetHome.setSingleClickListener(500) {
            onSetClicked("home", currentInfo ?: return@setSingleClickListener)
        }

        binding.tvSetScreenLock.setSingleClickListener(500) {
            onSetClicked("lock", currentInfo ?: return@setSingleClickListener)
        }
        binding.tvSetWallpaper.setSingleClickListener(500) {
            onSetClicked("both", currentInfo ?: return@setSingleClickListener)
        }
        binding.ivBack.setSingleClickListener(500) { finish() }
    }

    fun setWallpaper(type: String) {
        // The dialog is kept in a field so the completion callback can dismiss it later.
        loadingDialog = LoadingDialog(this, null, true).also { SafeDialogs.show(it) }
        // Uses the drawable currently displayed in the photo view, which is whatever Glide has
        // loaded into it.
        val drawable = binding.previewPhoto.drawable
        // The completion lambda dismisses the dialog only if it is still showing, then clears the
        // field.
        viewModel.setWallpaper(drawable, this, type) {
            val dialog = loadingDialog
            if (dialog != null && dialog.isShowing) {
                loadingDialog?.let { SafeDialogs.dismiss(it) }
                loadingDialog = null
            }
        }
    }

    fun onSetClicked(type: String, info: LinkInfo) {
        // Items without a local URI cannot be set, so the click is dropped.
        val uriString = info.localUri ?: return
        if (info.type == "video") {
            // Without the lock, a video goes straight to the live-wallpaper flow.
            if (!FeatureConfig.isWallpaperLocked()) {
                val uri = Uri.parse(uriString)
                LiveWallpaperHelper.setVideoWallpaper(uri, wallpaperLauncher, this)
                return
            }
            val rewardManager = RewardUnlockManager.getInstance()
            val iconRes = R.drawable.ic_set_wallpaper
            val title = getString(R.string.unlimited_wallpapers)
            getString(R.string.unlimited_wallpaper_settings)
            // When the lock is on, the trailing lambda runs the same live-wallpaper step as the
            // unlocked path, and the dialog's close listener is set separately.
            val dialog = rewardManager.createUnlockDialog(
                this, "set", "History", "wallpaper",
                iconRes,
                title,
                buttonText = getString(R.string.watch_movie_to_set_once),
            ) {
                val uri = Uri.parse(uriString)
                LiveWallpaperHelper.setVideoWallpaper(uri, wallpaperLauncher, this)
            }
            dialog.setOnCloseListener(UnlockDialogCallback(this, 1))
            SafeDialogs.show(dialog)
        } else {
            // Photos follow the same pattern, but setWallpaper is given the tapped target (home,
            // lock or both).
            if (!FeatureConfig.isWallpaperLocked()) {
                setWallpaper(type)
                return
            }
            val rewardManager = RewardUnlockManager.getInstance()
            val iconRes = R.drawable.ic_set_wallpaper
            val title = getString(R.string.unlimited_wallpapers)
            getString(R.string.unlimited_wallpaper_settings)
            val dialog = rewardManager.createUnlockDialog(
                this, "set", "History", "wallpaper",
                iconRes,
                title,
                buttonText = getString(R.string.watch_movie_to_set_once),
            ) {
                setWallpaper(type)
            }
            // The photo branch uses a different close callback from the video branch.
            dialog.setOnCloseListener(PhotoUnlockDialogCallback(this))
            SafeDialogs.show(dialog)
        }

    }

    override fun onStop() {
        super.onStop()
        // Only pauses playback; the player and its media stay in the holder so they can continue
        // after the activity returns.
        viewModel.playerHolder.get().player?.playWhenReady = false
    }

    override fun finish() {
        super.finish()
        // The shared player is released only when the activity ends through finish().
        viewModel.playerHolder.get().release()
    }
}
