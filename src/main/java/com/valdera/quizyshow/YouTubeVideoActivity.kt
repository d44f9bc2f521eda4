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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import databinding.YouTubeVideoBinding
import player.YouTubePlayer
import playerimpl.CueRunnable
import playerimpl.PlayRunnable
import playerimpl.PlayerController
import playerlisteners.FullscreenListener
import playerlisteners.YouTubePlayerListener
import playerui.PlayerUiController
import toast.ToastHelper
import java.util.HashSet

/**
 * Plays one YouTube video in a player view. It listens to player and fullscreen events, and to
 * DualCallback. When ads are not allowed, the ad view is shown in place of the player.
 */
class YouTubeVideoActivity : BActivity<YouTubeVideoBinding>(), YouTubePlayerListener, FullscreenListener, DualCallback {
    var videoKey: String? = "KtnAVJyphf8"
    var videoName: String? = "Demo Video"
    var fullscreen: Boolean = false
    var playerListener: YouTubePlayer? = null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        val view = layoutInflater.inflate(R.layout.a_youtubevideo, null, false)
        // Id of the view checked last, reported when it is missing
        var missingId = 2131361901
        // Views are looked up one after another under the inflated root, not the root itself. The
        // first null falls through to the throw at the end, which names missingId.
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
                    if ((c_2.e(2131362279, view) as LinearLayout?) != null) {
                        missingId = 2131362543
                        if ((c_2.e(2131362543, view) as TextView?) != null) {
                            missingId = 2131362583
                            if ((c_2.e(2131362583, view) as TextView?) != null) {
                                missingId = R.id.youtube_player
                                val youTubePlayer = c_2.e(R.id.youtube_player, view) as YouTubePlayerView?
                                if (youTubePlayer != null) {
                                    // The root must be a CoordinatorLayout; any other root fails
                                    // this cast.
                                    val layoutParent = view as CoordinatorLayout
                                    binding = YouTubeVideoBinding(layoutParent, adView, actionLayout, youTubePlayer)

                                    setContentView(layoutParent)

                                    // Without a profile, the task is cleared and restarted from
                                    // SplashActivity before any extra is read.
                                    if (userProfile == null) {
                                        launchActivityClearTask(SplashActivity::class.java)
                                        return
                                    }

                                    // These extras replace the field defaults and may be null;
                                    // isAnyBlank covers both cases below.
                                    videoKey = getIntent().getStringExtra("videoKey")
                                    videoName = getIntent().getStringExtra("videoName")
                                    if (AppUtils.isAnyBlank(videoName)) {
                                        toolbarController.setVisible(false, true, true)
                                    } else {
                                        setToolbarSubtitle(videoName)
                                    }

                                    // This check is the only guard for the videoKey!! in q, so it
                                    // must stay before the listeners are registered.
                                    if (AppUtils.isAnyBlank(videoKey)) {
                                        ToastHelper.show(this, R.drawable.toast_error, Toast.LENGTH_LONG, getString(R.string.jk_msg_nodata))
                                        super.onBackPressed()

                                        return
                                    }

                                    // Hide the player controls that are not used here
                                    (binding!!.youtubePlayer.playerUiController as PlayerUiController).h.setVisibility(View.GONE)
                                    (binding!!.youtubePlayer.playerUiController as PlayerUiController).l.setShowBufferingProgress(true)
                                    (binding!!.youtubePlayer.playerUiController as PlayerUiController).j.setVisibility(View.GONE)
                                    (binding!!.youtubePlayer.playerUiController as PlayerUiController).k.setVisibility(View.GONE)

                                    // Registering this activity makes q, t and the fullscreen
                                    // callbacks reach it. q fires only after this point.
                                    lifecycle.a(binding!!.youtubePlayer)
                                    binding!!.youtubePlayer.a.`getYouTubePlayer$core_release`().b.add(this)
                                    (binding!!.youtubePlayer.b.c as HashSet<Any?>).add(this)

                                    // Starts in fullscreen, so the first back press only leaves
                                    // fullscreen.
                                    setFullscreen(true)

                                    dualCallback = this
                                    binding!!.actionLayout.setOnClickListener(ClickListener(this, 12))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // playerListener stays null until q has run, so no runnable is posted before the player is
        // ready.
        if (BActivity.adsAllowed) {
            binding!!.adView.setVisibility(View.GONE)
            binding!!.youtubePlayer.setVisibility(View.VISIBLE)
            if (playerListener != null) {
                val controller = playerListener as PlayerController
                controller.handler.post(PlayRunnable(controller, 1))
            }
        } else {
            binding!!.youtubePlayer.setVisibility(View.GONE)
            if (playerListener != null) {
                val controller = playerListener as PlayerController
                controller.handler.post(PlayRunnable(controller, 0))
            }
            binding!!.adView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * binding is still null if onCreate threw, so there is nothing to release then.
     */
    override fun onDestroy() {
        super.onDestroy()
        val binding = this.binding
        if (binding != null) {
            binding.youtubePlayer.release()
        }
    }

    override fun onBackPressed() {
        if (fullscreen) {
            setFullscreen(false)
        } else {
            closeScreen()
        }
    }

    override fun a(youTubePlayer: YouTubePlayer, v: Float) {}

    /**
     * Any value of i hides the player view.
     */
    override fun t(youTubePlayer: YouTubePlayer, i: Int) {
        binding!!.youtubePlayer.setVisibility(View.GONE)
    }

    /**
     * Keeps the player for onResume and cues videoKey from 0F.
     */
    override fun q(youTubePlayer: YouTubePlayer) {
        playerListener = youTubePlayer

        val controller = youTubePlayer as PlayerController
        controller.handler.post(CueRunnable(controller, videoKey!!, 0F, 1))
    }

    override fun c(youTubePlayer: YouTubePlayer, v: Float) {}

    override fun w(youTubePlayer: YouTubePlayer, v: Float) {}

    override fun x(youTubePlayer: YouTubePlayer, i: Int) {}

    override fun y(youTubePlayer: YouTubePlayer, i: Int) {}

    /**
     * v and r enter fullscreen; m and n leave it.
     */
    override fun v() {
        setFullscreen(true)
    }

    override fun r() {
        setFullscreen(true)
    }

    override fun m() {
        setFullscreen(false)
    }

    override fun n() {
        setFullscreen(false)
    }

    override fun e(youTubePlayer: YouTubePlayer, i: Int) {}

    override fun i(youTubePlayer: YouTubePlayer, s: String) {}

    override fun b(youTubePlayer: YouTubePlayer) {}

    /**
     * Entering fullscreen hides the toolbar, locks to sensor landscape, sets the fullscreen and
     * keep-screen-on flags and dims the system UI. Leaving undoes each of these. The toolbar comes
     * back only when videoName is not blank.
     */
    fun setFullscreen(inValue: Boolean) {
        fullscreen = inValue
        if (fullscreen) {
            toolbarController.setVisible(false, true, true)
            binding!!.youtubePlayer.a.e.c()
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            val attributes = window.attributes
            attributes.flags = attributes.flags or (WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.attributes = attributes
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        } else {
            if (!AppUtils.isAnyBlank(videoName)) {
                toolbarController.setVisible(true, true, true)
            }
            binding!!.youtubePlayer.a.e.d()
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
            val attributes = window.attributes
            // Masking with the inverse clears just these two bits and keeps every other flag.
            attributes.flags = attributes.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON).inv()
            window.attributes = attributes
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
