package com.valdera.quizyshow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): runs the app in Robolectric from its launcher screen, with the
 * server stand-in running, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("Server stand-in: " + StandIn.server.baseUrl());
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            ShadowLooper.idleMainLooper();
            System.out.println("SplashActivity shows: " + StandIn.visibleTexts(splash.get()));
        }
    }
}
