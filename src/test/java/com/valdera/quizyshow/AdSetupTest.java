package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

import java.util.EnumSet;

import ads.InitState;

/**
 * The ads of an unpaid user from the app's start (BActivity -> AppSetupCoroutine -> App.maybeShowAd
 * -> each network's init), as the server stand-in's ad config turns them on with every network in
 * every slot, run through the ad SDK stand-ins, which initialise and then answer every ad with no
 * fill.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSetupTest {
    // The slots' networks: every AdNetwork2, of which App initialises all but ironSource ("is").
    private static final int NETWORKS = AdNetwork2.values().length;

    @After
    public void forgetAds() {
        // BActivity keeps these in statics that outlive the test in the same sandbox.
        BActivity.adPriority = null;
        BActivity.initializedNetworks.clear();
        BActivity.isOnline = false;
    }

    @Test
    public void fromTheStartTheNetworksInitialiseAndEverySlotFallsThroughThemAll() {
        StandIn.onboardedUser("ads@quizyshow.example");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The device reports its network, as it does to every callback registered for it.
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        App app = App.getInstance();
        StandIn.idleUntil(() -> app.adState == InitState.SUCCESS || app.adState == InitState.FAILED);

        // SUCCESS only when every network's init returned without an exception.
        assertEquals(InitState.SUCCESS, app.adState);
        assertTrue(BActivity.initializedNetworks.containsAll(EnumSet.range(AdNetwork2.ADMOB, AdNetwork2.MELVELIX)));

        // Coming back to the screen requests its banners again, now that the networks are up.
        controller.pause().resume();
        StandIn.idleUntil(() -> main.bottomBannerNetworkIndex == NETWORKS && main.topBannerNetworkIndex == NETWORKS);
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.HomeFragmentBottomLayout)).getChildCount());

        // The quiz's banner and page MR slot, then the interstitial before its next question.
        McqActivity quiz = McqSteps.openSolarSystem();
        StandIn.idleUntil(() -> quiz.bottomBannerNetworkIndex == NETWORKS && quiz.pageMrNetworkIndex == NETWORKS);
        quiz.findViewById(R.id.next_button).performClick();
        McqSteps.waitForQuestion(quiz, "Which is the largest planet in the Solar System?");
        assertEquals(NETWORKS, quiz.interstitialNetworkIndex);

        // The exam setup's page MR slot, a card, falls through them all as well and stays empty.
        ExamConfigActivity config = Robolectric.buildActivity(ExamConfigActivity.class, new Intent()).setup().get();
        StandIn.idleUntil(() -> config.pageMrNetworkIndex == NETWORKS);
        assertEquals(0, ((CardView) config.findViewById(R.id.PageMrBottomLayout)).getChildCount());

        // The next start tries the app-open ad.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.idleUntil(() -> splash.networkIndex == NETWORKS);
    }
}
