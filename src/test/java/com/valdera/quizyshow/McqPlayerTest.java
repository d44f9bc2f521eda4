/*
 * Plays The Solar System subject in McqActivity through Robolectric and checks each player action
 * at both ends: the user's record at StandIn.server (subjects, favourites, bug reports, reviews,
 * shares) and the app's tbl_mcq rows, read through McqSteps.dbValue. Dialog actions are answered
 * through the AlertDialog held in ConfigHolder.current, typing into
 * ConfigHolder.dialogHolder.inputField where the dialog asks for text. Screens that the player
 * starts (the topic picker, the exam setup, the share chooser) are read back from the started
 * intent. The picker's result is handed back by hand, since Robolectric does not pass results
 * between activities. Each test onboards its own user, so the server-side lists it checks start
 * empty.
 */
package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import com.valdera.network.pojo.McqProgress;

import dialogs.ConfigHolder;
import server.Store;

/** The quiz player (McqActivity) on The Solar System, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class McqPlayerTest {
    @Test
    public void answeringShowsTheVerdictAndNextMovesOn() {
        StandIn.onboardedUser("player@mcq.test");
        McqActivity quiz = McqSteps.openSolarSystem();
        assertEquals("Which planet is closest to the Sun?", quiz.binding.questionView.getText().toString());

        McqSteps.option(quiz, "Mercury").performClick();
        // An answer is stored as is_user_ans = 1 on the question's row; waiting on the row keeps
        // the view checks from running before that write.
        StandIn.idleUntil(() -> "1".equals(McqSteps.dbValue("select is_user_ans from tbl_mcq where mcq_id='10101'")));
        assertEquals(View.VISIBLE, quiz.binding.explanationView.getVisibility());
        // Mercury is the right option, so the explanation opens with the mcq_right string.
        assertTrue(quiz.binding.explanationView.getText().toString().startsWith(quiz.getString(R.string.mcq_right)));

        quiz.findViewById(R.id.next_button).performClick();
        // The next question appears only once it is loaded, so the test polls for its text.
        McqSteps.waitForQuestion(quiz, "Which is the largest planet in the Solar System?");
        // Opening the subject adds it to the user's subjects at the server.
        assertTrue(StandIn.server.user("player@mcq.test").subjects.contains("101"));
    }

    @Test
    public void previousGoesBackAndASearchShowsTheFirstQuestionFound() {
        StandIn.onboardedUser("keyword@mcq.test");
        McqActivity quiz = McqSteps.openSolarSystem();
        quiz.findViewById(R.id.next_button).performClick();
        McqSteps.waitForQuestion(quiz, "Which is the largest planet in the Solar System?");
        // Going Next and then Previous must land back on the first question.
        quiz.findViewById(R.id.previous_button).performClick();
        McqSteps.waitForQuestion(quiz, "Which planet is closest to the Sun?");

        // The search item shows for subjects with a page id; the words go to the server (get-mcq).
        assertTrue(quiz.optionsMenu.findItem(R.id.menu_action_search).isVisible());
        // The search item opens an input dialog; its positive button sends the typed words.
        shadowOf(quiz).clickMenuItem(R.id.menu_action_search);
        ConfigHolder.dialogHolder.inputField.setText("Moon");
        ConfigHolder.current.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The player shows the first question that the search found.
        McqSteps.waitForQuestion(quiz, "About how long does the Moon take to orbit Earth once?");
        // The search words travel in the type parameter of get-mcq.
        assertTrue(StandIn.server.requests().stream().anyMatch(r -> r.path.equals("get-mcq") && "Moon".equals(r.params.get("type"))));
    }

    @Test
    public void bookmarkReportAndRatingReachTheServer() {
        StandIn.onboardedUser("actions@mcq.test");
        Store.User user = StandIn.server.user("actions@mcq.test");
        McqActivity quiz = McqSteps.openSolarSystem();

        quiz.findViewById(R.id.mcq_bookmark_button).performClick();
        StandIn.idleUntil(() -> user.favourites.contains("10101"));
        // The bookmark is checked at the server and in is_favorite, each with its own wait, so
        // neither assertion runs before its write.
        StandIn.idleUntil(() -> "1".equals(McqSteps.dbValue("select is_favorite from tbl_mcq where mcq_id='10101'")));

        quiz.findViewById(R.id.report_bug_button).performClick();
        ConfigHolder.dialogHolder.inputField.setText("Option B is misspelt");
        ConfigHolder.current.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleUntil(() -> !user.bugReports.isEmpty());
        // This user has filed no earlier reports, so index 0 is this one.
        Map<String, String> report = user.bugReports.get(0);
        assertEquals("10101", report.get("mcqId"));
        assertEquals("Option B is misspelt", report.get("bugTxt"));

        shadowOf(quiz).clickMenuItem(R.id.action_mcq_rate);
        // rateBinding holds the rating dialog's views; the stars are set before the positive
        // button sends them.
        quiz.rateBinding.ratingBar.setRating(4f);
        ConfigHolder.current.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleUntil(() -> user.subjectReviews.containsKey("101"));
        // A delta of 0 works because 4f is exact as a float.
        assertEquals(4f, user.subjectReviews.get("101").rating, 0f);
    }

    @Test
    public void sharingAQuestionSharesItsLinkAndTellsTheServer() {
        StandIn.onboardedUser("share@mcq.test");
        // With READ_MEDIA_IMAGES granted, sharing gets past the permission step to the screen
        // capture and preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        McqActivity quiz = McqSteps.openSolarSystem();

        // The dialog held before the tap is kept so that the new preview dialog can be told apart
        // by identity.
        AlertDialog before = ConfigHolder.current;
        quiz.findViewById(R.id.mcq_share_button).performClick();
        // The link is made, the screen is captured (storage access is granted) and previewed.
        StandIn.idleUntil(() -> ConfigHolder.current != before && ConfigHolder.current.isShowing());
        // The preview's positive button goes on to share and to report the share to the server.
        ConfigHolder.current.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Store.User user = StandIn.server.user("share@mcq.test");
        StandIn.idleUntil(() -> !user.shares.isEmpty());
        assertEquals("10101", user.shares.get(0).get("mcqId"));
        // The share intent arrives wrapped in a chooser under EXTRA_INTENT; its text must carry
        // the current question's short link.
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(quiz.currentMcq.getShortLink()));
    }

    @Test
    public void resetProgressForgetsTheAnswersAndStartsAgain() {
        StandIn.onboardedUser("reset@mcq.test");
        McqActivity quiz = McqSteps.openSolarSystem();
        McqSteps.option(quiz, "Mercury").performClick();
        StandIn.idleUntil(() -> "1".equals(McqSteps.dbValue("select is_user_ans from tbl_mcq where mcq_id='10101'")));
        quiz.findViewById(R.id.next_button).performClick();
        McqSteps.waitForQuestion(quiz, "Which is the largest planet in the Solar System?");

        // Reset asks for confirmation first; the positive button confirms it.
        shadowOf(quiz).clickMenuItem(R.id.action_mcq_reset);
        ConfigHolder.current.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        McqSteps.waitForQuestion(quiz, "Which planet is closest to the Sun?");
        // Twelve rows for subject 101 after the reset show that the subject's questions are back;
        // no row anywhere still counts as answered.
        StandIn.idleUntil(() -> "12".equals(McqSteps.dbValue("select count(*) from tbl_mcq where subject_id='101'")));
        assertEquals("0", McqSteps.dbValue("select count(*) from tbl_mcq where is_user_ans=1"));
        assertEquals(View.GONE, quiz.binding.explanationView.getVisibility());
    }

    @Test
    public void challengeOpensTheExamSetupAsAGroup() {
        StandIn.onboardedUser("challenge@mcq.test");
        McqActivity quiz = McqSteps.openSolarSystem();
        // The timer item opens a dialog whose neutral button starts the challenge.
        shadowOf(quiz).clickMenuItem(R.id.menu_action_timer);
        ConfigHolder.current.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();

        Intent setup = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ExamConfigActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("101", setup.getStringExtra("subjectId"));
        // totalQuiz matches the twelve questions of the subject, and createExamGroup "1" asks the
        // exam setup for a group.
        assertEquals("12", setup.getStringExtra("totalQuiz"));
        assertEquals("1", setup.getStringExtra("createExamGroup"));
    }

    @Test
    public void aTopicPickedFromTheServersListOpensItsFirstQuestion() {
        StandIn.onboardedUser("topics@mcq.test");
        McqActivity quiz = McqSteps.openSolarSystem();
        McqTypeActivity picker = openTopics(quiz);
        // Online, the picker asks the server for the subject's topics with get-mcq-types.
        assertTrue(StandIn.server.requests().stream().anyMatch(r -> r.path.equals("get-mcq-types") && "101".equals(r.params.get("subjectId"))));

        pickTopic(quiz, picker, "Space Exploration");
        McqSteps.waitForQuestion(quiz, "Who was the first person to walk on the Moon?");
    }

    @Test
    public void offlineTheTopicsComeFromTheStoredQuestions() {
        StandIn.onboardedUser("offline-topics@mcq.test");
        McqActivity quiz = McqSteps.openSolarSystem();
        ConnectivityManager network = (ConnectivityManager) quiz.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; the unchanged request count then
        // shows the topics came from stored questions.
        shadowOf(network).setActiveNetworkInfo(null);
        int asked = StandIn.server.requests().size();
        McqTypeActivity picker = openTopics(quiz);
        assertEquals(asked, StandIn.server.requests().size());

        pickTopic(quiz, picker, "Sun and Moon");
        McqSteps.waitForQuestion(quiz, "About how long does sunlight take to reach Earth?");
    }

    /** Taps the topics button and opens the picker it starts; waits for the three topics. */
    private static McqTypeActivity openTopics(McqActivity quiz) {
        // The topics button starts McqTypeActivity; the picker is built from that intent so it
        // receives the player's extras.
        quiz.findViewById(R.id.mcq_topics_button).performClick();
        Intent intent = shadowOf(quiz).getNextStartedActivity();
        McqTypeActivity picker = Robolectric.buildActivity(McqTypeActivity.class, intent).setup().get();
        // adapter is a static field of McqTypeActivity, read here after the picker has set it up;
        // three rows means the topic list has loaded.
        StandIn.idleUntil(() -> McqTypeActivity.adapter.otherItemCount == 3);
        return picker;
    }

    /** Taps the topic's row and hands the picker's result back to the player. */
    private static void pickTopic(McqActivity quiz, McqTypeActivity picker, String type) {
        // Skips rows that are not McqProgress and topics with other names; a missing topic runs
        // past the end of items and fails with an index error.
        int row = 0;
        while (!(McqTypeActivity.adapter.items.get(row) instanceof McqProgress)
                || !type.equals(((McqProgress) McqTypeActivity.adapter.items.get(row)).getType())) {
            row++;
        }
        McqSteps.tapRow(picker.binding.listView, row);
        // A tap on a topic sets RESULT_OK; the picker's own intent is passed as the request that
        // the result answers.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(quiz).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
