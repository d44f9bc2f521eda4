/*
 * Robolectric tests of YouTubeVideoActivity, launched with "videoKey" and "videoName" extras. One
 * test marks the app online, reports a network as available and sends the player bridge's ready
 * calls. It then checks that the page was told to cue the given key. The other checks that an
 * empty key shows the no-data message and closes the screen. Each instance saves the static
 * BActivity.isOnline flag when it is created, and the @After method puts it back.
 */
package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.valdera.comp.BActivity;

/** An exam question's explanation video (YouTubeVideoActivity), opened as ExamActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeVideoTest {
    // The tests below set the connection state; the next test in this sandbox gets it back.
    private final boolean isOnline = BActivity.isOnline;

    @After
    public void restoreConnectionState() {
        // The flag is static, so without this the online state set by one test would carry into
        // later tests.
        BActivity.isOnline = isOnline;
    }

    private static YouTubeVideoActivity open(String videoKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeVideoActivity.class)
                .putExtra("videoKey", videoKey).putExtra("videoName", "Why the sky is blue");
        // setup() runs the activity through create, start and resume, so its checks of the extras
        // have already run when this returns.
        return Robolectric.buildActivity(YouTubeVideoActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search for the first WebView under the view; null if there is none.
     */
    private static WebView playerPage(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = playerPage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePlayerIsGivenTheVideo() {
        StandIn.onboardedUser("video@example.com");
        // isOnline is the connection state MainActivity's network monitor keeps: online.
        BActivity.isOnline = true;
        YouTubeVideoActivity video = open("abc123");
        ShadowLooper.idleMainLooper();
        assertTrue(StandIn.visibleTexts(video).contains("Why the sky is blue"));

        // The player waits for the network, then loads YouTube's page, whose script reports ready
        // through the player's JavaScript bridge.
        ConnectivityManager connectivity = (ConnectivityManager) video.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sends onAvailable to every registered network callback, which lets the player go on to
        // load its page.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        ShadowLooper.idleMainLooper();
        WebView page = playerPage(video.binding.youtubePlayer);
        // The bridge is the object the player registered on the WebView under the name
        // "YouTubePlayerBridge".
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        // The IFrame API's ready call comes first, then the player's ready call.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        ShadowLooper.idleMainLooper();

        // The key is cued starting at 0.0 seconds.
        assertEquals("javascript:cueVideo('abc123',0.0)", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, video.binding.youtubePlayer.getVisibility());
    }

    @Test
    public void withoutAVideoKeyTheScreenClosesWithAMessage() {
        StandIn.onboardedUser("video-none@example.com");

        // An empty key is enough to make the screen close.
        YouTubeVideoActivity video = open("");

        // The toast text must be the app's no-data string, and the activity must be finishing.
        assertEquals(video.getString(R.string.jk_msg_nodata), ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
    }
}
