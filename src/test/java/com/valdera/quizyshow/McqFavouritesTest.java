/*
 * Robolectric tests of FavoriteMcqActivity, which lists questions bookmarked in the player and
 * bookmarks held in the user's server profile. A test adds favourite ids to StandIn.server for the
 * user and signs in again so the stored profile includes them, then opens the list and waits on
 * the adapter's row count. The checks cover the get-mcq request sent to the server, the intent
 * opened by a row, reloading on resume, the search and the subject filter menu.
 */
package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.valdera.network.pojo.Mcq;

import app.util.AppHelper;

/** The bookmarked questions (FavoriteMcqActivity): from the player and from the server. */
@RunWith(RobolectricTestRunner.class)
public class McqFavouritesTest {
    @Test
    public void bookmarksFromHereAndElsewhereAreListedAndOpenTheirQuestion() {
        StandIn.onboardedUser("favourites@mcq.test");
        // A question bookmarked on another device: the profile this device stores counts it.
        StandIn.server.user("favourites@mcq.test").favourites.add("10302");
        StandIn.onboardedUser("favourites@mcq.test");
        McqActivity quiz = McqSteps.openSolarSystem();
        // The bookmark button in the Solar System player sets is_favorite for question 10101, and
        // the test waits for that before opening the list.
        quiz.findViewById(R.id.mcq_bookmark_button).performClick();
        StandIn.idleUntil(() -> "1".equals(McqSteps.dbValue("select is_favorite from tbl_mcq where mcq_id='10101'")));

        ActivityController<FavoriteMcqActivity> controller = Robolectric.buildActivity(FavoriteMcqActivity.class).setup();
        FavoriteMcqActivity favourites = controller.get();
        // Two rows are expected: the local bookmark 10101 and the server bookmark 10302.
        StandIn.idleUntil(() -> favourites.adapter.otherItemCount == 2);
        // The local bookmark's id is sent as existIds in a get-mcq request with isFavorite 1.
        assertTrue(StandIn.server.requests().stream().anyMatch(r -> r.path.equals("get-mcq")
                && "1".equals(r.params.get("isFavorite")) && "10101".equals(r.params.get("existIds"))));
        assertEquals("What is the chemical symbol for sodium?", ((Mcq) favourites.adapter.items.get(McqSteps.rowOf(favourites.adapter.items, "10302"))).getQuiz());

        // rowOf looks the row up by question id, because the test does not fix the order of the
        // rows.
        McqSteps.tapRow(favourites.binding.listView, McqSteps.rowOf(favourites.adapter.items, "10302"));
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(McqActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("103", opened.getStringExtra("subjectId"));
        // The player is opened on the tapped question's subject and on that question itself.
        assertEquals("10302", opened.getStringExtra("mcqId"));

        // A bookmark taken off meanwhile leaves one row when the list comes back.
        AppHelper.execSqlSafely("update tbl_mcq set is_favorite=0 where mcq_id='10101'");
        // pause then resume makes the activity reload the list from the changed table.
        controller.pause().resume();
        StandIn.idleUntil(() -> favourites.adapter.otherItemCount == 1);
    }

    @Test
    public void bookmarksAreSearchedAndFilteredBySubject() {
        StandIn.onboardedUser("filter@mcq.test");
        StandIn.server.user("filter@mcq.test").favourites.add("10302");
        StandIn.server.user("filter@mcq.test").favourites.add("10102");
        StandIn.onboardedUser("filter@mcq.test");
        FavoriteMcqActivity favourites = Robolectric.buildActivity(FavoriteMcqActivity.class).setup().get();
        StandIn.idleUntil(() -> favourites.adapter.otherItemCount == 2);

        favourites.onQueryTextChange("zzz");
        // A query matching nothing leaves no rows and footerType 4, and the no_data text must
        // appear on screen.
        StandIn.idleUntil(() -> favourites.adapter.otherItemCount == 0 && favourites.adapter.footerType == 4);
        assertTrue(StandIn.visibleTexts(favourites).contains(favourites.getString(R.string.no_data)));
        // An empty query brings both bookmarks back.
        favourites.onQueryTextChange("");
        StandIn.idleUntil(() -> favourites.adapter.otherItemCount == 2);

        // The subject menu lists the subjects of the bookmarks; one of them narrows the list.
        StandIn.idleUntil(() -> favourites.optionsMenu.findItem(103) != null);
        // The menu item ids are subject ids, so item 103 keeps only the bookmarks of subject 103,
        // here 10302.
        favourites.onOptionsItemSelected(favourites.optionsMenu.findItem(103));
        StandIn.idleUntil(() -> favourites.adapter.otherItemCount == 1);
        McqSteps.rowOf(favourites.adapter.items, "10302");
    }
}
