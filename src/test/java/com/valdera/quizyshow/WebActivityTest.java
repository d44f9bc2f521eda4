package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.util.AppHelper;
import com.valdera.comp.BActivity;
import server.Store;

/** The in-app browser (WebActivity): a site or page by id, a direct address, its menu and bar. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    // The tests below set the connection state; the next test in this sandbox gets it back.
    private final boolean isOnline = BActivity.isOnline;

    @After
    public void restoreConnectionState() {
        BActivity.isOnline = isOnline;
    }

    private static ActivityController<WebActivity> start(String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(extra, value);
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    private static WebActivity open(String extra, String value) {
        WebActivity web = start(extra, value).get();
        StandIn.idleUntil(() -> loaded(web) != null);
        return web;
    }

    private static String loaded(WebActivity web) {
        return shadowOf(web.binding.webView).getLastLoadedUrl();
    }

    private static List<Store.Request> requests(String email, String path) {
        String userId = StandIn.server.user(email).id;
        return StandIn.server.requests().stream()
                .filter(r -> userId.equals(r.userId) && r.path.equals(path)).collect(Collectors.toList());
    }

    @Test
    public void aSiteOpensWithTheInfoTheServerGivesAndIsKept() {
        String email = "web-open@example.com";
        StandIn.onboardedUser(email);

        WebActivity web = open("webId", "604");

        assertEquals("https://en.wikipedia.org/wiki/Geography", loaded(web));
        assertEquals("604", requests(email, "get-web").get(0).params.get("webIds"));
        assertEquals("World Geography", AppHelper.queryString("select name from tbl_web where web_id=604"));
        // The next opening reads the kept site.
        assertEquals("https://en.wikipedia.org/wiki/Geography", loaded(open("webId", "604")));
        assertEquals(1, requests(email, "get-web").size());
    }

    @Test
    public void aPageOpensByItsIdAndTheTimeSpentIsSavedOnPause() throws InterruptedException {
        String email = "web-time@example.com";
        StandIn.onboardedUser(email);
        ActivityController<WebActivity> controller = start("pageId", "60201");
        StandIn.idleUntil(() -> loaded(controller.get()) != null);
        assertEquals("https://en.wikipedia.org/wiki/Human_skeleton", loaded(controller.get()));

        // Time is counted in whole seconds.
        Thread.sleep(1100);
        controller.pause();

        String userId = StandIn.server.user(email).id;
        StandIn.idleUntil(() -> AppHelper.queryInt("select count(*) from tbl_web_time_spent where user_id=?", userId) > 0);
        assertEquals("602 60201 https://en.wikipedia.org/wiki/Human_skeleton", AppHelper.queryString(
                "select web_id||' '||page_id||' '||web_url from tbl_web_time_spent where user_id=?", userId));
        assertTrue(AppHelper.queryInt("select time_spent from tbl_web_time_spent where user_id=?", userId) >= 1);
        assertTrue(BActivity.userProfile.getWebTimeSpent() >= 1);
    }

    @Test
    public void onlyHttpAndHttpsAddressesAreOpened() {
        String email = "web-scheme@example.com";
        StandIn.onboardedUser(email);
        assertEquals("https://www.trivia-portal.example/terms_conditions.html",
                loaded(start("webUrl", "https://www.trivia-portal.example/terms_conditions.html").get()));
        assertEquals(0, requests(email, "get-web").size());

        WebActivity refused = start("webUrl", "file:///data/data/com.valdera.quizyshow/shared_prefs/profile.xml").get();

        StandIn.idleUntil(() -> refused.binding.cardView.getVisibility() == View.VISIBLE);
        assertNull(loaded(refused));
        assertEquals(refused.getString(R.string.label_error), refused.binding.titleView.getText().toString());
    }

    @Test
    public void anUnknownSiteShowsThatNoneIsAvailable() {
        StandIn.onboardedUser("web-unknown@example.com");

        WebActivity web = start("webId", "999").get();

        StandIn.idleUntil(() -> web.binding.cardView.getVisibility() == View.VISIBLE);
        assertNull(loaded(web));
        assertEquals(web.getString(R.string.no_course_available), web.binding.titleView.getText().toString());
    }

    @Test
    public void backForwardAndReloadWorkTheWebViewAndBackLeavesAtTheFirstPage() {
        StandIn.onboardedUser("web-nav@example.com");
        WebActivity web = open("webUrl", "https://en.wikipedia.org/wiki/Heart");
        // The pages the user went through, as the WebView keeps them.
        shadowOf(web.binding.webView).pushEntryToHistory("https://en.wikipedia.org/wiki/Heart");
        shadowOf(web.binding.webView).pushEntryToHistory("https://en.wikipedia.org/wiki/Blood");
        ViewGroup bar = web.findViewById(R.id.capture_hidden_layout);

        shadowOf(web).clickMenuItem(R.id.mnuBack);
        bar.getChildAt(1).performClick();
        shadowOf(web).clickMenuItem(R.id.mnuReload);

        assertEquals(1, shadowOf(web.binding.webView).getGoBackInvocations());
        assertEquals(1, shadowOf(web.binding.webView).getGoForwardInvocations());
        assertEquals(1, shadowOf(web.binding.webView).getReloadInvocations());
        shadowOf(web.binding.webView).setCanGoBack(false);
        shadowOf(web).clickMenuItem(R.id.mnuBack);
        // Back at the first page leaves the screen (for home, unless home is still open).
        assertTrue(web.isFinishing());
    }

    @Test
    public void theTextSizeIsSavedAndUsedByTheNextPage() {
        StandIn.onboardedUser("web-font@example.com");
        WebActivity web = open("webUrl", "https://en.wikipedia.org/wiki/Heart");

        shadowOf(web).clickMenuItem(R.id.mnuFont);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.zoomInBtn).performClick();

        assertEquals("110%", ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        assertEquals(110, web.binding.webView.getSettings().getTextZoom());
        assertEquals(110, open("webUrl", "https://en.wikipedia.org/wiki/Sun").binding.webView.getSettings().getTextZoom());
    }

    @Test
    public void aDownloadIsQueuedUnderTheTypedName() {
        StandIn.onboardedUser("web-download@example.com");
        WebActivity web = open("webUrl", "https://en.wikipedia.org/wiki/Heart");

        // The WebView hands a file link to its download listener.
        shadowOf(web.binding.webView).getDownloadListener().onDownloadStart("https://example.org/files/notes.pdf",
                "QuizyShow", "attachment; filename=notes.pdf", "application/pdf", 2048);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("heart notes");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        DownloadManager downloads = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("heart notes.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getTitle().toString());
        assertEquals("https://example.org/files/notes.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(web.getString(R.string.label_downloading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingIsRefusedOfflineAndReportedToTheServerOnline() {
        String email = "web-share@example.com";
        StandIn.onboardedUser(email);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        WebActivity web = open("pageId", "60202");

        // isOnline is the connection state MainActivity's network monitor keeps.
        BActivity.isOnline = false;
        shadowOf(web).clickMenuItem(R.id.mnuShare);
        assertEquals(web.getString(R.string.label_for_premium), ShadowToast.getTextOfLatestToast());

        BActivity.isOnline = true;
        shadowOf(web).clickMenuItem(R.id.mnuShare);
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleUntil(() -> !requests(email, "set-user-share-web").isEmpty());

        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(web.savedUrl));
        Map<String, String> share = requests(email, "set-user-share-web").get(0).params;
        assertEquals("602 60202 https://en.wikipedia.org/wiki/Heart", share.get("webId") + " " + share.get("pageId") + " " + share.get("webUrl"));
        assertEquals(web.savedUrl, share.get("shortLink"));
    }
}
