package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.valdera.network.pojo.Mcq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import app.binding.CoordinatorDetailBinding;
import dialogs.ConfigHolder;
import server.Store;

/**
 * The help an exam question can carry (ExamActivity): checking the options picked for a question
 * with several right ones, its directions, its explanation video and its explanation page. The
 * stand-in's Medieval India questions carry them: 20301 several answers and directions, 20302 a
 * video, 20303 a page; 20304 none.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamHelpTest {
    @Test
    public void checkAnswersAQuestionWithSeveralRightOptions() {
        String token = StandIn.onboardedUser("help-check@quizyshow.example");
        ExamActivity exam = ExamTest.startExam(token, "203", 0);
        CoordinatorDetailBinding view = show(exam, "20301");
        Mcq question = exam.currentQuiz;

        // A pick only selects, and brings up Clear and Check answer; Clear drops it and hides both again.
        assertEquals(View.GONE, view.hintView.getVisibility());
        pick(exam, "2");
        assertEquals(View.VISIBLE, view.labelView.getVisibility());
        assertEquals(View.VISIBLE, view.hintView.getVisibility());
        view.labelView.performClick();
        assertEquals(View.GONE, view.hintView.getVisibility());
        assertEquals("", exam.optionAdapter.selectedKeys());
        assertFalse(question.isUserAns());

        // Agra and Delhi, then Check answer: the question is answered, and right.
        pick(exam, "1");
        pick(exam, "3");
        view.hintView.performClick();
        assertEquals(View.GONE, view.hintView.getVisibility());
        // The keys go in the order the (shuffled) options show them.
        assertEquals("13", question.getUserMultiAns().chars().sorted()
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString());
        assertTrue(question.isRight());

        // Handed in, the stand-in scores it right from its own answer keys.
        view.moreButton.performClick();
        String userId = StandIn.server.user("help-check@quizyshow.example").id;
        StandIn.idleUntil(() -> StandIn.server.scores().stream().anyMatch(s -> s.userId.equals(userId)));
        Store.Score stored = ExamTest.lastScore();
        assertEquals(question.getUserMultiAns(), stored.answers.get("20301"));
        assertEquals(1, stored.rightQuiz);
    }

    @Test
    public void directionsOpenInTheSheet() {
        String token = StandIn.onboardedUser("help-directions@quizyshow.example");
        ExamActivity exam = ExamTest.startExam(token, "203", 0);
        CoordinatorDetailBinding view = show(exam, "20304");
        assertEquals(View.GONE, view.cardOne.getVisibility());

        show(exam, "20301");
        assertEquals(View.VISIBLE, view.cardOne.getVisibility());
        view.titleView.performClick();
        // The sheet slides up over a few frames.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, exam.bottomSheet.getState());
        assertEquals("Directions", view.questionView.getText().toString());
        assertEquals(exam.currentQuiz.getDirToSolve(), view.quizView.getText());
        assertTrue(view.quizView.getText().startsWith("More than one option may be right."));
        // A second tap closes it.
        view.titleView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, exam.bottomSheet.getState());
    }

    @Test
    public void videoButtonOpensTheExplanationVideo() {
        String token = StandIn.onboardedUser("help-video@quizyshow.example");
        ExamActivity exam = ExamTest.startExam(token, "203", 0);
        CoordinatorDetailBinding view = show(exam, "20304");
        view.imageTwo.performClick();
        assertNull(Shadows.shadowOf(exam).getNextStartedActivity());

        show(exam, "20302");
        assertEquals(View.VISIBLE, view.imageTwo.getVisibility());
        view.imageTwo.performClick();

        Intent video = Shadows.shadowOf(exam).getNextStartedActivity();
        assertEquals(YouTubeVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("TajMahal_01", video.getStringExtra("videoKey"));
        assertEquals("How the Taj Mahal was built", video.getStringExtra("videoName"));
    }

    @Test
    public void explanationLinkOpensTheWebPage() {
        String token = StandIn.onboardedUser("help-web@quizyshow.example");
        ExamActivity exam = ExamTest.startExam(token, "203", 0);
        CoordinatorDetailBinding view = show(exam, "20303");
        assertTrue(StandIn.visibleTexts(exam).contains("Explanation"));

        view.subtitleView.performClick();

        Intent page = Shadows.shadowOf(exam).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://en.wikipedia.org/wiki/Qutb_Minar", page.getStringExtra("webUrl"));
    }

    /** Goes to the question with this id through the question-number dialog. */
    private static CoordinatorDetailBinding show(ExamActivity exam, String mcqId) {
        int index = 0;
        while (!((Mcq) exam.quizAdapter.items.get(index)).getMcqId().equals(mcqId)) {
            index++;
        }
        CoordinatorDetailBinding view = (CoordinatorDetailBinding) exam.binding;
        view.summaryView.performClick();
        ((EditText) ConfigHolder.current.findViewById(R.id.question_number_input)).setText("" + (index + 1));
        ExamTest.clickPositive();
        assertEquals(mcqId, exam.currentQuiz.getMcqId());
        return view;
    }

    /** Taps the option with this key. */
    private static void pick(ExamActivity exam, String key) {
        RecyclerView options = ((CoordinatorDetailBinding) exam.binding).listTwo;
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (exam.optionAdapter.items.get(options.getChildAdapterPosition(row)).getKey().equals(key)) {
                row.performClick();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
