/*
 * Plays one video, given by the "path" intent extra, in an ExoPlayer attached to a PlayerView,
 * with a speed picker and an extra control overlay wired to that same view. Lifecycle callbacks
 * build the player in onStart or onResume and release it in onPause or onStop, depending on SDK
 * level. Each release saves the play flag, item index and position, so the next initializePlayer
 * can seek back there. Views are looked up through an id-keyed cache, and subclasses may supply a
 * top bar that is shown and hidden together with the controller.
 */
package com.synerix.android.player

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.synerix.android.player.view.ChangePlaySpeedView
import com.synerix.android.player.view.PlayExtControlView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import instagram.video.downloader.story.saver.R

import player.error.PlayerErrorMapper

import app.ui.ClickHandler

import java.net.CookieManager
import java.net.CookiePolicy

import kotlin.math.max

open class PlayerActivity : AppCompatActivity(), PlayerControlView.VisibilityListener, Player.Listener {

    private var player: SimpleExoPlayer? = null
    private var mediaSource: MediaSource? = null
    /**
     * These three values outlive each player instance; windowIndex equal to C.INDEX_UNSET means
     * there is no start position to seek to.
     */
    private var playWhenReady = false
    private var windowIndex = 0
    private var playbackPosition: Long = 0
    private var videoPath: String? = null
    private var topBarView: View? = null

    /**
     * Once the speed picker closes, brings back the overlay and the controller that were hidden
     * while it was open.
     */
    private val dismissListener: ChangePlaySpeedView.DismissListener = object : ChangePlaySpeedView.DismissListener {
        override fun onDismiss() {
            findCachedView<PlayExtControlView>(R.id.playExtControlView)!!.visibility = View.VISIBLE
            findCachedView<PlayerView>(R.id.playerView)!!.showController()
        }
    }

    /**
     * Holds only non-null lookups and is never cleared, so cached views live as long as the
     * activity.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player)
        inflateTopBar()
        // A null path makes initializePlayer finish the activity instead of loading media.
        videoPath = intent.getStringExtra("path")

        findCachedView<PlayerView>(R.id.playerView)!!.setControllerVisibilityListener(this)
        findCachedView<PlayerView>(R.id.playerView)!!.setErrorMessageProvider(PlayerErrorMapper(this))
        findCachedView<FrameLayout>(R.id.playerView)!!.requestFocus()
        findCachedView<ChangePlaySpeedView>(R.id.changePlaySpeedView)!!.playerView = findCachedView(R.id.playerView)
        findCachedView<PlayExtControlView>(R.id.playExtControlView)!!.playerView = findCachedView(R.id.playerView)
        findCachedView<PlayExtControlView>(R.id.playExtControlView)!!.activity = this
        findCachedView<ChangePlaySpeedView>(R.id.changePlaySpeedView)!!.onDismissListener = dismissListener
        findCachedView<TextView>(R.id.tvSpeed)!!.setOnClickListener(ClickHandler(this))
        // Missing keys read as false, 0 and 0, and index 0 counts as a start position.
        if (savedInstanceState != null) {
            playWhenReady = savedInstanceState.getBoolean("auto_play")
            windowIndex = savedInstanceState.getInt("window")
            playbackPosition = savedInstanceState.getLong("position")
        } else {
            // A fresh launch autoplays from the start, because the unset index skips the seek.
            playWhenReady = true
            windowIndex = C.INDEX_UNSET
            playbackPosition = C.TIME_UNSET
        }
    }

    override fun onDestroy() {
        // Drops the custom views' references to the player view and this activity.
        findCachedView<PlayExtControlView>(R.id.playExtControlView)!!.playerView = null
        findCachedView<PlayExtControlView>(R.id.playExtControlView)!!.activity = null
        findCachedView<ChangePlaySpeedView>(R.id.changePlaySpeedView)!!.playerView = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Releases first so the old state is saved, then overwrites it so the new video starts
        // from the beginning; the player is rebuilt on resume because player is now null.
        releasePlayer()
        playWhenReady = true
        windowIndex = C.INDEX_UNSET
        playbackPosition = C.TIME_UNSET

        setIntent(intent)
        videoPath = intent.getStringExtra("path")
    }

    public override fun onStart() {
        super.onStart()
        // Above API 23 the player lives from onStart to onStop; at 23 and below it lives from
        // onResume to onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer()
            findCachedView<PlayerView>(R.id.playerView)?.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // The null check also covers API above 23 when onNewIntent released the player without a
        // new onStart.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()

            findCachedView<PlayerView>(R.id.playerView)?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            findCachedView<PlayerView>(R.id.playerView)?.onPause()
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            findCachedView<PlayerView>(R.id.playerView)?.onPause()

            releasePlayer()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as from a cancelled request, is ignored, and only the first grant is
        // checked.
        if (grantResults.isEmpty()) {
            return
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer()
        } else {
            val str = getString(R.string.storage_permission_denied)
            Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun initializePlayer() {
        if (player == null) {
            // Builds the player and media source only when none exists; the seek and prepare below
            // run on every call.
            player = SimpleExoPlayer.Builder(this).build()
            player!!.addListener(this)
            // Passing true lets the player manage audio focus.
            player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)
            player!!.setPlayWhenReady(playWhenReady)
            findCachedView<PlayerView>(R.id.playerView)!!.player = player
            val path = videoPath ?: run {
                finish()
                // Returns with the player already attached to the view but holding no media.
                return
            }
            val uri = Uri.parse(path)
            // Produces "package/versionName (Linux;Android release) ExoPlayerLib/2.18.1", with "?"
            // when the package info lookup fails.
            val userAgent = getPackageName() + "/" + (try {
                getPackageManager().getPackageInfo(getPackageName(), 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                "?"
            }) + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.18.1"
            val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)
            val extractorsFactory = DefaultExtractorsFactory()
            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }

        val haveStartPosition = windowIndex != C.INDEX_UNSET
        if (haveStartPosition && player != null) {
            // The seek runs one second later, after setMediaSource and prepare below have run. For
            // example, a saved index 0 and position 15000 seek to 15 s. player?. skips the seek if
            // the player was released before the delay ends.
            Handler().postDelayed({
                player?.seekTo(
                    windowIndex,
                    playbackPosition
                )
            }, 1000)
        }

        mediaSource?.let {
            player?.setMediaSource(it)
            player?.prepare()
        }
    }

    private fun releasePlayer() {
        if (player != null) {
            // State must be read before release, and both fields are cleared so the next
            // initializePlayer rebuilds them.
            savePlaybackState()
            player!!.release()
            player = null
            mediaSource = null
        }
    }

    private fun savePlaybackState() {
        player?.let {
            playWhenReady = it.getPlayWhenReady()
            windowIndex = it.currentMediaItemIndex
            // Clamps a negative content position to 0.
            playbackPosition = max(0L, it.contentPosition)
        }
    }

    open fun inflateTopBar() {
        val layoutId = topBarLayoutId
        // Both -1, the default topBarLayoutId, and 0 mean there is no top bar.
        if (layoutId == -1 || layoutId == 0) {
            return
        }
        // Uses findViewById and not the cache, because inflating replaces the stub, after which
        // this lookup returns null.
        val topBar: ViewStub? = findViewById(R.id.playerTopBar)
        topBar?.let {
            it.layoutResource = layoutId
            topBarView = it.inflate()
        }
    }

    override fun onVisibilityChange(visibility: Int) {
        // Makes the overlay and the top bar follow the controller's visibility.
        findCachedView<PlayExtControlView>(R.id.playExtControlView)!!.setVisibility(visibility)
        topBarView?.let {
            it.setVisibility(visibility)
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun <T : View> findCachedView(id: Int): T? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached as T
        }
        val result = findViewById<View>(id)
        if (result != null) {
            viewCache[id] = result
        }
        return result as T?
    }

    open val topBarLayoutId: Int
        get() = -1

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Formats in the default locale with one decimal, so speed 1.5 shows as "1.5x".
        findCachedView<TextView>(R.id.tvSpeed)!!.setText(String.format("%.1fx", playbackParameters.speed))
    }

    override fun onPlayerError(error: PlaybackException) {
        // The error is only logged here; the on-screen message comes from the PlayerErrorMapper
        // set in onCreate.
        Log.e("MediaPlayerTT", "onPlayerError error: " + error)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The player view handles a key first, for example media keys or controller navigation,
        // and the activity gets it only if the view declines.
        return findCachedView<PlayerView>(R.id.playerView)!!.dispatchKeyEvent(event) || super.dispatchKeyEvent(
            event
        )
    }

    override fun finish() {
        // Every finish, including the one for a missing path or a denied permission, reports
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    companion object {
        const val NO_FLAGS = 0
        init {
            // Runs once, when the class is initialized, and sets the policy on a newly created
            // CookieManager.
            CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }

}
