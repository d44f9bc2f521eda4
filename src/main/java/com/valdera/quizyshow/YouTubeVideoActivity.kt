/*
 * Shows one YouTube video, whose key and title arrive as intent extras, in an embedded player that
 * starts fullscreen in landscape. onCreate finds each required view by id and fails with the
 * missing view's resource name if any is absent. It then builds the binding, adds the player view
 * as a lifecycle observer, and registers the activity as the player and fullscreen listener. The
 * player object reaches the activity only through onReady, which stores it so onResume can play or
 * pause it by connectivity. setFullscreen alone switches the app bar, player size, orientation and
 * window flags, and both the player callbacks and the back button route through it.
 */
package com.valdera.quizyshow

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import appbar.AppBarBinding
import app.ads.DualCallback
import app.callbacks.ClickListener
import com.valdera.comp.BActivity
import com.valdera.utils.AppUtils
import com.bumptech.glide.c_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import databinding.YouTubeVideoBinding
import toast.ToastHelper

class YouTubeVideoActivity : BActivity<YouTubeVideoBinding>(), YouTubePlayerListener, FullscreenListener, DualCallback {
    /**
     * Defaults that onCreate overwrites with the intent extras, even with null when an extra is
     * missing.
     */
    var videoKey: String? = "KtnAVJyphf8"
    var videoName: String? = "Demo Video"
    /**
     * Read by onBackPressed to decide whether back only leaves fullscreen.
     */
    private var fullscreen: Boolean = false
    var playerListener: YouTubePlayer? = null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        val view = layoutInflater.inflate(R.layout.a_youtubevideo, null, false)
        // Id of the view checked last, reported when it is missing
        var missingId = 2131361901
        // Each lookup records its id in missingId before the check, so any failed check falls
        // through to the throw below naming exactly that view. c_2.e searches only beneath the
        // root, never the root itself.
        val appBarView = c_2.e(2131361901, view)
        if (appBarView != null) {
            AppBarBinding.bind(appBarView)
            missingId = 2131362238
            val adView = c_2.e(2131362238, view) as LinearLayout?
            if (adView != null) {
                missingId = 2131362240
                val actionLayout = c_2.e(2131362240, view) as LinearLayout?
                if (actionLayout != null) {
                    missingId = 2131362279
                    // This layout and the two text views below only have to exist; none of them is
                    // kept in the binding.
                    if ((c_2.e(2131362279, view) as LinearLayout?) != null) {
                        missingId = 2131362543
                        if ((c_2.e(2131362543, view) as TextView?) != null) {
                            missingId = 2131362583
                            if ((c_2.e(2131362583, view) as TextView?) != null) {
                                missingId = R.id.youtube_player
                                val youTubePlayer = c_2.e(R.id.youtube_player, view) as YouTubePlayerView?
                                if (youTubePlayer != null) {
                                    // The inflated root must itself be a CoordinatorLayout, or
                                    // this cast throws.
                                    val layoutParent = view as CoordinatorLayout
                                    binding = YouTubeVideoBinding(layoutParent, adView, actionLayout, youTubePlayer)

                                    setContentView(layoutParent)

                                    // Without a user profile, the activity hands over to
                                    // SplashActivity with a cleared task and skips all player
                                    // setup.
                                    if (userProfile == null) {
                                        launchActivityClearTask(SplashActivity::class.java)
                                        return
                                    }

                                    videoKey = getIntent().getStringExtra("videoKey")
                                    videoName = getIntent().getStringExtra("videoName")
                                    if (AppUtils.isAnyBlank(videoName)) {
                                        appBarLayout.setExpanded(false, true)
                                    } else {
                                        setToolbarSubtitle(videoName)
                                    }

                                    // Without a video key, the activity shows an error toast and
                                    // closes through the base back handling, bypassing this
                                    // class's own onBackPressed.
                                    if (AppUtils.isAnyBlank(videoKey)) {
                                        ToastHelper.show(this, R.drawable.toast_error, Toast.LENGTH_LONG, getString(R.string.jk_msg_nodata))
                                        super.onBackPressed()

                                        return
                                    }

                                    // The player shows the YouTube page's own controls: player
                                    // 12 has no built-in control bar whose buttons could be hidden.

                                    // Registering this activity makes onReady, onError and the
                                    // fullscreen callbacks reach it. onReady fires only after
                                    // this point.
                                    lifecycle.addObserver(binding!!.youtubePlayer)
                                    binding!!.youtubePlayer.addYouTubePlayerListener(this)
                                    binding!!.youtubePlayer.addFullscreenListener(this)

                                    // Fullscreen is entered straight away, before the player is
                                    // ready.
                                    setFullscreen(true)

                                    orientationListener = this
                                    binding!!.actionLayout.setOnClickListener(ClickListener(this, 12))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message carries that view's resource
        // name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // playerListener stays null until onReady has run, so nothing is played or paused before
        // the player is ready.
        if (BActivity.isOnline) {
            // When online, the ad area is hidden and the player is shown and resumed. When
            // offline, the player is hidden and paused and the ad area is shown instead.
            binding!!.adView.setVisibility(View.GONE)
            binding!!.youtubePlayer.setVisibility(View.VISIBLE)
            if (playerListener != null) {
                playerListener!!.play()
            }
        } else {
            binding!!.youtubePlayer.setVisibility(View.GONE)
            if (playerListener != null) {
                playerListener!!.pause()
            }
            binding!!.adView.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Copying to a local allows the null check to smart-cast. The binding is null only when
        // onCreate threw before assigning it, and then there is no player to release.
        val binding = this.binding
        if (binding != null) {
            binding.youtubePlayer.release()
        }
    }

    override fun onBackPressed() {
        // The first back press inside fullscreen only leaves fullscreen and stays on the screen; a
        // press outside fullscreen goes home.
        if (fullscreen) {
            setFullscreen(false)
        } else {
            exitToHome()
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    /**
     * Any error hides the player view.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        binding!!.youtubePlayer.setVisibility(View.GONE)
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        playerListener = youTubePlayer

        // cueVideo loads the video at 0 seconds without starting playback.
        youTubePlayer.cueVideo(videoKey!!, 0F)
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {}

    /**
     * The player's fullscreen and landscape (onReset) enter fullscreen; leaving the player's
     * fullscreen and portrait (onFinished) leave it.
     */
    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        setFullscreen(true)
    }

    override fun onReset() {
        setFullscreen(true)
    }

    override fun onExitFullscreen() {
        setFullscreen(false)
    }

    override fun onFinished() {
        setFullscreen(false)
    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {}

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

    override fun onApiChange(youTubePlayer: YouTubePlayer) {}

    /**
     * Keeps the fullscreen field in step with the window. Entering collapses the app bar,
     * stretches the player, locks to sensor landscape and adds the fullscreen and keep-screen-on
     * flags. Leaving reverses each step and re-expands the app bar only when a video name is
     * present.
     */
    fun setFullscreen(inValue: Boolean) {
        fullscreen = inValue
        if (fullscreen) {
            appBarLayout.setExpanded(false, true)
            binding!!.youtubePlayer.matchParent()
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            val attributes = window.attributes
            // The flags are OR-ed in, so other window flags that are already set stay untouched.
            attributes.flags = attributes.flags or (WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.attributes = attributes
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        } else {
            if (!AppUtils.isAnyBlank(videoName)) {
                appBarLayout.setExpanded(true, true)
            }
            binding!!.youtubePlayer.wrapContent()
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
            val attributes = window.attributes
            // Masking with the inverse removes just these two flags and keeps the rest.
            attributes.flags = attributes.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON).inv()
            window.attributes = attributes
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
