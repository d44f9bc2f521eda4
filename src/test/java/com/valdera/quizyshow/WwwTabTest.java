/*
 * Robolectric tests that drive the search tab of MainActivity and check its sites, pages and
 * server requests. home() builds the activity and idles until the tab's adapter holds two items
 * and a "SearchFragment" key is in the "cookies" preferences. The tests then read three things:
 * the texts on screen, the "get-user-web" requests the server logged for the user, and rows in the
 * local tables through AppHelper. Opened screens are checked through the intents Robolectric
 * records. Clicks are spaced 600 ms apart on the clock so that the lists' half-second tap guard
 * does not swallow them.
 */
package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import app.mcq.ui.SearchFragment;
import app.util.AppHelper;
import server.Store;

/** The WWW tab of the home screen (SearchFragment): the sites of the user's goals and their pages. */
@RunWith(RobolectricTestRunner.class)
public class WwwTabTest {

    /** Home for a returning user, once the WWW tab has listed its sites and asked the server to its end. */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All four conditions must hold together. The pager and tab adapter are null until the
        // activity has set them up, so they are checked first, before their fields are read.
        StandIn.idleUntil(() -> main.pagerAdapter != null && tab(main).adapter != null
                && tab(main).adapter.otherItemCount == 2 && main.getSharedPreferences("cookies", 0).contains("SearchFragment"));
        return main;
    }

    private static SearchFragment tab(MainActivity main) {
        // The stream's get() throws NoSuchElementException if the pager holds no SearchFragment,
        // which fails the test early.
        return (SearchFragment) main.pagerAdapter.fragments.stream().filter(f -> f instanceof SearchFragment).findFirst().get();
    }

    private static List<Store.Request> webRequests(String email) {
        // Keeps the server's request order, so index 0 of the result is the user's first web
        // request.
        String userId = StandIn.server.user(email).id;
        return StandIn.server.requests().stream()
                .filter(r -> userId.equals(r.userId) && r.path.equals("get-user-web")).collect(Collectors.toList());
    }

    /** The row of the list (or popup) that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Only the rows the list has laid out as children are searched, so a row scrolled out of
        // view is not found and causes the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean holds(View view, String text) {
        return StandIn.find(view, text) != null;
    }

    /** A finger tap on a row; lists ignore a second tap within half a second. */
    private static void tap(RecyclerView list, View row) {
        // Moves the clock 600 ms on, past the 500 ms window, so this tap is not taken as a second
        // one.
        SystemClock.sleep(600);
        long now = SystemClock.uptimeMillis();
        // getLeft and getTop are in the list's own coordinates, so a point 5 px inside the row's
        // corner lands on that row. The UP event 50 ms later completes a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        // Runs the click handling that the touch posted, so that the started activity can be read
        // right after this call.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theTabListsTheSitesOfTheGoalsKeepsThemAndOpensOne() {
        String email = "www-list@example.com";
        StandIn.onboardedUser(email);
        MainActivity main = home();

        List<String> texts = StandIn.visibleTexts(main);
        assertTrue(texts.containsAll(List.of("The Solar System", "The Human Body")));
        assertFalse(texts.contains("World History"));
        // The first web request must carry the user's goal ids as "11".
        assertEquals("11", webRequests(email).get(0).params.get("userSubCatIds"));
        // The sites and their pages are kept locally: two sites in language 1 and five pages
        // between them.
        assertEquals(2, AppHelper.queryInt("select count(*) from tbl_web where web_id in (601, 602) and lang_id=1"));
        assertEquals(5, AppHelper.queryInt("select count(*) from tbl_web_page where web_id in (601, 602)"));

        // Spaces this click from any earlier one, as tap() does.
        SystemClock.sleep(600);
        row(tab(main).binding.recyclerView, "The Solar System").performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("601", opened.getStringExtra("webId"));
    }

    @Test
    public void aSecondVisitListsTheKeptSitesWithoutAskingUntilTheRefreshIsDue() throws InterruptedException {
        String email = "www-again@example.com";
        StandIn.onboardedUser(email);
        home();
        // The number of requests made on the first visit, which the second visit must not raise.
        int asked = webRequests(email).size();

        MainActivity again = home();
        // Waits in real time, then runs queued main-thread work, so that a request the second
        // visit might send would have been logged before the count is compared.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertTrue(StandIn.visibleTexts(again).containsAll(List.of("The Solar System", "The Human Body")));
        assertEquals(asked, webRequests(email).size());
    }

    @Test
    public void searchFindsASiteByItsPageNamesAndAsksTheServer() {
        String email = "www-search@example.com";
        StandIn.onboardedUser(email);
        MainActivity main = home();
        // The bottom bar's Web tab, then the toolbar's search.
        View webTab = StandIn.find(main.getWindow().getDecorView(), "Web");
        // The "Web" label itself is not clickable, so the loop climbs to the nearest clickable
        // ancestor.
        while (!webTab.isClickable()) {
            webTab = (View) webTab.getParent();
        }
        webTab.performClick();
        SearchFragment tab = tab(main);

        main.getSearchView().showSearch(false);
        main.getSearchView().setQuery("heart", false);

        // The search must reach the server as a "search" parameter before the narrowed list is
        // checked.
        StandIn.idleUntil(() -> webRequests(email).stream().anyMatch(r -> "heart".equals(r.params.get("search"))));
        StandIn.idleUntil(() -> tab.adapter.otherItemCount == 1);
        // The row that is left must also show the text "1".
        assertTrue(holds(row(tab.binding.recyclerView, "The Human Body"), "1"));
    }

    @Test
    public void aSiteOpensIntoItsPagesWhichOpenByIdOrByTheirAction() {
        String email = "www-pages@example.com";
        StandIn.onboardedUser(email);
        MainActivity main = home();

        SystemClock.sleep(600);
        // Clicking the row's page icon opens the site's pages in the activity's popup window, not
        // a new screen.
        row(tab(main).binding.recyclerView, "The Human Body").findViewById(R.id.page_icon).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.popupWindow.isShowing());
        RecyclerView pages = main.popupRecycler;

        tap(pages, row(pages, "Heart"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // A page is opened in WebActivity by its id.
        assertEquals("60202", page.getStringExtra("pageId"));

        tap(pages, row(pages, "Anatomy atlas app"));
        Intent app = shadowOf(main).getNextStartedActivity();
        // A page with an action opens a VIEW intent on the store link.
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.anatomy", app.getDataString());
        // The opening is recorded as one second on the page, and the page counts as used.
        String userId = StandIn.server.user(email).id;
        StandIn.idleUntil(() -> AppHelper.queryInt("select count(*) from tbl_web_time_spent where user_id=?", userId) == 1);
        // The row joins web id, page id and seconds: site 602, page 60203, 1 second.
        assertEquals("602 60203 1", AppHelper.queryString(
                "select web_id||' '||page_id||' '||time_spent from tbl_web_time_spent where user_id=?", userId));
        assertEquals(0, AppHelper.queryInt("select is_new from tbl_web_page where id=60203"));
    }
}
