/*
 * Drives the PDF book screens end to end under Robolectric and checks what each step leaves
 * behind: rows in the app's local database (read with AppHelper.queryString), records the StandIn
 * server keeps per user, and the stored profile. Each test first makes an onboarded user, so the
 * screens open without a sign-in, then builds the activity it needs, often through openBook.
 * Background work is awaited with StandIn.idleUntil before any assertion. Results between
 * activities are handed over by hand through the shadows, and the started intents are read back
 * with next.
 */
package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.mcq.ui.PdfListFragment;
import app.util.AppHelper;
import com.valdera.network.pojo.BookSection;
import com.valdera.utils.AppUtils;
import server.Store;

/**
 * Browsing and reading PDF books against the server stand-in: the PDF tab, a category's book list
 * (PdfListActivity), the reader (PdfActivity) with its menu, and the section list (PdfPageActivity).
 * The seed's category "Study Guides" (11) holds "General Knowledge Companion" (501, book.pdf, with a
 * password and six one-page sections) in the group "Revision notes", and "Past Papers Pack" (502),
 * whose file the server does not have, in "Past papers".
 */
@RunWith(RobolectricTestRunner.class)
public class PdfBooksTest {

    @Test
    public void pdfTabShowsTheCategoriesAndACategoryOpensItsBookList() {
        StandIn.onboardedUser("tab@pdf.test");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PdfListFragment tab = pdfTab(main);
        // The tab fills its category list only after a load, so the count must be above zero
        // before a row can be found and tapped.
        StandIn.idleUntil(() -> tab.mainAdapter.otherItemCount > 0);

        // The category name is read from the local table, which shows the server's categories were
        // stored on the device before the tab drew them.
        assertEquals("Study Guides", AppHelper.queryString("select name from tbl_pdf_parent where parent_id='11'"));
        clickText(tab.binding.listOne, "Study Guides");
        Intent list = next(main);
        assertEquals(PdfListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("11", list.getStringExtra("parentId"));
    }

    @Test
    public void aBookReadShowsInTheTabsTopRowAndOpensFromThere() {
        StandIn.onboardedUser("recent@pdf.test");
        // Pausing the reader is what records the reading, and the wait for use_count 1 must end
        // before MainActivity is built, or its top row could still be empty.
        openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501")).pause();
        StandIn.idleUntil(() -> "1".equals(AppHelper.queryString("select use_count from tbl_pdf where pdf_id='501'")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PdfListFragment tab = pdfTab(main);
        // The tab's top row comes from subAdapter, and listTwo is the view that shows it.
        StandIn.idleUntil(() -> tab.subAdapter.items.size() > 0);
        clickText(tab.binding.listTwo, "General Knowledge Companion");
        Intent open = next(main);
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("501", open.getStringExtra("pdfId"));
    }

    @Test
    public void bookListShowsItsGroupsAndTheBooksOfTheChosenGroup() {
        StandIn.onboardedUser("groups@pdf.test");
        PdfListActivity list = Robolectric.buildActivity(PdfListActivity.class,
                new Intent(app(), PdfListActivity.class).putExtra("parentId", "11")).setup().get();
        // The book list loads its rows in the background, so texts are read only once the adapter
        // holds some.
        StandIn.idleUntil(() -> list.pdfAdapter.otherItemCount > 0);
        List<String> shown = StandIn.visibleTexts(list);
        assertTrue(shown.containsAll(List.of("Revision notes", "Past papers", "General Knowledge Companion")));
        // Before a group is tapped, the companion shows but the past-papers book does not, so the
        // list holds one group's books at a time.
        assertFalse(shown.contains("Past Papers Pack"));

        clickText(list.binding.toolbarBinding.groupList, "Past papers");
        StandIn.idleUntil(() -> StandIn.visibleTexts(list).contains("Past Papers Pack"));
        assertFalse(StandIn.visibleTexts(list).contains("General Knowledge Companion"));
        // The group tap makes a new get-user-pdf request, and its groupIds parameter is the only
        // sign of which group was asked for.
        assertEquals("5", lastRequest("groups@pdf.test", "get-user-pdf").get("groupIds"));

        clickText(list.binding.listView, "Past Papers Pack");
        Intent open = next(list);
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("502", open.getStringExtra("pdfId"));
    }

    @Test
    public void searchFindsABookAndASearchWithoutResultsSaysSo() {
        StandIn.onboardedUser("search@pdf.test");
        // The showSearch extra is what makes getSearchView usable here. Without it the search
        // calls below have nothing to act on.
        PdfListActivity list = Robolectric.buildActivity(PdfListActivity.class, new Intent(app(), PdfListActivity.class)
                .putExtra("parentId", "11").putExtra("showSearch", true)).setup().get();
        // Passing true submits the query, which starts the load, rather than only typing it.
        list.getSearchView().setQuery("companion", true);
        StandIn.idleUntil(() -> list.pdfAdapter.otherItemCount > 0);
        assertTrue(StandIn.visibleTexts(list).contains("General Knowledge Companion"));

        list.getSearchView().setQuery("zzz", true);
        // An empty search shows this message in the list and leaves the adapter with no items,
        // both checked below.
        String nothing = list.getString(R.string.error_category_not_found);
        StandIn.idleUntil(() -> StandIn.visibleTexts(list).contains(nothing));
        assertEquals(0, list.pdfAdapter.otherItemCount);
        assertEquals("zzz", lastRequest("search@pdf.test", "get-user-pdf").get("search"));
    }

    @Test
    public void readingABookDownloadsItOpensItWithItsPasswordAndSavesTheReadingOnPause() {
        StandIn.onboardedUser("read@pdf.test");
        // The controller is kept, not just the activity, so the test can pause the reader later.
        ActivityController<PdfActivity> controller = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501"));
        PdfActivity book = controller.get();

        assertEquals(View.VISIBLE, book.binding.pdfView.getVisibility());
        assertTrue(StandIn.visibleTexts(book).containsAll(List.of("General Knowledge Companion", "The Sun and its family")));
        // tbl_file maps the book's URL to a local path, and a non-empty file there shows the
        // download finished.
        String path = AppHelper.queryString("select file_path from tbl_file where url=?", book.pdfInfo.getPdfUrl());
        assertTrue(new File(path).length() > 0);
        // All six sections of the book are saved locally once it opens.
        assertEquals("6", AppHelper.queryString("select count(*) from tbl_pdf_page where pdf_id='501'"));
        // Opening the book also tells the server, which records the book id in the user's pdfs.
        assertTrue(StandIn.server.user("read@pdf.test").pdfs.contains("501"));

        // The reading time is counted in whole seconds of the wall clock.
        sleep(1100);
        controller.pause();
        // The time row is written after the pause in the background, so the page checks wait for
        // it to exist.
        StandIn.idleUntil(() -> AppHelper.queryString("select time_spent from tbl_pdf_time_spent where pdf_id='501'") != null);
        // The time row and the book's last page both hold the section of the page the reader
        // opened on.
        assertEquals("50101", AppHelper.queryString("select page_id from tbl_pdf_time_spent where pdf_id='501'"));
        assertEquals("50101", AppHelper.queryString("select last_page_id from tbl_pdf where pdf_id='501'"));
    }

    @Test
    public void aSectionReadMovesTheSeenProgressOfTheBookAndTheSection() {
        StandIn.onboardedUser("progress@pdf.test");
        PdfActivity book = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501")).get();
        // A second after the page shows, it counts as seen: one section of six, and all of the first.
        StandIn.idleUntil(() -> "16".equals(AppHelper.queryString("select seen_progress from tbl_pdf where pdf_id='501'")));
        PdfListActivity list = Robolectric.buildActivity(PdfListActivity.class,
                new Intent(app(), PdfListActivity.class).putExtra("parentId", "11")).setup().get();
        // The book list shows the same progress as a percent, which shows it reads the saved
        // seen_progress.
        StandIn.idleUntil(() -> StandIn.visibleTexts(list).contains("16%"));

        // The help card starts the section list for a result, and the intent taken from the shadow
        // is what builds it.
        book.binding.helpCard.performClick();
        PdfPageActivity sections = Robolectric.buildActivity(PdfPageActivity.class, shadowOf(book).getNextStartedActivityForResult().intent).setup().get();
        // The first section, the only one read, shows 100% in the section list.
        StandIn.idleUntil(() -> StandIn.visibleTexts(sections).containsAll(List.of("The Sun and its family", "100%")));
    }

    @Test
    public void aDeepLinkOpensTheBookAtItsPage() {
        StandIn.onboardedUser("link@pdf.test");
        // The link's query carries the book and the page, and setClass sends it straight to the
        // reader.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.sample.example/pdf?pdfId=501&pageNo=2"))
                .setClass(app(), PdfActivity.class);
        PdfActivity book = openBook(link).get();

        // The reader opens at the page given as pageNo, 2 here, not at the first page.
        assertEquals(2, book.binding.pdfView.getCurrentPage());
        // The title shown follows the page, so the section of page 2 is named on screen.
        StandIn.idleUntil(() -> StandIn.visibleTexts(book).contains("Organs and systems"));
    }

    @Test
    public void theSectionListSearchesTheBooksSectionsAndJumpsToTheChosenOne() {
        StandIn.onboardedUser("sections@pdf.test");
        PdfActivity book = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501")).get();
        book.binding.helpCard.performClick();
        ShadowActivity.IntentForResult request = shadowOf(book).getNextStartedActivityForResult();
        // The reader asks for the section list with request code 1, and the result below must come
        // back under the same intent.
        assertEquals(1, request.requestCode);

        PdfPageActivity sections = Robolectric.buildActivity(PdfPageActivity.class, request.intent).setup().get();
        // pageAdapter is reached through the class, not the instance, because it is a static
        // field. The wait ends when all six sections are in it.
        StandIn.idleUntil(() -> PdfPageActivity.pageAdapter.otherItemCount == 6);
        sections.getSearchView().setQuery("ocean", true);
        // The search "ocean" leaves exactly one of the six sections.
        StandIn.idleUntil(() -> PdfPageActivity.pageAdapter.otherItemCount == 1);
        assertEquals("Continents and oceans", ((BookSection) PdfPageActivity.pageAdapter.items.get(0)).getName());
        // This list takes its clicks from touches, so a performClick on the row would not choose
        // it.
        tapRow(sections.binding.listView, 0);
        // Choosing a section closes the list at once, leaving its result intent on the shadow.
        assertTrue(sections.isFinishing());

        // Robolectric does not pass a result between activities built apart, so the test delivers
        // the list's result to the reader itself.
        shadowOf(book).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(sections).getResultIntent());
        // The chosen section begins on page 4, and the reader moves there after the result
        // arrives.
        StandIn.idleUntil(() -> book.binding.pdfView.getCurrentPage() == 4);
        assertEquals("Continents and oceans", book.currentPage.getName());
        book.onBackPressed();
        // Leaving the reader clears the static section adapter.
        assertNull(PdfPageActivity.pageAdapter);
    }

    @Test
    public void ratingTheBookSendsTheStarsAndTheComment() {
        StandIn.onboardedUser("rate@pdf.test");
        PdfActivity book = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501")).get();
        // The rate item opens an AlertDialog, whose rating bar and comment field sit on the
        // reader's ratingDialogBinding.
        shadowOf(book).clickMenuItem(R.id.rate_pdf);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        book.ratingDialogBinding.ratingBar.setRating(4f);
        book.ratingDialogBinding.commentEdit.setText("Clear notes");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The review is sent in the background, so the wait is for the server to hold one for book
        // 501.
        StandIn.idleUntil(() -> StandIn.server.user("rate@pdf.test").pdfReviews.containsKey("501"));
        Store.Review review = StandIn.server.user("rate@pdf.test").pdfReviews.get("501");
        assertEquals(4f, review.rating, 0f);
        assertEquals("Clear notes", review.comment);
        // The comment is also written into the local book row, checked only after the server has
        // it.
        StandIn.idleUntil(() -> "Clear notes".equals(AppHelper.queryString("select comment from tbl_pdf where pdf_id='501'")));
    }

    @Test
    public void reportingAPageSendsTheTextWithTheSectionAndPage() {
        StandIn.onboardedUser("report@pdf.test");
        PdfActivity book = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501")).get();
        // This menu item opens the page report dialog, whose text field is found by searching its
        // views.
        shadowOf(book).clickMenuItem(R.id.action_versions);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("Typo in the first line");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        StandIn.idleUntil(() -> !StandIn.server.user("report@pdf.test").bugReports.isEmpty());
        Map<String, String> report = StandIn.server.user("report@pdf.test").bugReports.get(0);
        assertEquals("501", report.get("pdfId"));
        assertEquals("50101", report.get("pageId"));
        // The report carries the page the reader shows, which is page 0 when the book has just
        // been opened, with the id of that page's section.
        assertEquals("0", report.get("pageNo"));
        assertEquals("Typo in the first line", report.get("bugTxt"));
        // The thank-you toast comes after the server answers, so the test waits for it.
        StandIn.idleUntil(() -> book.getString(R.string.msg_bug_submit).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void infoShowsTheBooksNotes() {
        StandIn.onboardedUser("info@pdf.test");
        PdfActivity book = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501")).get();
        shadowOf(book).clickMenuItem(R.id.infoButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The info dialog's message is exactly the book's info text, nothing added.
        assertEquals(book.pdfInfo.getInfo(), message.getText().toString());
    }

    @Test
    public void supportOpensTheQuizOfTheBooksSubject() {
        StandIn.onboardedUser("support@pdf.test");
        PdfActivity book = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501")).get();
        shadowOf(book).clickMenuItem(R.id.support_button);
        Intent quiz = next(book);
        assertEquals(McqActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz is opened for the subject the book belongs to, passed as subjectId.
        assertEquals("101", quiz.getStringExtra("subjectId"));
    }

    @Test
    public void sharingIsRefusedWhileOffline() {
        StandIn.onboardedUser("offline@pdf.test");
        PdfActivity book = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501")).get();
        shadowOf(book).clickMenuItem(R.id.shareButton);

        assertEquals(book.getString(R.string.alert_ads_download_pdf_message), ShadowToast.getTextOfLatestToast());
        // Nothing was saved for sharing, and the server records no share.
        assertTrue(AppUtils.isAnyBlank(book.filePath));
        assertTrue(StandIn.server.user("offline@pdf.test").shares.isEmpty());
    }

    @Test
    public void sharingOnlineSharesTheLinkAndTellsTheServer() {
        StandIn.onboardedUser("share@pdf.test");
        // Notifications, location and images were allowed before, so neither the home screen nor
        // the share asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES);
        // Building the home screen is done first so that network callbacks are registered. Each is
        // then told the active network is available.
        Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        PdfActivity book = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501")).get();
        shadowOf(book).clickMenuItem(R.id.shareButton);
        // The share builds its link before the dialog appears, so the test waits for a showing
        // AlertDialog before pressing its positive button.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        StandIn.idleUntil(() -> !StandIn.server.user("share@pdf.test").shares.isEmpty());
        Map<String, String> share = StandIn.server.user("share@pdf.test").shares.get(0);
        assertEquals("501", share.get("pdfId"));
        // The short link is made by the Firebase Dynamic Links service under the app's page.link
        // domain.
        assertTrue(share.get("shortLink").startsWith("https://quizyshow.page.link/"));
        // Confirming the share starts the system chooser, whose intent is ACTION_CHOOSER.
        Intent chooser = next(book);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void nightModeIsKeptInTheProfile() {
        StandIn.onboardedUser("night@pdf.test");
        ActivityController<PdfActivity> controller = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "501"));
        PdfActivity book = controller.get();
        // The start value comes from the profile, so the test checks a flip either way, not a
        // fixed value.
        boolean before = book.nightMode;
        shadowOf(book).clickMenuItem(R.id.night_mode);
        assertEquals(!before, book.optionsMenu.findItem(R.id.night_mode).isChecked());

        // The night mode choice reaches the stored profile only after the pause.
        controller.pause();
        StandIn.idleUntil(() -> AppUtils.loadProfile(book).isNightModePdf() != before);
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndKeepsNoFile() {
        StandIn.onboardedUser("fails@pdf.test");
        // The server has no file for book 502, so the download fails.
        PdfActivity book = openBook(new Intent(app(), PdfActivity.class).putExtra("pdfId", "502")).get();

        assertEquals(View.VISIBLE, book.binding.errorCard.getVisibility());
        assertEquals(book.getString(R.string.error_offline), book.binding.errorText.getText().toString());
        // A failed download leaves no tbl_file row at all and no file on disk.
        assertNull(AppHelper.queryString("select file_path from tbl_file"));
        assertFalse(book.pdfFile.exists());
    }

    // Helpers

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the reader and waits until the book is on screen or its error is. */
    private static ActivityController<PdfActivity> openBook(Intent intent) {
        // setup runs the reader through create, start and resume, which starts the download and
        // the first load.
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        PdfActivity book = controller.get();
        // The wait ends on either outcome, so each caller checks which one happened, as
        // aFailedDownloadShowsTheErrorAndKeepsNoFile does with errorCard.
        StandIn.idleUntil(() -> !book.cacheValid || book.binding.errorCard.getVisibility() == View.VISIBLE);
        return controller;
    }

    /** Switches the home screen to its books tab, as a tap on the bottom bar does. */
    private static PdfListFragment pdfTab(MainActivity main) {
        // The bottom bar tap is only made once the PDF fragment exists in the fragment manager.
        StandIn.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PdfListFragment));
        clickText(main.binding.toolbarBinding.bottomNavigation, "Books");
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PdfListFragment) {
                return (PdfListFragment) fragment;
            }
        }
        // Reached only if no PDF fragment is present after the tab tap.
        throw new AssertionError("no PDF tab");
    }

    /**
     * Unlike a search for the first start, this takes the one intent the shadow hands out first
     * and leaves any others queued.
     */
    private static Intent next(Activity activity) {
        StandIn.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The keys of the user's last request to path. */
    private static Map<String, String> lastRequest(String email, String path) {
        // Requests are matched by the user's server id, since several users share the one StandIn
        // server.
        String userId = StandIn.server.user(email).id;
        List<Store.Request> sent = StandIn.server.requests().stream()
                .filter(r -> r.path.equals(path) && r.userId.equals(userId)).collect(Collectors.toList());
        // With no matching request the list is empty and get(-1) throws, which fails the test.
        return sent.get(sent.size() - 1).params;
    }

    /** Taps the row or button that shows the text, as a finger on it would. */
    private static void clickText(View root, String text) {
        // The lists lay out new rows on the next frames, and ignore taps in their first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return StandIn.find(root, text) != null;
        });
        View view = StandIn.find(root, text);
        // The text often sits in a child of the clickable row, so the walk goes up to the first
        // ancestor with a click listener. If none has one, the walk leaves the views and throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps a row of a list that takes its taps from touches. */
    private static void tapRow(RecyclerView list, int position) {
        // The list lays out its new rows on the next frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // findViewHolderForAdapterPosition returns null for a row not laid out, so the one-second
        // idle above must come first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The touch lands at the row's centre: a row at left 0 and 1080 wide gives x = 540.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // ACTION_UP 50 ms after ACTION_DOWN at the same point reads as a short tap, not a long
        // press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void sleep(long millis) {
        try {
            // A real sleep, since the reading time is measured with the wall clock, which idling
            // the looper does not move.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting it go on with less than the needed
            // time.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first, in child order, so the first EditText under root is returned. null when there
     * is none.
     */
    private static EditText editText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
