/*
 * Exercises the note screens through Robolectric and checks that note text typed on a question
 * reaches StandIn.server, is written into the question's tbl_mcq row, and comes back to the quiz
 * player. AddNoteActivity is built either from the intent the quiz player starts or by openNote
 * with the same extras. Tapping titleView saves the note, and tapping detailView starts a delete
 * that needs confirming in an AlertDialog. The tests wait with StandIn.idleUntil until the screen
 * is finishing, which is how they know a save or delete has been handled. Each test onboards its
 * own user, so that user's server-side notes start empty.
 */
package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.valdera.network.pojo.Mcq;

import server.Store;

/** Notes on questions (AddNoteActivity) and the list of noted questions (NoteMcqActivity). */
@RunWith(RobolectricTestRunner.class)
public class McqNotesTest {
    @Test
    public void aNoteWrittenOnAQuestionIsSavedAndShownUnderIt() {
        // A fresh user has no notes, so the first value of the user's notes further down can only
        // be the note written here.
        StandIn.onboardedUser("note@mcq.test");
        McqActivity quiz = McqSteps.openSolarSystem();
        quiz.findViewById(R.id.mcq_note_button).performClick();
        // The player's note button only records the intent it started; building AddNoteActivity
        // from that intent gives it the player's own extras, such as mcqId 10101.
        Intent asked = shadowOf(quiz).getNextStartedActivity();
        AddNoteActivity note = Robolectric.buildActivity(AddNoteActivity.class, asked).setup().get();

        note.binding.inputField.setText("Mercury is the smallest planet too");
        // titleView acts as the save control; the screen finishes only once the save is handled,
        // hence the wait that follows.
        note.binding.titleView.performClick();
        StandIn.idleUntil(note::isFinishing);
        // notes is keyed by note id; taking the first value works because this user has exactly
        // one note.
        Store.Note saved = StandIn.server.user("note@mcq.test").notes.values().iterator().next();
        assertEquals("10101", saved.mcqId);
        assertEquals("Mercury is the smallest planet too", saved.text);

        // Robolectric does not pass results between activities, so the note screen's result intent
        // is handed to the player by hand; without this, noteView would never become visible.
        shadowOf(quiz).receiveResult(asked, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        StandIn.idleUntil(() -> quiz.binding.noteView.getVisibility() == View.VISIBLE);
        assertTrue(quiz.binding.noteView.getText().toString().endsWith("Mercury is the smallest planet too"));
        // The note must also reach this device's copy of question 10101, not only the server.
        assertEquals("Mercury is the smallest planet too", McqSteps.dbValue("select note_txt from tbl_mcq where mcq_id='10101'"));
    }

    @Test
    public void aNoteCanBeChangedAndThenDeleted() {
        StandIn.onboardedUser("edit@mcq.test");
        Store.User user = StandIn.server.user("edit@mcq.test");
        // A null noteId opens the screen for a new note; once saved, the server's id for it is
        // passed back in to reopen the same note for editing.
        AddNoteActivity note = openNote(null, "");
        note.binding.inputField.setText("First thought");
        note.binding.titleView.performClick();
        StandIn.idleUntil(note::isFinishing);
        // The only key is the id the server gave the first note.
        String noteId = user.notes.keySet().iterator().next();

        AddNoteActivity edit = openNote(noteId, "First thought");
        edit.binding.inputField.setText("Second thought");
        edit.binding.titleView.performClick();
        StandIn.idleUntil(edit::isFinishing);
        // Reading by the same id shows that the edit changed the existing note.
        assertEquals("Second thought", user.notes.get(noteId).text);

        // Deleted from the quiz player, the note leaves the question and this device's copy of it.
        McqActivity quiz = McqSteps.openSolarSystem();
        quiz.findViewById(R.id.mcq_note_button).performClick();
        Intent asked = shadowOf(quiz).getNextStartedActivity();
        AddNoteActivity delete = Robolectric.buildActivity(AddNoteActivity.class, asked).setup().get();
        // detailView asks for the delete, and the AlertDialog's positive button confirms it.
        delete.binding.detailView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog click posted before the test waits for the screen to finish.
        ShadowLooper.idleMainLooper();
        StandIn.idleUntil(delete::isFinishing);
        assertTrue(user.notes.isEmpty());
        shadowOf(quiz).receiveResult(asked, Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        StandIn.idleUntil(() -> quiz.binding.noteView.getVisibility() == View.GONE);
        // dbValue returns an empty string here, so the column is emptied rather than set to null.
        assertEquals("", McqSteps.dbValue("select note_txt from tbl_mcq where mcq_id='10101'"));
    }

    @Test
    public void anEmptyNoteIsNotSentAndUnsavedTextIsDiscardedOnlyWhenConfirmed() {
        StandIn.onboardedUser("empty@mcq.test");
        AddNoteActivity note = openNote(null, "");
        // The request count taken before the tap lets the test prove that nothing was sent for
        // empty text.
        int asked = StandIn.server.requests().size();
        note.binding.titleView.performClick();
        ShadowLooper.idleMainLooper();
        // With empty input the save tap leaves the screen open.
        assertFalse(note.isFinishing());
        assertEquals(asked, StandIn.server.requests().size());

        note.binding.inputField.setText("Half a thought");
        // With unsaved text, back shows a discard dialog instead of finishing.
        note.onBackPressed();
        assertFalse(note.isFinishing());
        AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(discard.isShowing());
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(note.isFinishing());
        // Confirming the discard closes the screen and still sends no request.
        assertEquals(asked, StandIn.server.requests().size());
    }

    @Test
    public void notesKeptAtTheServerAreListedSearchedAndOpenTheirQuestion() {
        StandIn.onboardedUser("list@mcq.test");
        // Written here but not yet in this device's copy of the questions: the list asks the server.
        AddNoteActivity note = openNote(null, "");
        note.binding.inputField.setText("Gagarin flew in 1961");
        note.binding.titleView.performClick();
        StandIn.idleUntil(note::isFinishing);

        NoteMcqActivity notes = Robolectric.buildActivity(NoteMcqActivity.class).setup().get();
        // otherItemCount counts the adapter's data rows, so waiting for 1 waits until the server's
        // reply is listed.
        StandIn.idleUntil(() -> notes.noteAdapter.otherItemCount == 1);
        // The isNote parameter of "1" marks the get-mcq call as the request for the notes list.
        assertTrue(StandIn.server.requests().stream().anyMatch(r -> r.path.equals("get-mcq") && "1".equals(r.params.get("isNote"))));
        int row = McqSteps.rowOf(notes.noteAdapter.items, "10101");
        assertEquals("Gagarin flew in 1961", ((Mcq) notes.noteAdapter.items.get(row)).getNoteTxt());

        // The toolbar shows one Search item, which opens the search box and leaves the list as it is.
        android.view.Menu menu = notes.toolbar.getMenu();
        // Counting every visible Search item makes a duplicated item fail the test as well as a
        // missing one.
        int shown = 0;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && "Search".contentEquals(menu.getItem(i).getTitle())) {
                shown++;
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        assertEquals(1, shown);
        assertTrue(notes.getSearchView().isSearchOpen());
        ShadowLooper.idleMainLooper();
        // Opening the search box alone must not filter the list.
        assertEquals(1, notes.noteAdapter.otherItemCount);

        // onQueryTextChange is called directly: "Gagarin" keeps the one note, "zzz" empties the
        // list and switches the footer type, and the empty query brings the row back.
        notes.onQueryTextChange("Gagarin");
        StandIn.idleUntil(() -> notes.noteAdapter.otherItemCount == 1);
        notes.onQueryTextChange("zzz");
        StandIn.idleUntil(() -> notes.noteAdapter.otherItemCount == 0 && notes.noteAdapter.footerType == 4);
        notes.onQueryTextChange("");
        StandIn.idleUntil(() -> notes.noteAdapter.otherItemCount == 1);

        // The row is looked up afresh because the searches rebuilt items.
        McqSteps.tapRow(notes.binding.listView, McqSteps.rowOf(notes.noteAdapter.items, "10101"));
        Intent quiz = shadowOf(notes).getNextStartedActivity();
        assertEquals(McqActivity.class.getName(), quiz.getComponent().getClassName());
        // subjectId 101 and mcqId 10101 make the player open on the noted question.
        assertEquals("101", quiz.getStringExtra("subjectId"));
        assertEquals("10101", quiz.getStringExtra("mcqId"));
    }

    /** Opens the note screen on The Solar System's first question, as the quiz player does. */
    private static AddNoteActivity openNote(String noteId, String text) {
        // noteId may be null, meaning a new note; noteTxt carries the note's current text, as the
        // player passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNoteActivity.class)
                .putExtra("noteId", noteId).putExtra("subjectId", "101").putExtra("mcqId", "10101").putExtra("noteTxt", text);
        return Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
    }
}
