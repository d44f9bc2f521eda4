/*
 * Exercises the screens a taken exam leads to: the score card, the list of past exams, performance
 * and toppers, and the challenge quota set from MainActivity. Each test first builds server state
 * at StandIn through ExamTest.takeExam, rival or handInUnanswered, with StandIn.onboardedUser
 * choosing whose token and profile are current. It then starts an activity with Robolectric and
 * waits with StandIn.idleUntil for its adapter to fill. Assertions read the views and the
 * requests, scores and challenges that StandIn.server recorded. BActivity.userProfile is static
 * and carries the signed-in user's counters from one screen to the next within a test.
 */
package com.valdera.quizyshow;

import static com.valdera.quizyshow.ExamTest.clickPositive;
import static com.valdera.quizyshow.ExamTest.lastRequest;
import static com.valdera.quizyshow.ExamTest.nextStarted;
import static com.valdera.quizyshow.ExamTest.tap;
import static com.valdera.quizyshow.ExamTest.takeExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ExamResult;
import com.valdera.network.pojo.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.quiz.adapter.RankingAdapter;
import dialogs.ConfigHolder;
import server.Store;
import viewbinding.PerformanceBinding;

/** What a taken exam shows afterwards: score card, past exams, performance and toppers, and challenges. */
@RunWith(RobolectricTestRunner.class)
public class ExamResultsTest {
    @Test
    public void scoreCardShowsTheResultAndParticipantsAndSharesIt() {
        // The rival's score must exist before the user's exam, so the score card has a second
        // participant to list.
        rival("card-rival@quizyshow.example", "Card Rival", "102", 3);
        String token = StandIn.onboardedUser("card@quizyshow.example");
        // takeExam answers six questions right and returns the intent that opens the score card.
        Intent card = takeExam(token, "102", 6);

        ScoreCardActivity activity = Robolectric.buildActivity(ScoreCardActivity.class, card).setup().get();
        // The adapter fills asynchronously; two or more other items means both participants have
        // arrived.
        StandIn.idleUntil(() -> activity.adapter.otherItemCount >= 2);
        List<String> texts = StandIn.visibleTexts(activity);
        // Points, grade (60 %), the user's rank in the subject, then the participants.
        assertTrue(texts.containsAll(List.of("4.50", "C", "1ˢᵗ", "You", "Card Rival")));
        // The score card loads the user's performance for the exam's subject, 102.
        assertTrue(StandIn.server.requests().stream().anyMatch(r -> r.path.equals("get-user-performance") && "102".equals(r.params.get("subjectId"))));

        // With the media permission granted, saving the scorecard goes straight to its confirm
        // dialog without a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The dialog showing before the tap is kept, so the wait only ends once a different dialog
        // is up.
        AlertDialog before = ConfigHolder.current;
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_save_scorecard);
        StandIn.idleUntil(() -> ConfigHolder.current != before && ConfigHolder.current.isShowing());
        clickPositive();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The shared image is the file saved under Screenshare, and the text names the exam's
        // subject.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Screenshare/temp.jpg"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("The Human Body"));
    }

    @Test
    public void pastExamOpensItsScoreCard() {
        String token = StandIn.onboardedUser("list@quizyshow.example");
        takeExam(token, "301", 7);

        // totalCount goes in as a string built from the profile's exam count, the form the list
        // reads it in.
        ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class)
                .putExtra("totalCount", "" + BActivity.userProfile.getPerformance().getExamCount())).setup().get();
        StandIn.idleUntil(() -> list.examAdapter.otherItemCount == 1);
        assertTrue(StandIn.visibleTexts(list).contains("World Capitals"));
        // firstOf skips items of other types, so the tap lands on the exam row itself.
        tap(list.binding.listView, firstOf(list.examAdapter.items, ExamResult.class));

        Intent card = nextStarted();
        // The card opens for the exam just taken and loads it by that id through get-exam.
        assertEquals(lastScoreOf("list@quizyshow.example").examId, card.getStringExtra("examId"));
        ScoreCardActivity activity = Robolectric.buildActivity(ScoreCardActivity.class, card).setup().get();
        // 5.25 is the points figure the card shows for seven right in subject 301.
        StandIn.idleUntil(() -> activity.exam != null && StandIn.visibleTexts(activity).contains("5.25"));
        assertTrue(StandIn.server.requests().stream().anyMatch(r -> r.path.equals("get-exam") && card.getStringExtra("examId").equals(r.params.get("examId"))));
    }

    @Test
    public void pastExamsSearchAndLoadMore() {
        String token = StandIn.onboardedUser("list-pages@quizyshow.example");
        // Five unanswered exams in 101 and one in 302 give a list of six.
        for (String subjectId : new String[] {"101", "101", "101", "101", "101", "302"}) {
            handInUnanswered(token, subjectId);
        }

        ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class)
                .putExtra("totalCount", "6")).setup().get();
        // Only five arrive at first, a page of five; scrolling loads the sixth, and that request
        // starts at offset 5.
        StandIn.idleUntil(() -> list.examAdapter.otherItemCount == 5);
        list.binding.listView.scrollBy(0, 2000);
        StandIn.idleUntil(() -> list.examAdapter.otherItemCount == 6);
        assertEquals("5", lastRequest("get-scores").params.get("offset"));

        // A submitted search is sent as the search parameter and leaves only the 302 exam.
        list.getSearchView().setQuery("Rivers", true);
        StandIn.idleUntil(() -> list.examAdapter.otherItemCount == 1);
        assertEquals("Rivers", lastRequest("get-scores").params.get("search"));
        assertTrue(StandIn.visibleTexts(list).contains("Rivers and Mountains"));
    }

    @Test
    public void performanceShowsStatsAndChallengesATopper() {
        // All right, so the rival is on the first page of all toppers.
        Store.User rival = rival("perf-rival@quizyshow.example", "Perf Rival", "101", 10);
        String token = StandIn.onboardedUser("perf@quizyshow.example");
        takeExam(token, "101", 6);

        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        StandIn.idleUntil(() -> activity.performanceAdapter.otherItemCount > 0);
        PerformanceBinding view = (PerformanceBinding) activity.binding;
        // With one exam taken, the points and exam count match that exam, and the pie's first
        // slice is its subject.
        assertEquals("4.50", view.pointsText.getText().toString());
        assertEquals("1", view.examCountText.getText().toString());
        assertEquals("The Solar System", view.pieChart.getData().getDataSet().getEntryForIndex(0).getLabel());

        // A topper is challenged on a subject picked from the subject list.
        challengeIcon(view.recyclerView, activity.performanceAdapter, rival.id).performClick();
        clickPositive();
        Intent picker = nextStarted();
        assertEquals(SubjectMcqListActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult plays the subject list returning 101, as a user's pick would; the
        // challenge then goes to the rival for that subject.
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("subjectId", "101").putExtra("subjectName", "The Solar System"));
        StandIn.idleUntil(() -> sentChallenges("perf@quizyshow.example") == 1);
        Store.Challenge challenge = lastChallenge();
        assertEquals(rival.id, challenge.toId);
        assertEquals("101", challenge.subjectId);

        // The exam count opens the exam list and passes the count on as totalCount.
        view.examCountText.performClick();
        Intent exams = nextStarted();
        assertEquals(ExamListActivity.class.getName(), exams.getComponent().getClassName());
        assertEquals("1", exams.getStringExtra("totalCount"));
    }

    @Test
    public void aTapOnTheChartShowsTheSubjectOfTheSliceUnderIt() {
        String token = StandIn.onboardedUser("chart@quizyshow.example");
        // Two exams: six right in 101 and four in 102, so the pie has two slices.
        takeExam(token, "101", 6);
        takeExam(token, "102", 4);
        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        StandIn.idleUntil(() -> activity.performanceAdapter.otherItemCount > 0);
        View pie = ((PerformanceBinding) activity.binding).pieChart;

        // Clockwise from the top The Solar System (60 %) takes 216 degrees; up and left of the
        // centre lies The Human Body.
        touch(pie, pie.getWidth() / 2f - 10, pie.getHeight() / 2f - 10);
        // The wait needs both the topper and the performance request for 102 from this user, and
        // the subject name on screen.
        String userId = StandIn.server.user("chart@quizyshow.example").id;
        StandIn.idleUntil(() -> StandIn.server.requests().stream().filter(r -> r.userId.equals(userId) && "102".equals(r.params.get("subjectId")))
                .map(r -> r.path).collect(Collectors.toSet()).containsAll(List.of("get-topper", "get-user-performance"))
                && StandIn.visibleTexts(activity).contains("The Human Body"));
        // Off the pie, the overall figures and all toppers come back.
        touch(pie, 0, 0);
        // The overall view is requested with subjectId 0.
        StandIn.idleUntil(() -> "0".equals(lastRequest("get-topper").params.get("subjectId")));
        assertTrue(StandIn.visibleTexts(activity).contains(string(R.string.overall_performance)));
    }

    @Test
    public void performanceWithoutRankSendsToExamSetup() {
        // This user has taken no exam, so there is no rank to show.
        StandIn.onboardedUser("perf-none@quizyshow.example");

        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class).setup().get();

        // The performance screen opens exam setup instead and finishes itself.
        assertEquals(ExamConfigActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toppersSearchLoadMoreChallengeAndRequestAnExam() {
        // Six rivals, each named with the prefix searched for below and each with an exam in 202.
        for (int i = 1; i <= 6; i++) {
            String token = StandIn.onboardedUser("top-rival" + i + "@quizyshow.example");
            StandIn.server.user("top-rival" + i + "@quizyshow.example").customName = "Topper Rival " + i;
            handInUnanswered(token, "202");
        }
        StandIn.onboardedUser("top@quizyshow.example");

        TopperListActivity activity = Robolectric.buildActivity(TopperListActivity.class).setup().get();
        StandIn.idleUntil(() -> activity.adapter.otherItemCount > 0);
        // The search view is opened from the toolbar menu before a query is set.
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(activity.getSearchView().isSearchOpen());
        activity.getSearchView().setQuery("Topper Rival", true);
        // The search returns a first page of five; scrolling loads the sixth from offset 5.
        StandIn.idleUntil(() -> activity.adapter.otherItemCount == 5 && "Topper Rival".equals(lastRequest("get-topper").params.get("search")));
        activity.binding.listView.scrollBy(0, 2000);
        StandIn.idleUntil(() -> activity.adapter.otherItemCount == 6);
        assertEquals("5", lastRequest("get-topper").params.get("offset"));

        // A topper is challenged on a subject picked from the subject list.
        Store.User rival = StandIn.server.user("top-rival6@quizyshow.example");
        // challengeIcon scrolls rival 6's row into view before the tap.
        challengeIcon(activity.binding.listView, activity.adapter, rival.id).performClick();
        clickPositive();
        Intent picker = nextStarted();
        assertEquals(SubjectMcqListActivity.class.getName(), picker.getComponent().getClassName());
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("subjectId", "202").putExtra("subjectName", "Modern World History"));
        StandIn.idleUntil(() -> sentChallenges("top@quizyshow.example") == 1);
        assertEquals(rival.id, lastChallenge().toId);
        assertEquals("202", lastChallenge().subjectId);

        // The challenge menu item, once confirmed, sends the user to exam setup.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_challenge);
        clickPositive();
        assertEquals(ExamConfigActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A search matching no name shows the empty-list message.
        activity.getSearchView().setQuery("Nobody", true);
        StandIn.idleUntil(() -> StandIn.visibleTexts(activity).contains("No toppers yet. Be the first!"));
    }

    @Test
    public void challengeQuotaReachedSendsNothing() {
        Store.User rival = rival("quota-rival@quizyshow.example", "Quota Rival", "201", 3);
        Store.User other = rival("quota-other@quizyshow.example", "Quota Other", "201", 3);
        String token = StandIn.onboardedUser("quota@quizyshow.example");
        // The limit is set in the drawer; each later screen reads it from the stored profile.
        MainActivity main = MainActivityTest.start();
        // The Challenges entry opens an input dialog; 1 confirmed sets a limit of one challenge,
        // and the wait covers the save.
        MainActivityTest.tapDrawer(main, "Challenges");
        ((EditText) main.inputBinding.input).setText("1");
        MainActivityTest.press(DialogInterface.BUTTON_POSITIVE);
        StandIn.idleUntil(() -> !main.loadingDialog.isShowing());
        // The home screen asked for a permission (Dexter's screen) as it started.
        assertEquals("com.karumi.dexter.DexterActivity", nextStarted().getComponent().getClassName());

        ScoreCardActivity first = openScoreCard(takeExam(token, "201", 5));
        // A fresh score card shows the one challenge allowed.
        assertEquals(1, BActivity.userProfile.getChallengeLeft());
        challengeIcon(first.binding.recyclerView, first.adapter, rival.id).performClick();
        clickPositive();
        StandIn.idleUntil(() -> sentChallenges("quota@quizyshow.example") == 1);
        // Challenge icons come back once the sent challenge has expired, here a second after it
        // was sent: the app compares the times to the second.
        BActivity.userProfile.getAppInfo().setMaxChallengeInterval(0);
        // The changed interval is written to prefs so the next score card reads it.
        first.saveProfileToPrefs();
        long sentSecond = System.currentTimeMillis() / 1000;
        // The wait ends once the clock is in a later whole second than the one the challenge was
        // sent in.
        StandIn.idleUntil(() -> System.currentTimeMillis() / 1000 > sentSecond);

        ScoreCardActivity second = openScoreCard(takeExam(token, "201", 5));
        // The first rival has a challenge pending, so the other one is picked.
        challengeIcon(second.binding.recyclerView, second.adapter, other.id).performClick();
        // Idling runs the click's handling, which is where the quota is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, BActivity.userProfile.getChallengeLeft());
        // Offline (the device has reported no network), no rewarded ad is offered for another one.
        assertEquals(string(R.string.rewarded_ad_unavailable), ShadowToast.getTextOfLatestToast());
        // The refused second challenge never reached the server.
        assertEquals(1, sentChallenges("quota@quizyshow.example"));
    }

    /** Another user with a score in the subject, under a name of their own. */
    private static Store.User rival(String email, String name, String subjectId, int right) {
        // Onboarding signs this user in, so the caller must onboard again before acting as anyone
        // else.
        String token = StandIn.onboardedUser(email);
        StandIn.server.user(email).customName = name;
        takeExam(token, subjectId, right);
        return StandIn.server.user(email);
    }

    private static ScoreCardActivity openScoreCard(Intent card) {
        ScoreCardActivity activity = Robolectric.buildActivity(ScoreCardActivity.class, card).setup().get();
        StandIn.idleUntil(() -> activity.adapter.otherItemCount >= 2);
        return activity;
    }

    /** An exam created and handed in with no answers at the stand-in, as the app's calls would. */
    private static void handInUnanswered(String token, String subjectId) {
        // Uses the parameters the app's create-exam call would send, for ten questions, then hands
        // the returned exam back unchanged, so the score has no answers.
        JsonObject exam = StandIn.post("create-exam", token, "name=&subjectId=" + subjectId
                + "&groupId=&keyId=&totalQuiz=10&totalTime=5&isExaminer=0&isNegativeMarks=0").getAsJsonObject("exam");
        StandIn.post("set-user-exam-ans-score", token, exam.toString());
    }

    /** The challenge button of a user's row, once the row is on screen. */
    private static View challengeIcon(RecyclerView list, RankingAdapter adapter, String userId) {
        int position = 0;
        // Non-Profile items are skipped; a user not in the list runs past the end and throws
        // IndexOutOfBoundsException.
        while (!(adapter.items.get(position) instanceof Profile) || !((Profile) adapter.items.get(position)).getId().equals(userId)) {
            position++;
        }
        // Scrolling and idling lays the row out first; findViewByPosition returns null for rows
        // not on screen.
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View icon = list.getLayoutManager().findViewByPosition(position).findViewById(R.id.rank_badge_image);
        assertEquals(View.VISIBLE, icon.getVisibility());
        return icon;
    }

    /**
     * Index of the first item of the type; none at all fails the test with an AssertionError.
     */
    private static int firstOf(List<?> items, Class<?> type) {
        for (int i = 0; i < items.size(); i++) {
            if (type.isInstance(items.get(i))) {
                return i;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static long sentChallenges(String email) {
        String id = StandIn.server.user(email).id;
        // Counts every challenge this user sent, whatever its target.
        return StandIn.server.challenges().stream().filter(c -> c.fromId.equals(id)).count();
    }

    private static Store.Challenge lastChallenge() {
        List<Store.Challenge> challenges = StandIn.server.challenges();
        // The latest recorded challenge; with none recorded, get(-1) throws.
        return challenges.get(challenges.size() - 1);
    }

    private static Store.Score lastScoreOf(String email) {
        String id = StandIn.server.user(email).id;
        // reduce keeps the last matching score; a user with no score makes get throw
        // NoSuchElementException.
        return StandIn.server.scores().stream().filter(s -> s.userId.equals(id)).reduce((a, b) -> b).get();
    }

    /** A finger put down and lifted at (x, y) of the view. */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a short tap there.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String string(int id) {
        // Resolves the resource through the application, as no activity is needed for it.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
