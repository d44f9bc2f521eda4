package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valdera.network.pojo.Profile;
import com.valdera.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import server.Store;

/**
 * Start the app, sign in and onboard. SplashActivity signs in (the sign-in stand-in's
 * account) and signs up at the server stand-in, then LanguageActivity, CountryActivity and
 * MyGoalActivity save each step there until MainActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @After
    public void restoreAccount() {
        System.clearProperty("quizyshow.signin.email");
    }

    @Test
    public void newUserSignsInAndOnboardsUpToMain() {
        Intent next = signIn(splash("walker@example.com"));

        LanguageActivity language = open(LanguageActivity.class, next);
        StandIn.idleUntil(() -> language.languageAdapter.otherItemCount > 0);
        assertTrue(StandIn.visibleTexts(language).contains("English"));
        tap(language.binding.listView, 0);
        language.binding.titleView.performClick();

        CountryActivity country = open(CountryActivity.class, next(language));
        StandIn.idleUntil(() -> country.adapter.otherItemCount > 0);
        assertTrue(StandIn.visibleTexts(country).contains("India"));
        tap(country.binding.listView, 0);
        country.binding.titleView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MyGoalActivity goals = open(MyGoalActivity.class, next(country));
        StandIn.idleUntil(() -> goals.goalAdapter.otherItemCount > 0);
        click(goals.binding.listView, "Middle School Science");
        click(goals.binding.listView, "Pub Quiz Night");
        StandIn.idleUntil(() -> goals.binding.titleView.getVisibility() == View.VISIBLE);
        goals.binding.titleView.performClick();

        Intent toMain = next(goals);
        assertScreen(MainActivity.class, toMain);
        // Past every onboarding step, the screens' gate lets MainActivity stay.
        assertFalse(open(MainActivity.class, toMain).isFinishing());
        Store.User user = StandIn.server.user("walker@example.com");
        assertEquals("1", user.langId);
        assertEquals("1", user.countryId);
        assertEquals(Set.of("11", "31"), user.goals);
        Profile stored = AppUtils.loadProfile(goals);
        assertEquals("English", stored.getLanguage().getName());
        assertEquals("India", stored.getCountry().getName());
        assertEquals(2, stored.getMyGoalCount());
    }

    @Test
    public void cancelledSignInToastsAndTheButtonSignsInAgain() {
        SplashActivity splash = splash("second-try@example.com");
        shadowOf(splash).receiveResult(startedSignIn(splash), Activity.RESULT_CANCELED, null);

        assertEquals(splash.getString(R.string.manu_sign), ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.server.user("second-try@example.com"));

        splash.binding.signInButton.performClick();
        assertScreen(LanguageActivity.class, signIn(splash));
    }

    @Test
    public void refusedSignUpFollowsItsStatusCode() {
        // 4, a deleted account: the splash screen says so and closes.
        accountAtServer("deleted@example.com").deleted = true;
        SplashActivity deleted = splash("deleted@example.com");
        answerSignIn(deleted);
        StandIn.idleUntil(deleted::isFinishing);
        assertEquals(deleted.getString(R.string.account_deleted_message), ShadowToast.getTextOfLatestToast());
        assertNull(AppUtils.loadProfile(deleted));

        // 5, a blocked account: the splash screen says so and stays, for another sign-in.
        accountAtServer("blocked@example.com").blocked = true;
        SplashActivity blocked = splash("blocked@example.com");
        answerSignIn(blocked);
        StandIn.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(blocked.getString(R.string.account_blocked_message), ShadowToast.getTextOfLatestToast());
        assertFalse(blocked.isFinishing());
        assertNull(AppUtils.loadProfile(blocked));
    }

    @Test
    public void signInResumesAtTheFirstStepTheAccountLacks() {
        Store.User hasLanguage = accountAtServer("has-language@example.com");
        hasLanguage.countryId = "";
        hasLanguage.goals.clear();
        assertScreen(CountryActivity.class, signIn(splash("has-language@example.com")));

        accountAtServer("has-country@example.com").goals.clear();
        assertScreen(MyGoalActivity.class, signIn(splash("has-country@example.com")));

        // A stored, onboarded profile skips the sign-in altogether.
        StandIn.onboardedUser("returning@example.com");
        assertScreen(MainActivity.class, next(splash("returning@example.com")));
    }

    @Test
    public void screensSendAnUnfinishedUserBackToTheMissingStep() {
        signIn(splash("no-language@example.com"));
        assertScreen(LanguageActivity.class, next(open(MainActivity.class, null)));

        Store.User hasLanguage = accountAtServer("no-country@example.com");
        hasLanguage.countryId = "";
        signIn(splash("no-country@example.com"));
        assertScreen(CountryActivity.class, next(open(MainActivity.class, null)));

        accountAtServer("no-goals@example.com").goals.clear();
        signIn(splash("no-goals@example.com"));
        assertScreen(MyGoalActivity.class, next(open(MainActivity.class, null)));
    }

    @Test
    public void savingWithNothingSelectedSavesNothing() {
        LanguageActivity language = open(LanguageActivity.class, signIn(splash("undecided@example.com")));
        StandIn.idleUntil(() -> language.languageAdapter.otherItemCount > 0);
        language.binding.titleView.performClick();
        assertEquals(language.getString(R.string.select_language_first), ShadowToast.getTextOfLatestToast());

        Store.User hasLanguage = accountAtServer("no-country-yet@example.com");
        hasLanguage.countryId = "";
        hasLanguage.goals.clear();
        CountryActivity country = open(CountryActivity.class, signIn(splash("no-country-yet@example.com")));
        StandIn.idleUntil(() -> country.adapter.otherItemCount > 0);
        country.binding.titleView.performClick();
        assertEquals(country.getString(R.string.select_country_first), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        accountAtServer("no-goals-yet@example.com").goals.clear();
        MyGoalActivity goals = open(MyGoalActivity.class, signIn(splash("no-goals-yet@example.com")));
        StandIn.idleUntil(() -> goals.goalAdapter.otherItemCount > 0);
        goals.binding.titleView.performClick();
        // The save handler returns before it marks a request as running.
        assertFalse(goals.isLoading);
        assertNull(shadowOf(goals).peekNextStartedActivity());
    }

    /** SplashActivity on a device with this sign-in account; with no stored profile it starts the sign-in itself. */
    private static SplashActivity splash(String email) {
        // The stand-in starts first, so that the app's calls go to it.
        StandIn.server.baseUrl();
        System.setProperty("quizyshow.signin.email", email);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The sign-in intent the splash screen started, which already holds the stand-in's account. */
    private static Intent startedSignIn(SplashActivity splash) {
        shadowOf(splash).getNextStartedActivity();
        return shadowOf(splash).getNextStartedActivityForResult().intent;
    }

    /** Completes the started sign-in with the account it carries. */
    private static void answerSignIn(SplashActivity splash) {
        Intent account = startedSignIn(splash);
        shadowOf(splash).receiveResult(account, Activity.RESULT_OK, account);
    }

    /** Completes the started sign-in and returns the screen the splash screen opens next. */
    private static Intent signIn(SplashActivity splash) {
        answerSignIn(splash);
        return next(splash);
    }

    /**
     * An account made on another device (signed up and onboarded at the server stand-in), with
     * nothing stored on this one; tests take back the steps it should lack.
     */
    private static Store.User accountAtServer(String email) {
        StandIn.onboardedUser(email);
        RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE).edit().clear().commit();
        return StandIn.server.user(email);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first screen the activity started (the shadow hands them out newest first). */
    private static Intent next(Activity activity) {
        StandIn.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent first = null;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            first = started;
        }
        return first;
    }

    private static void assertScreen(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** A tap on the list row at this adapter position, through the list's own touch handling. */
    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the view showing exactly this text under root. */
    private static void click(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
