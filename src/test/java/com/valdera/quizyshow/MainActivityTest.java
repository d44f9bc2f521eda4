/*
 * Drives the home screen (MainActivity) and AboutActivity under Robolectric against
 * StandIn.server, each test first seeding a user through StandIn.onboardedUser and, where needed,
 * the "profile" preferences or local SQL tables. Each check then reads back the server's recorded
 * user and requests, BActivity.userProfile, the preferences, or the intents the activity queued on
 * its shadow. The helpers form the shared path: start waits for the pager or the error card,
 * openDrawer and settleDrawer step the drawer's slide, tapRow sends a real touch pair, press
 * clicks a button on the newest dialog, and startedClasses or nextStarted drain the started-intent
 * queue. Because that queue, BActivity.isOnline, AppCompatDelegate's night mode,
 * ApiHolder.retrofit and system properties all outlive one test, tests drain the queue before the
 * taps they check and restore the rest in finally blocks.
 */
package com.valdera.quizyshow;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.valdera.comp.BActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.binding.DrawerBinding;
import app.model.Topic;
import app.network.ApiHolder;
import app.util.AppHelper;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen (MainActivity) of an onboarded user against the server stand-in: its load and
 * pages, every drawer item, AboutActivity and sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeLoadsTheSummaryAndSetsUpItsPages() {
        // The seeded notice (id 901, is_seen 0) and the web time row (90 seconds, is_sync 0) give
        // the start-up sync local data to count and send.
        StandIn.onboardedUser("home@quizyshow.example");
        AppHelper.execSqlSafely("insert into tbl_notice (id, lang_id, topic_id, title, is_seen) values (?, '1', '0', 'Hello', 0)", 901);
        AppHelper.execSqlSafely("insert into tbl_web_time_spent (user_id, web_id, page_id, lang_id, time_spent, is_sync) values ('1', '1', '1', '1', '90', 0)");
        MainActivity main = start();
        Store.User user = StandIn.server.user("home@quizyshow.example");
        // The wait needs both the synced web time and a non-empty messaging token on the server's
        // user; String.valueOf lets the check hold whether the stored time is a number or a
        // string.
        StandIn.idleUntil(() -> "90".equals(String.valueOf(user.timeSpent.get("web"))) && !user.fcmToken.isEmpty());

        // start() returned on the pager or the error card, so this check also proves that the
        // pager, not the error card, came up.
        assertEquals(List.of("MCQ", "PDF", "WWW"), main.pagerAdapter.titles);
        StandIn.idleUntil(() -> StandIn.visibleTexts(main).containsAll(List.of("Quizzes", "Books", "Web", "Topper", "Add your own questions", "1")));
        // The count of 3 comes from the summary the server answered for this user's goals.
        assertEquals(3, BActivity.userProfile.getResource().getMcqCount());
        assertEquals("126", user.appVersion.get("versionCode"));

        // The bottom bar: a page tab switches the pager, the last two open Toppers and Notices.
        DrawerBinding drawer = (DrawerBinding) main.binding;
        // Child 1 is a page tab and only moves the pager; children 3 and 4 start screens instead
        // of changing the page.
        drawer.toolbarBinding.bottomNavigation.getChildAt(1).performClick();
        assertEquals(1, drawer.toolbarBinding.viewPager.getCurrentItem());
        drawer.toolbarBinding.bottomNavigation.getChildAt(3).performClick();
        drawer.toolbarBinding.bottomNavigation.getChildAt(4).performClick();
        // startedClasses returns every screen queued since the activity was built, so this
        // equality also shows the home load started nothing else apart from Dexter's permission
        // screens.
        assertEquals(List.of(TopperListActivity.class.getName(), NoticeActivity.class.getName()), startedClasses(main));
    }

    @Test
    public void aGoalWithoutItsCategoryIsFetchedAgain() {
        StandIn.onboardedUser("goals@quizyshow.example");
        // The stored profile is edited as JSON: the first goal's cat_id is blanked so the home
        // screen finds a goal without its category.
        com.google.gson.JsonObject stored = com.google.gson.JsonParser.parseString(prefs().getString("profile_gson", "")).getAsJsonObject();
        stored.getAsJsonArray("sub_cat").get(0).getAsJsonObject().addProperty("cat_id", "");
        // commit() writes synchronously, so the edited profile is on disk before start() reads it.
        prefs().edit().putString("profile_gson", stored.toString()).commit();
        start();
        StandIn.idleUntil(() -> !BActivity.userProfile.getSubCategoryList().get(0).getCategoryId().isEmpty());

        // The refetched category id must also be written back to the stored profile, checked as a
        // substring of its JSON.
        assertTrue(prefs().getString("profile_gson", "").contains("\"cat_id\":\"" + BActivity.userProfile.getSubCategoryList().get(0).getCategoryId()));
    }

    /** Robolectric's geocoder knows no places; this one names the place the test stands at. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class NewDelhiGeocoder {
        /**
         * Replaces Geocoder.getFromLocation only in tests that name this class in their Config; it
         * ignores the coordinates and maxResults and always answers the same single address.
         */
        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            android.location.Address place = new android.location.Address(java.util.Locale.ENGLISH);
            place.setAddressLine(0, "Janpath, New Delhi");
            place.setLocality("New Delhi");
            place.setCountryCode("IN");
            return List.of(place);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = NewDelhiGeocoder.class)
    public void theDevicePlaceIsSentOnceLocationIsAllowed() {
        StandIn.onboardedUser("place@quizyshow.example");
        // Both permissions are granted on the shadow application, so when they are checked they
        // report granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.POST_NOTIFICATIONS");
        start();
        Store.User user = StandIn.server.user("place@quizyshow.example");
        // Dexter asks from its own screen: each one the app starts is run, as the device would.
        StandIn.idleUntil(() -> {
            Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (asked != null && asked.getComponent().getClassName().equals(com.karumi.dexter.DexterActivity.class.getName())) {
                Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, asked).setup();
            }
            return user.address != null;
        });

        com.google.gson.JsonObject sent = user.address.getAsJsonObject();
        // The latitude is compared as the string sent; the city and country code are those
        // NewDelhiGeocoder answers.
        assertEquals("28.6139", sent.get("latitude").getAsString());
        assertEquals("New Delhi", sent.get("city").getAsString());
        assertEquals("IN", sent.get("country_code").getAsString());
    }

    @Test
    public void anEmptySummaryShowsTheErrorCard() {
        StandIn.onboardedUser("empty@quizyshow.example");
        // A goal the stand-in holds no content for.
        StandIn.server.user("empty@quizyshow.example").goals.clear();
        StandIn.server.user("empty@quizyshow.example").goals.add("99");
        MainActivity main = start();

        // With no content for the goal, the error card shows error_no_resource_found and no pager
        // adapter is ever made, so pagerAdapter stays null.
        assertTrue(StandIn.visibleTexts(main).contains(main.getString(R.string.error_no_resource_found)));
        assertNull(main.pagerAdapter);
    }

    @Test
    public void aFailedSummaryCallShowsTheOfflineCard() throws IOException {
        String url = System.getProperty("quizyshow.api.url");
        int closedPort;
        // Port 0 lets the system pick a free port; leaving the try closes the socket, so nothing
        // listens on it during the test.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The app builds its API client once, so it is dropped before and after pointing the
        // setting at a port nothing listens on.
        System.setProperty("quizyshow.api.url", "http://127.0.0.1:" + closedPort + "/api/");
        // Clearing the cached Retrofit makes the next call build a client from the changed
        // property.
        ApiHolder.retrofit = null;
        try {
            StandIn.onboardedUser("offline@quizyshow.example");
            MainActivity main = start();

            assertTrue(StandIn.visibleTexts(main).contains(main.getString(R.string.error_offline)));
            assertNull(main.pagerAdapter);
        } finally {
            // The original URL is restored and the client cleared again, so later tests build one
            // that reaches StandIn.server.
            System.setProperty("quizyshow.api.url", url);
            ApiHolder.retrofit = null;
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        StandIn.onboardedUser("drawer@quizyshow.example");
        MainActivity main = start();
        // Drains what the home load started, so only the drawer taps below are counted.
        startedClasses(main);
        String[] items = {"Country", "Language", "My goals", "Favourite questions", "My notes", "My exams", "Performance", "About"};
        for (String item : items) {
            tapDrawer(main, item);
        }
        assertEquals(List.of("CountryActivity", "LanguageActivity", "MyGoalActivity", "FavoriteMcqActivity", "NoteMcqActivity",
                "ExamListActivity", "PerformanceActivity", "AboutActivity").stream().map(n -> "com.valdera.quizyshow." + n)
                .collect(Collectors.toList()), startedClasses(main));

        // The last three items open a web page or the store listing; each is read right after its
        // tap through the web page's webUrl extra or the intent's data Uri.
        tapDrawer(main, "Privacy policy");
        assertEquals("https://www.trivia-portal.example/privacy_policy.html", nextStarted(main).getStringExtra("webUrl"));
        tapDrawer(main, "Terms and conditions");
        assertEquals("https://www.trivia-portal.example/terms_conditions.html", nextStarted(main).getStringExtra("webUrl"));
        tapDrawer(main, "Store");
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.valdera.quizyshow"), nextStarted(main).getData());
    }

    @Test
    public void theDailyChallengeLimitIsSentAndShown() {
        StandIn.onboardedUser("limit@quizyshow.example");
        MainActivity main = start();
        // The Challenges item opens a dialog whose input is main.inputBinding; the limit typed
        // there is confirmed with the positive button.
        tapDrawer(main, "Challenges");
        ((EditText) main.inputBinding.input).setText("3");
        press(DialogInterface.BUTTON_POSITIVE);
        // The loading dialog hides once the server's answer is handled, so the stored value can be
        // checked after it.
        StandIn.idleUntil(() -> !main.loadingDialog.isShowing());

        assertEquals(3, StandIn.server.user("limit@quizyshow.example").maxChallengePerDay);
        assertEquals(3, BActivity.userProfile.getMaxChallengePerDay());
        openDrawer(main);
        // Reopening the drawer shows the new limit as the item's count.
        assertEquals("3", drawerItem(main, "Challenges").getCount());
    }

    @Test
    public void aDisplayNameIsSentOnlyWithinTheRule() {
        StandIn.onboardedUser("name@quizyshow.example");
        MainActivity main = start();
        // Too short, and one holding the app's name: refused before any request.
        for (String refused : new String[] {"Ann", "QuizyShow Fan"}) {
            editName(main, refused);
            assertFalse(main.loadingDialog.isShowing());
        }
        // No custom-name request from this user reached the server for either refused name.
        assertTrue(requests("name@quizyshow.example", "set-user-custom-name").isEmpty());

        editName(main, "Ann Lee Smith");
        StandIn.idleUntil(() -> !main.loadingDialog.isShowing());
        // An accepted name is checked at the server, in the drawer header's nameText and in the
        // stored profile as custom_name.
        assertEquals("Ann Lee Smith", StandIn.server.user("name@quizyshow.example").customName);
        assertEquals("Ann Lee Smith", ((TextView) ((DrawerBinding) main.binding).navBinding.nameText).getText().toString());
        assertTrue(prefs().getString("profile_gson", "").contains("\"custom_name\":\"Ann Lee Smith\""));
    }

    @Test
    public void aProfilePhotoIsUploadedUpToTwoMegabytes() throws IOException {
        StandIn.onboardedUser("photo@quizyshow.example");
        MainActivity main = start();
        File large = new File(main.getCacheDir(), "large.jpg");
        try (RandomAccessFile file = new RandomAccessFile(large, "rw")) {
            // 2 * 1024 * 1024 + 1 = 2,097,153 bytes, one byte over two megabytes; setLength makes
            // the file that size without writing content.
            file.setLength(2 * 1024 * 1024 + 1);
        }
        pickPhoto(main, large);
        // The oversized file is refused with the file_size_limit_exceeded toast, and no upload
        // request reaches the server.
        assertEquals(main.getString(R.string.file_size_limit_exceeded), ShadowToast.getTextOfLatestToast());
        assertTrue(requests("photo@quizyshow.example", "upload-image").isEmpty());

        File small = new File(main.getCacheDir(), "small.png");
        try (FileOutputStream out = new FileOutputStream(small)) {
            // A 40 by 40 PNG is far under the limit and is a real image file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(main, small);
        StandIn.idleUntil(() -> !main.loadingDialog.isShowing());
        Store.User user = StandIn.server.user("photo@quizyshow.example");
        assertNotNull(user.image);
        // After the upload the profile's image URL is the custom image URL the server saved.
        assertEquals(user.customImgUrl, BActivity.userProfile.getImgUrl());
    }

    @Test
    public void theThemeChoiceIsStoredAndApplied() {
        // isOnline is saved because announceNetwork sets it true; the finally block restores it,
        // along with the night mode AppCompatDelegate keeps for the whole process.
        boolean online = BActivity.isOnline;
        StandIn.onboardedUser("theme@quizyshow.example");
        MainActivity main = start();
        try {
            // Announcing the network first makes BActivity.isOnline true while the theme is
            // chosen.
            announceNetwork(main);
            openDrawer(main);
            ((DrawerBinding) main.binding).navBinding.modeIcon.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(main.popupWindow.isShowing());
            // The second row offers the dark theme (mode 2) in the light configuration.
            tapRow(main.popupRecycler, 1);

            // Picking the row sets the profile's uiMode to 2, switches AppCompatDelegate to
            // MODE_NIGHT_YES and stores "uiMode":2 in the saved profile.
            assertEquals(2, BActivity.userProfile.getUiMode());
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertTrue(prefs().getString("profile_gson", "").contains("\"uiMode\":2"));
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            BActivity.isOnline = online;
        }
    }

    @Test
    public void feedbackAndTheRatingPromptReachTheServer() {
        boolean online = BActivity.isOnline;
        StandIn.onboardedUser("rate@quizyshow.example");
        // A user who has used the app 15 times for 25 minutes is asked to rate it on leaving.
        prefs().edit().putString("profile_gson", prefs().getString("profile_gson", "")
                .replace("\"mcq_time_spent\":0", "\"mcq_time_spent\":1500,\"use_count\":15")).commit();
        // 1500 seconds is the 25 minutes in the comment above; the replace changes the stored
        // profile only if it holds exactly "mcq_time_spent":0.
        MainActivity main = start();
        try {
            tapDrawer(main, "Rate the app");
            Dialog rating = ShadowDialog.getLatestDialog();
            ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4f);
            ((EditText) rating.findViewById(R.id.rating_comment_input)).setText("Nice app");
            // The feedback request carries the comment, and the rating as the float's string,
            // "4.0".
            press(DialogInterface.BUTTON_POSITIVE);
            StandIn.idleUntil(() -> !main.loadingDialog.isShowing());
            Store.User user = StandIn.server.user("rate@quizyshow.example");
            assertEquals("Nice app", user.feedback.get(0).get("message"));
            assertEquals("4.0", user.feedback.get(0).get("rating"));

            // The network is announced and the queued screens drained so the store intent started
            // from the rating prompt is the next one read.
            announceNetwork(main);
            startedClasses(main);
            main.onBackPressed();
            press(DialogInterface.BUTTON_POSITIVE);
            // The positive button on the rating prompt raises the server's appRatings to 1, marks
            // the profile as rated and opens the store listing.
            StandIn.idleUntil(() -> user.appRatings == 1 && BActivity.userProfile.isRated());
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.valdera.quizyshow"), nextStarted(main).getData());
        } finally {
            BActivity.isOnline = online;
        }
    }

    @Test
    public void afterFiveStartsLeavingAsksToShareTheApp() {
        StandIn.onboardedUser("starts@quizyshow.example");
        // Five minutes read on this phone, sent at the first start; the server counts the starts.
        AppHelper.execSqlSafely("insert into tbl_web_time_spent (user_id, web_id, page_id, lang_id, time_spent, is_sync) values ('1', '1', '1', '1', '300', 0)");
        MainActivity main = start();
        // Four more starts make five in all.
        for (int i = 1; i < 5; i++) {
            start();
        }
        // The server keeps the time as a Long, so the wait compares with Long.valueOf(300).
        StandIn.idleUntil(() -> Long.valueOf(300).equals(StandIn.server.user("starts@quizyshow.example").timeSpent.get("web")));
        // Signed out and in again, the profile the server answers brings the count.
        tapDrawer(main, "Exit");
        press(DialogInterface.BUTTON_POSITIVE);
        // The property is set only around the splash screen's sign-in and cleared right after.
        System.setProperty("quizyshow.signin.email", "starts@quizyshow.example");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first intent the splash queues is dropped; the one it starts for a result is the
        // sign-in, and is fed back as RESULT_OK with itself as the data.
        shadowOf(splash).getNextStartedActivity();
        Intent account = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).receiveResult(account, Activity.RESULT_OK, account);
        System.clearProperty("quizyshow.signin.email");
        StandIn.idleUntil(() -> BActivity.userProfile != null);

        MainActivity home = start();
        // With five starts counted, back shows the share prompt instead of finishing.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith(home.getString(R.string.share_to_unlock_message)));
    }

    @Test
    public void sharingTheAppFromTheDrawerIsReportedAndTurnsAdsOffForADay() {
        StandIn.onboardedUser("share@quizyshow.example");
        MainActivity main = start();
        // An app on the device that takes shared text.
        ResolveInfo chat = new ResolveInfo();
        // A ResolveInfo for ACTION_SEND with text/plain means the share intent resolves to an app
        // on the device.
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        // Drains what the home load started before the share flow starts its own screens.
        startedClasses(main);

        // With ads on, the drawer offers the app's share for a time without them.
        tapDrawer(main, main.getString(R.string.drawer_share_app));
        // The positive button starts the share chooser for a result with request code 1002;
        // feeding back RESULT_OK reports the share.
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1002, chooser.requestCode);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        StandIn.idleUntil(() -> !main.loadingDialog.isShowing());

        // The share recorded at the server carries the profile's user id.
        assertEquals(BActivity.userProfile.getId(), StandIn.server.user("share@quizyshow.example").shares.get(0).get("userId"));
        // The ad-free day counts as paid, and the home screen starts again without ads.
        assertTrue(BActivity.userProfile.isPaid());
        assertEquals(MainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionPromptsForTheUpdate() {
        StandIn.onboardedUser("update@quizyshow.example");
        // setup() runs the activity through create, start and resume in one call.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The server's answer to the start-up sync may land during setup or the pause, so the newer
        // version is set just before the resume that checks it.
        controller.pause();
        // 127 is above the 126 the app reports as its version code, so the resume after it finds a
        // newer version.
        BActivity.userProfile.getAppInfo().setVersionCode(127);
        controller.resume();
        // Drained so the intent the update button starts is the next one read.
        startedClasses(main);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.update_default_message), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());

        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, nextStarted(main).getAction());
        // After the update button the activity's showUpdatePrompt is false.
        assertFalse(main.showUpdatePrompt);
    }

    @Test
    public void eachButtonOfTheThreeButtonPromptsDoesWhatItSays() {
        boolean online = BActivity.isOnline;
        StandIn.onboardedUser("buttons@quizyshow.example");
        // A user who has used the app 15 times for 25 minutes.
        prefs().edit().putString("profile_gson", prefs().getString("profile_gson", "")
                .replace("\"mcq_time_spent\":0", "\"mcq_time_spent\":1500,\"use_count\":15")).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        try {
            // A newer version that is not a must is offered on resume; Later keeps it away on the next one.
            controller.pause();
            BActivity.userProfile.getAppInfo().setVersionCode(127);
            controller.resume();
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.update_default_message), ((TextView) update.findViewById(android.R.id.message)).getText().toString());
            // The negative button is Later on the update prompt.
            press(DialogInterface.BUTTON_NEGATIVE);
            controller.pause();
            BActivity.userProfile.getAppInfo().setVersionCode(127);
            controller.resume();
            // The same dialog object is still the newest, so the second resume showed no new
            // update prompt.
            assertEquals(update, ShadowDialog.getLatestDialog());
            startedClasses(main);

            // The tip's Group exam sets up a group exam; its Cancel opens nothing.
            shadowOf(main).clickMenuItem(R.id.action_tip);
            // The tip's neutral button is Group exam, which starts ExamConfigActivity with
            // createExamGroup "1".
            press(DialogInterface.BUTTON_NEUTRAL);
            Intent group = nextStarted(main);
            assertEquals(ExamConfigActivity.class.getName(), group.getComponent().getClassName());
            assertEquals("1", group.getStringExtra("createExamGroup"));
            shadowOf(main).clickMenuItem(R.id.action_tip);
            press(DialogInterface.BUTTON_NEGATIVE);
            // nextStarted returns null when nothing was started, so this checks that Cancel opened
            // no screen.
            assertNull(nextStarted(main));

            // On back the rating prompt's Cancel stays, and its Later (once it is due again) leaves.
            announceNetwork(main);
            main.onBackPressed();
            // The rating prompt's neutral button is Cancel and keeps the activity open.
            press(DialogInterface.BUTTON_NEUTRAL);
            assertFalse(main.isFinishing());
            // Clearing the time it was last shown makes the rating prompt due again.
            BActivity.userProfile.setRatingDialogDisplayedAt(0L);
            main.onBackPressed();
            press(DialogInterface.BUTTON_NEGATIVE);
            assertTrue(main.isFinishing());
        } finally {
            BActivity.isOnline = online;
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsLinks() {
        StandIn.onboardedUser("about@quizyshow.example");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label is followed by a space and the app's version name.
        assertTrue(StandIn.visibleTexts(about).contains(about.getString(R.string.label_version) + " 2.0.2"));

        clickText(about, about.getString(R.string.label_privacy_policy));
        assertEquals(about.getString(R.string.privacy_policy_text), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        clickText(about, about.getString(R.string.label_contact_support));
        // Contact support starts a chooser; the mail intent it wraps is read from EXTRA_INTENT and
        // has a mailto Uri.
        assertEquals(Uri.parse("mailto:"), nextStarted(about).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
        clickText(about, about.getString(R.string.label_website));
        assertEquals(Uri.parse("https://www.triviahub.example/"), nextStarted(about).getData());
    }

    @Test
    public void deletingTheAccountFromAboutSignsOut() {
        StandIn.onboardedUser("leave@quizyshow.example");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The terms item's dialog holds the account deletion; its positive button deletes and
        // signs out.
        clickText(about, about.getString(R.string.label_terms_cond));
        press(DialogInterface.BUTTON_POSITIVE);
        StandIn.idleUntil(() -> shadowOf(about).peekNextStartedActivity() != null);

        // Deletion ends on the splash screen, with the server's user marked deleted and no profile
        // in memory.
        assertEquals(SplashActivity.class.getName(), nextStarted(about).getComponent().getClassName());
        assertTrue(StandIn.server.user("leave@quizyshow.example").deleted);
        assertNull(BActivity.userProfile);
    }

    @Test
    public void exitSignsOutAndReturnsToSplash() {
        StandIn.onboardedUser("exit@quizyshow.example");
        // Notice 902 gives the sign-out a local row to clear.
        AppHelper.execSqlSafely("insert into tbl_notice (id, lang_id, topic_id, title, is_seen) values (?, '1', '0', 'Hello', 0)", 902);
        MainActivity main = start();
        startedClasses(main);
        tapDrawer(main, "Exit");
        press(DialogInterface.BUTTON_POSITIVE);
        StandIn.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent splash = nextStarted(main);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK leaves the splash as the only screen of the task.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(BActivity.userProfile);
        // Sign-out empties the profile preferences and the notice table.
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(0, AppHelper.queryInt("select count(*) from tbl_notice"));
    }

    // Helpers

    /** Starts the home screen and waits until it shows its pages or its error card. */
    static MainActivity start() {
        // The wait ends on whichever of the pager or the error card becomes visible first; callers
        // check which one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerBinding drawer = (DrawerBinding) main.binding;
        StandIn.idleUntil(() -> drawer.toolbarBinding.viewPager.getVisibility() == View.VISIBLE
                || drawer.toolbarBinding.errorCard.getVisibility() == View.VISIBLE);
        return main;
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0);
    }

    /**
     * The menu button opens the drawer. Robolectric draws no frames, so the drawer's slide is
     * stepped here as each drawn frame would step it.
     */
    private static void openDrawer(MainActivity main) {
        ((DrawerBinding) main.binding).toolbarBinding.menuButton.performClick();
        settleDrawer(main);
    }

    /**
     * 60 steps of 16 ms cover about 960 ms, enough for the slide; computeScroll moves the drawer
     * to where its settle would be at each step.
     */
    private static void settleDrawer(MainActivity main) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            ((DrawerBinding) main.binding).drawerLayout.computeScroll();
        }
    }

    /**
     * Only Topic rows have titles; an unknown title fails the test with an AssertionError instead
     * of tapping a wrong row.
     */
    private static Topic drawerItem(MainActivity main, String title) {
        for (int i = 0; i < main.adapter.getItemCount(); i++) {
            if (main.adapter.getItem(i) instanceof Topic && ((Topic) main.adapter.getItem(i)).getTitle().equals(title)) {
                return (Topic) main.adapter.getItem(i);
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    /** Opens the drawer and taps the item with this title. */
    static void tapDrawer(MainActivity main, String title) {
        openDrawer(main);
        // The row's position is the Topic's index in the adapter's items.
        tapRow(((DrawerBinding) main.binding).listView, main.adapter.items.indexOf(drawerItem(main, title)));
        // Settling again lets the drawer finish closing before the next step.
        settleDrawer(main);
    }

    /** Scrolls the row into view and taps it; the list reports taps from its touch events. */
    private static void tapRow(RecyclerView list, int position) {
        // Scrolling first makes sure a view holder exists at the position;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(position);
        // Past the list's guard against double taps (500 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getX and getY are relative to the list, so the point is the row's centre in the list's
        // own coordinates.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point 50 ms apart reads as a single short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Presses a button of the dialog shown last. */
    static void press(int button) {
        // Idling first lets the dialog be shown; idling after runs the work its click handler
        // posts.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The drawer header's name opens the name dialog; the name is typed and saved. */
    private static void editName(MainActivity main, String name) {
        // The header's profileLayout opens the name dialog.
        openDrawer(main);
        ((DrawerBinding) main.binding).navBinding.profileLayout.performClick();
        settleDrawer(main);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name_input)).setText(name);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** The header photo opens the picker; it answers with this file as the cropped image. */
    private static void pickPhoto(MainActivity main, File image) {
        openDrawer(main);
        ((DrawerBinding) main.binding).navBinding.profileImage.performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        // The header photo must start the cropper's activity; its intent is then answered as if a
        // crop had finished.
        assertEquals("com.canhub.cropper.CropImageActivity", picker.getComponent().getClassName());
        Uri uri = Uri.fromFile(image);
        // The ActivityResult gives the same file Uri as both the original and the cropped image.
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(uri, uri, null, new float[0], new Rect(), 0, new Rect(), 1));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    /** The device reports its default network, as it does to every callback registered for it. */
    private static void announceNetwork(MainActivity main) {
        // Every registered callback is told network 1 is available, as the device would for its
        // default network.
        ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        // The check proves that one of the app's callbacks set BActivity.isOnline.
        assertTrue(BActivity.isOnline);
    }

    /** The class names of the screens started so far (leaving out permission requests), oldest first. */
    private static List<String> startedClasses(Activity activity) {
        // The loop drains the queue until it is empty; intents without a component, such as
        // choosers and view intents, are dropped.
        List<String> names = new java.util.ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && !intent.getComponent().getClassName().startsWith("com.karumi.dexter")) {
                // The shadow hands back the newest first.
                names.add(0, intent.getComponent().getClassName());
            }
        }
        return names;
    }

    private static Intent nextStarted(Activity activity) {
        // Idling first lets a pending click start its screen; null comes back when nothing was
        // started.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<Store.Request> requests(String email, String path) {
        String id = StandIn.server.user(email).id;
        // Keeps only this user's requests to the path, matched by the server's user id.
        return StandIn.server.requests().stream().filter(r -> r.path.equals(path) && r.userId.equals(id)).collect(Collectors.toList());
    }

    /** Clicks the clickable view that holds this text. */
    private static void clickText(Activity activity, String text) {
        // StandIn.find locates the view with this text; the loop climbs its parents to the first
        // clickable one, as a label often sits inside a clickable row.
        View view = StandIn.find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
