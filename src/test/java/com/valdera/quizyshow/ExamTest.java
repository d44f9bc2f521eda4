package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Challenge;
import com.valdera.network.pojo.Mcq;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.binding.CoordinatorDetailBinding;
import dialogs.ConfigHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.Store;

/** Taking an exam (ExamActivity): answers, the exam's tools, and the ways it ends. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    @Test
    public void takenExamIsScoredByTheAppAndStored() {
        String token = StandIn.onboardedUser("exam-take@quizyshow.example");
        Intent card = takeExam(token, "103", 6);

        // The app's own count goes with the answers: 0.75 a right answer without negative marks.
        JsonObject sent = lastBody("set-user-exam-ans-score").getAsJsonObject("score");
        assertEquals(6, sent.get("right_quiz").getAsInt());
        assertEquals(4, sent.get("wrong_quiz").getAsInt());
        assertEquals(4.5, sent.get("points").getAsDouble(), 0.001);
        assertEquals(60f, sent.get("percent").getAsFloat(), 0.001);
        // The exam's group id, put as a long as ExamConfigCallback puts it, went with the questions' request (0: no group).
        assertEquals("0", lastRequest("get-exam-mcq").params.get("examGroupId"));
        Store.Score stored = lastScore();
        assertEquals(StandIn.server.user("exam-take@quizyshow.example").id, stored.userId);
        assertEquals(6, stored.rightQuiz);
        assertEquals(4.5, stored.points, 0.001);
        // The score card gets the exam with the stand-in's score, ranked.
        assertEquals(ScoreCardActivity.class.getName(), card.getComponent().getClassName());
        Challenge exam = AppConstants.gson.fromJson(card.getStringExtra("examJson"), Challenge.class);
        assertEquals(6, exam.getScore().getRightQuiz());
        assertTrue(exam.getScore().getGlobalRank() > 0);
        // Only an exam taken for a challenge stamps the profile's last challenge exam.
        assertTrue(AppUtils.isAnyBlank(BActivity.userProfile.getLastChallengeExamAt()));
    }

    @Test
    public void negativeMarksTakeAQuarterForAWrongAnswer() {
        String token = StandIn.onboardedUser("exam-negative@quizyshow.example");
        ExamActivity exam = startExam(token, "202", 1);
        for (int i = 0; i < 10; i++) {
            answer(exam, i < 7);
        }
        StandIn.idleUntil(() -> exam.exam.getScore() != null && exam.exam.getScore().getGlobalRank() > 0);

        // 7 right and 3 wrong: 7 - 3 * 0.25.
        assertEquals(6.25, lastBody("set-user-exam-ans-score").getAsJsonObject("score").get("points").getAsDouble(), 0.001);
        assertEquals(6.25, lastScore().points, 0.001);
    }

    @Test
    public void navigatorJumpPassageAndReport() {
        String token = StandIn.onboardedUser("exam-tools@quizyshow.example");
        ExamActivity exam = startExam(token, "201", 0);
        CoordinatorDetailBinding view = (CoordinatorDetailBinding) exam.binding;
        int withPassage = 0;
        while (((Mcq) exam.quizAdapter.items.get(withPassage)).getQuizPsg().isEmpty()) {
            withPassage++;
        }

        // The question strip jumps to a tapped number; next and previous step from there.
        tap(view.listOne, 1);
        assertEquals(1, exam.currentIndex);
        view.favoriteButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, exam.currentIndex);
        view.playButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exam.currentIndex);

        // The jump dialog takes the question's number.
        view.summaryView.performClick();
        ((EditText) ConfigHolder.current.findViewById(R.id.question_number_input)).setText("" + (withPassage + 1));
        clickPositive();
        assertEquals(withPassage, exam.currentIndex);
        assertEquals(View.VISIBLE, view.cardFour.getVisibility());

        // Its passage is fetched into the bottom sheet.
        view.valueView.performClick();
        StandIn.idleUntil(() -> view.quizView.getVisibility() == View.VISIBLE && view.quizView.getText() != null);
        assertTrue(view.quizView.getText().contains("Pyramid"));
        assertEquals(exam.currentQuiz.getQuizPsg(), lastRequest("get-passage").params.get("psgUrl"));

        // A report on the question reaches the stand-in.
        view.backButton.performClick();
        ConfigHolder.dialogHolder.inputField.setText("Two options are the same");
        clickPositive();
        StandIn.idleUntil(() -> exam.currentQuiz.isBug());
        Store.Request report = lastRequest("set-user-bug-mcq");
        assertEquals(exam.currentQuiz.getMcqId(), report.params.get("mcqId"));
        assertEquals("Two options are the same", report.params.get("bugTxt"));
    }

    @Test
    public void backQuitsAndSubmitsTheAnswersSoFar() {
        String token = StandIn.onboardedUser("exam-quit@quizyshow.example");
        ExamActivity exam = startExam(token, "301", 0);
        answer(exam, true);
        answer(exam, false);

        exam.onBackPressed();
        clickPositive();
        StandIn.idleUntil(() -> !StandIn.server.scores().isEmpty() && lastScore().userId.equals(StandIn.server.user("exam-quit@quizyshow.example").id));

        Store.Score stored = lastScore();
        assertEquals(1, stored.isQuit);
        assertEquals(1, stored.rightQuiz);
        assertEquals(1, stored.wrongQuiz);
        // The third question was on screen when the user left: seen, not answered.
        assertEquals(1, stored.skipQuiz);
        assertEquals(7, stored.unseenQuiz);
        assertTrue(exam.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void timeUpSubmitsTheAnswersSoFar() {
        String token = StandIn.onboardedUser("exam-timer@quizyshow.example");
        // The exam clock ticks on Rx's computation scheduler; a test clock stands in for five minutes.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            ExamActivity exam = startExam(token, "302", 0);
            answer(exam, true);
            StandIn.idleUntil(() -> {
                clock.advanceTimeBy(20, TimeUnit.SECONDS);
                return exam.isSubmitted;
            });
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }

        assertEquals(ScoreCardActivity.class.getName(), nextStarted().getComponent().getClassName());
        Store.Score stored = lastScore();
        assertEquals(0, stored.isQuit);
        assertEquals(1, stored.rightQuiz);
        assertEquals(300, stored.spendTimeSec);
    }

    // Steps shared with ExamResultsTest.

    /**
     * Creates a ten-question, five-minute exam at the stand-in as ExamConfigActivity does
     * (create-exam) and opens it with the extras ExamConfigCallback puts on ExamActivity.
     */
    static ExamActivity startExam(String token, String subjectId, int negativeMarks) {
        JsonObject exam = StandIn.post("create-exam", token, "name=&subjectId=" + subjectId
                + "&groupId=&keyId=&totalQuiz=10&totalTime=5&isExaminer=0&isNegativeMarks=" + negativeMarks).getAsJsonObject("exam");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("examId", exam.get("id").getAsString())
                .putExtra("examKeyId", exam.get("key_id").getAsString())
                .putExtra("examAdminId", exam.get("admin_id").getAsString())
                .putExtra("examLangId", exam.get("lang_id").getAsString())
                .putExtra("examGroupId", exam.get("group_id").getAsLong());
        ExamActivity activity = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> activity.exam != null);
        return activity;
    }

    /** Answers all ten questions, the first `right` of them rightly; returns the score card's intent. */
    static Intent takeExam(String token, String subjectId, int right) {
        ExamActivity exam = startExam(token, subjectId, 0);
        for (int i = 0; i < 10; i++) {
            answer(exam, i < right);
        }
        return nextStarted();
    }

    /** Taps the option that is right (or one that is wrong), then lets the next question come up. */
    static void answer(ExamActivity exam, boolean right) {
        String key = exam.currentQuiz.getAns();
        String wanted = right ? key : key.equals("1") ? "2" : "1";
        RecyclerView options = ((CoordinatorDetailBinding) exam.binding).listTwo;
        for (int i = 0; i < options.getChildCount(); i++) {
            if (exam.optionAdapter.items.get(i).getKey().equals(wanted)) {
                options.getChildAt(i).performClick();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps a row of one of the app's lists (BRecyclerView reports single taps). */
    static void tap(RecyclerView list, int position) {
        // The list drops taps within 500 ms of the last one.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickPositive() {
        ConfigHolder.current.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app starts, once it has started one. */
    static Intent nextStarted() {
        StandIn.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Store.Request lastRequest(String path) {
        List<Store.Request> requests = StandIn.server.requests();
        for (int i = requests.size() - 1; ; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
    }

    static JsonObject lastBody(String path) {
        return JsonParser.parseString(lastRequest(path).body).getAsJsonObject();
    }

    static Store.Score lastScore() {
        List<Store.Score> scores = StandIn.server.scores();
        return scores.get(scores.size() - 1);
    }
}
