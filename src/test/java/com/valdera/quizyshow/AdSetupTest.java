package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.EnumSet;
import java.util.List;

import ads.InitState;

/**
 * The ad set-up a screen starts (BActivity -> AppSetupCoroutine -> App.maybeShowAd -> each
 * network's init) for a user whose stored ad config turns ads on, run through the ad SDK
 * stand-ins, which initialise and then answer every banner with no fill. The screen is the
 * notices list: MainActivity would at once store the server's ad config (ads off) over this one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSetupTest {
    // AdNetwork2's JSON names, every network App initialises.
    private static final List<String> NETWORKS = List.of("am", "vu", "fa", "un", "al", "im", "lp");

    @After
    public void forgetAds() {
        // BActivity keeps these in statics that outlive the test in the same sandbox.
        BActivity.adPriority = null;
        BActivity.activityStack.clear();
        BActivity.adsAllowed = false;
    }

    @Test
    public void networksInitialiseAndTheBannerFallsThroughEveryOne() {
        StandIn.onboardedUser("ads@quizyshow.example");
        // The server stand-in sends ads off: the stored profile gets the networks and turns on the
        // list screens' bottom banner, with the ad consent already given and the device online.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0);
        JsonObject profile = JsonParser.parseString(prefs.getString("profile_gson", null)).getAsJsonObject();
        JsonArray networks = new JsonArray();
        for (String type : NETWORKS) {
            JsonObject network = new JsonObject();
            network.addProperty("tp", type);
            network.addProperty("ac", true);
            networks.add(network);
        }
        JsonObject priority = new JsonObject();
        priority.add("bb", networks);
        JsonObject ads = new JsonObject();
        ads.addProperty("sa", true);
        ads.addProperty("saba", true);
        ads.add("an", networks);
        ads.add("apr", priority);
        profile.add("ad_config", ads);
        prefs.edit().putString("profile_gson", profile.toString()).putString("profileCanRequestAds", "1").commit();
        BActivity.adPriority = null;
        BActivity.adsAllowed = true;

        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class).setup();
        App app = App.getInstance();
        StandIn.idleUntil(() -> app.adState == InitState.SUCCESS || app.adState == InitState.FAILED);

        // SUCCESS only when every network's init returned without an exception.
        assertEquals(InitState.SUCCESS, app.adState);
        assertTrue(app.adInitialized);
        assertTrue(BActivity.activityStack.containsAll(EnumSet.range(AdNetwork2.ADMOB, AdNetwork2.MELVELIX)));

        // Coming back to the screen requests its bottom banner again, now that the networks are up.
        NoticeActivity notices = controller.pause().resume().get();
        StandIn.idleUntil(() -> notices.bottomBannerNetworkIndex >= NETWORKS.size());
        assertEquals(NETWORKS.size(), notices.bottomBannerNetworkIndex);
        assertEquals(0, ((LinearLayout) notices.findViewById(R.id.HomeFragmentBottomLayout)).getChildCount());
    }
}
