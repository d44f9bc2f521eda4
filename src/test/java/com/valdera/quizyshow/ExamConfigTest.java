/*
 * Drives ExamConfigActivity under Robolectric against the StandIn server, each test signing in a
 * fresh onboarded user first. pickSubject plays the picker's part: it clicks edit, checks the
 * launch and feeds an intent back as the picker's result, so tests choose a subject without
 * opening the picker screen. The tests cover a solo exam created on the server and launched, the
 * bounds on the question count, and a start with no subject chosen.
 */
package com.valdera.quizyshow;

import static com.valdera.quizyshow.ExamGroupSteps.solarSystem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import bindings.ExamConfigBinding;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ExamConfigTest {
    /**
     * Casts the activity's binding field to the setup screen's binding type to reach its views.
     */
    private static ExamConfigBinding views(ExamConfigActivity activity) {
        return (ExamConfigBinding) activity.binding;
    }

    /** Opens the subject picker from the setup screen and hands back what it returns. */
    private static void pickSubject(ExamConfigActivity config, Intent picked) {
        views(config).editButton.performClick();
        ShadowActivity shadow = Shadows.shadowOf(config);
        // The for-result queue gives back the picker intent; its request code travels separately,
        // as the string extra checked below.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // The launch is also listed among the started activities; it is taken off there too.
        shadow.getNextStartedActivity();
        assertEquals(SubjectMcqListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("1", picker.getStringExtra("requestCode"));
        // Delivers picked to the activity's onActivityResult as RESULT_OK, as the picker would on
        // its return.
        shadow.receiveResult(picker, Activity.RESULT_OK, picked);
    }

    @Test
    public void soloExamStartsWithThePickedSubject() {
        StandIn.onboardedUser("solo@config.test");
        // An empty intent opens the screen with no subject, so the one picked next is the only
        // choice.
        ExamConfigActivity config = Robolectric.buildActivity(ExamConfigActivity.class, new Intent()).setup().get();
        pickSubject(config, solarSystem());
        // The question count shown is the default 20 cut to the subject's 12.
        assertTrue(StandIn.visibleTexts(config).containsAll(List.of("The Solar System - Science", "12", "20", "Start")));

        views(config).startButton.performClick();

        ShadowActivity shadow = Shadows.shadowOf(config);
        // Starting is asynchronous, so the test idles until ExamActivity's launch has been
        // recorded.
        StandIn.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), started.getComponent().getClassName());
        // Finds the exam the launch names by matching its examId extra against every exam the
        // server holds.
        Store.Exam exam = null;
        for (Store.Exam e : StandIn.server.exams()) {
            exam = e.id.equals(started.getStringExtra("examId")) ? e : exam;
        }
        // The signed-in user becomes the exam's admin, and the launch carries the same key and
        // admin ids the server stored.
        assertEquals(StandIn.server.user("solo@config.test").id, exam.adminId);
        assertEquals(exam.keyId, started.getStringExtra("examKeyId"));
        assertEquals(exam.adminId, started.getStringExtra("examAdminId"));
        assertEquals("101", exam.subjectId);
        // 12 questions come from the subject's totalQuiz, and the 20 shown on screen is stored as
        // totalTimeMin.
        assertEquals(12, exam.totalQuiz);
        assertEquals(20, exam.totalTimeMin);
        assertTrue(config.isFinishing());
    }

    @Test
    public void questionCountStaysBetweenTenAndTheSubjectsQuestions() {
        StandIn.onboardedUser("count@config.test");
        // Here the subject arrives in the opening intent, so no picker round trip is needed.
        ExamConfigActivity config = Robolectric.buildActivity(ExamConfigActivity.class, solarSystem()).setup().get();

        // The row showing the question count opens its dialog; 5 is raised to the floor of 10.
        assertEquals(views(config).timeButton, views(config).quizCountText.getParent());
        views(config).timeButton.performClick();
        assertTrue(ExamGroupSteps.dialogTexts(), ExamGroupSteps.dialogTexts().startsWith("Number of questions"));
        ((AppCompatEditText) config.pendingActionHandler.input).setText("5");
        ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("10", views(config).quizCountText.getText().toString());

        // A subject with fewer than ten questions is turned down and the earlier one kept.
        pickSubject(config, new Intent(solarSystem()).putExtra("subjectId", "102").putExtra("subjectName", "The Human Body").putExtra("totalQuiz", "8"));
        assertEquals("This subject has fewer than 10 questions. Please choose another one.", ShadowToast.getTextOfLatestToast());
        assertEquals("The Solar System - Science", views(config).subjectTitle.getText().toString());
    }

    @Test
    public void startNeedsASubject() {
        StandIn.onboardedUser("nosubject@config.test");
        ExamConfigActivity config = Robolectric.buildActivity(ExamConfigActivity.class, new Intent()).setup().get();

        views(config).startButton.performClick();

        assertEquals("Please choose a subject first.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(config).getNextStartedActivity());
        String userId = StandIn.server.user("nosubject@config.test").id;
        // Scans every request the server recorded; filtering by this user's id keeps other users'
        // requests out of the check.
        for (Store.Request request : StandIn.server.requests()) {
            assertFalse(request.path.equals("create-exam") && request.userId.equals(userId));
        }
    }
}
