/*
 * Plays a muted, looping video, scaled to fill with cropping, as a live wallpaper, with helpers
 * that open the system wallpaper picker and tell running engines to switch video. Each engine
 * reads the video path from a private file once in onCreate. onSurfaceCreated builds a MediaPlayer
 * on that path, visibility changes pause or resume it, and surface destruction releases it. A
 * receiver registered in onCreate listens for the shared action and reloads the existing player
 * with the path in the extra, so a change broadcast only takes effect while a player exists. The
 * path file has to be written before the engine is created or the broadcast is sent.
 */
package selnevia.instagram.video.downloader.photo.service

import app.ui.EventLogger
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import compat.ReceiverCompat
import selnevia.instagram.video.downloader.photo.App
import java.io.BufferedReader
import java.io.InputStreamReader

class LiveVideoWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return LiveWallpaperEngine()
    }

    inner class LiveWallpaperEngine : Engine() {
        /**
         * Null until a surface is created with a readable path, and null again after the surface
         * is destroyed or a reload fails.
         */
        var player: MediaPlayer? = null
        /**
         * Set only in onCreate; null means the path file could not be read, which makes
         * onSurfaceCreated return without creating a player.
         */
        var mediaPath: String? = null

        /**
         * Kept so onDestroy can unregister the same instance that onCreate registered.
         */
        var changeReceiver: BroadcastReceiver? = null

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)

            // Any read failure, including a missing file, yields null, and the engine then stays
            // without a source and without a receiver.
            val path = try {
                this@LiveVideoWallpaperService.openFileInput("video_live_wallpaper_file_path").use {
                    BufferedReader(InputStreamReader(it, Charsets.UTF_8)).readText()
                }
            } catch (e: Exception) {
                null
            }
            if (path == null) {
                return
            }
            mediaPath = path

            val intentFilter = IntentFilter("instagram.video.downloader.story.saver")
            val localReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val newMediaPath = intent.getStringExtra("change_media_source")
                    val mediaPlayer = player
                    // A broadcast that arrives before a surface exists, or after playback failed,
                    // is ignored; the new path is not stored in mediaPath, so a later surface
                    // recreation plays the path read in onCreate.
                    if (newMediaPath.isNullOrEmpty() || mediaPlayer == null) {
                        return
                    }
                    try {
                        // The player is reused: stop then reset return it to the idle state, which
                        // setDataSource requires.
                        mediaPlayer.apply {
                            stop()
                            reset()
                            setSurface(this@LiveWallpaperEngine.surfaceHolder.surface)
                            setDataSource(applicationContext, Uri.parse(newMediaPath))
                            setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                            isLooping = true
                            setVolume(0f, 0f)
                            // prepare blocks the receiver's main-thread callback until the new
                            // source is ready.
                            prepare()
                            start()
                        }
                    } catch (e: Exception) {
                        // The player is released and dropped, so later broadcasts and visibility
                        // changes do nothing until a new surface creates one.
                        mediaPlayer.release()
                        player = null
                    }
                }
            }
            changeReceiver = localReceiver
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.register(this@LiveVideoWallpaperService, localReceiver, intentFilter)
            } else {
                // Registered as not exported, restricting delivery to this app's own broadcasts.
                ContextCompat.registerReceiver(
                    this@LiveVideoWallpaperService,
                    localReceiver,
                    intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            val source = mediaPath ?: return
            val surface = holder?.surface ?: return
            // The field is assigned only after prepare and start succeed; on any exception the new
            // player is released and the field keeps its previous value.
            val mediaPlayer = MediaPlayer()
            try {
                player = mediaPlayer.apply {
                    setSurface(surface)
                    setDataSource(applicationContext, Uri.parse(source))
                    setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                    isLooping = true
                    setVolume(0f, 0f)
                    prepare()
                    start()
                }
            } catch (e: Exception) {
                mediaPlayer.release()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            // stop is called only from a playing state; release follows either way and frees the
            // player tied to the surface that is going away.
            if (player?.isPlaying == true) {
                player?.stop()
            }
            player?.release()
            player = null
        }

        override fun onDestroy() {
            super.onDestroy()
            player?.release()
            player = null
            // Unregister failures are swallowed, for example when onCreate returned early and
            // changeReceiver was never registered.
            try {
                unregisterReceiver(changeReceiver)
            } catch (e: Exception) {
            }
            changeReceiver = null
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // Pauses playback while the wallpaper is hidden; with no player both calls are
            // skipped.
            if (visible) {
                player?.start()
            } else {
                player?.pause()
            }
        }
    }

    object LiveWallpaperHelper {
        fun openLiveWallpaperPicker(
            activity: FragmentActivity,
            videoWallpaperLauncher: ActivityResultLauncher<Intent>
        ) {
            // Drops the wallpaper manager's cached copy of the loaded wallpaper before the picker
            // opens.
            WallpaperManager.getInstance(activity.applicationContext)
                .forgetLoadedWallpaper()
            // Tries the preview screen preset to this service first; devices without it fall back
            // to the generic live wallpaper chooser, and if that is missing too the error is only
            // logged with the device model.
            try {
                val livePerm = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                livePerm.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(activity, LiveVideoWallpaperService::class.java)
                )
                // Launched through the caller's result launcher so the activity receives a result
                // when the preview closes.
                videoWallpaperLauncher.launch(livePerm)
            } catch (e: ActivityNotFoundException) {
                try {
                    activity.startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER))
                } catch (chooserError: ActivityNotFoundException) {
                    EventLogger.logEvent(
                        "choose_live_wallpaper_error",
                        bundleOf("site" to Build.MODEL)
                    )
                }
            }
        }

        fun broadcastMediaSourceChange() {
            // Reads the path currently stored in the same file the engine reads; openFileInput
            // throws when the file does not exist, and that exception is not caught here.
            val origin =
                App.instance.applicationContext.openFileInput("video_live_wallpaper_file_path")?.use { inputStream ->
                    BufferedReader(
                        InputStreamReader(
                            inputStream,
                            Charsets.UTF_8
                        )
                    ).readText()
                }
            // Every engine that registered a receiver in onCreate reloads its player with this
            // path.
            Intent("instagram.video.downloader.story.saver").apply {
                putExtra("change_media_source", origin)
            }.also {
                App.instance.applicationContext.sendBroadcast(it)
            }
        }
    }
}
