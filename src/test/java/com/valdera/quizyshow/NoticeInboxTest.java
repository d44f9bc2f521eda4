/*
 * Feeds notices in as JSON data messages through one MyFirebaseMessagingService, then opens the
 * inbox screens and checks what they list, filter and open. push creates the service on first use
 * and keeps it in fcm, so all of a test's notices go through the same service, and stopService
 * destroys it after each test. Rows are found by title with position and tapped with tap, which
 * sends a down and up touch pair so that the list's gesture detector reads a tap. What is on
 * screen is read with texts or StandIn.visibleTexts, and the seen state is checked both at
 * StandIn.server and in tbl_notice.
 */
package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.NotificationData;
import com.valdera.services.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.binding.DrawerBinding;
import app.mcq.ui.NewsDetailFragment;
import app.util.AppHelper;

/**
 * The notices inbox (NoticeActivity, the last bottom tab of MainActivity), its near copy
 * NewsActivity, and the news article a news notice opens there (NewsDetailFragment). Notices come
 * in as pushes through MyFirebaseMessagingService, as they do on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeInboxTest {
    /**
     * The application context is used for system services such as the notification manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Null until the first push of a test.
     */
    private ServiceController<MyFirebaseMessagingService> fcm;

    @After
    public void stopService() {
        // A test that pushed nothing has no service to destroy.
        if (fcm != null) {
            fcm.destroy();
        }
    }

    @Test
    public void lastTabOpensTheInboxAndATapOpensTheNoticeScreen() {
        StandIn.onboardedUser("inbox@notice.test");
        // activityName names the screen that a tap on this notice opens; the second notice names
        // none.
        push("{'noticeId':'801','title':'Exam tips','message':'Three tips','langId':'1','shouldSave':1,'shouldSync':1,"
                + "'activityName':'com.valdera.quizyshow.ExamListActivity'}");
        push("{'noticeId':'802','title':'New questions','message':'Twelve more','langId':'1','shouldSave':1,'shouldSync':1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AHBottomNavigation tabs = (AHBottomNavigation) ((DrawerBinding) main.binding).toolbarBinding.bottomNavigation;
        // The last tab's index is the item count minus one; selecting it starts NoticeActivity,
        // and the inbox is built from that intent.
        tabs.setCurrentItem(tabs.getItemsCount() - 1);

        NoticeActivity inbox = Robolectric.buildActivity(NoticeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StandIn.idleUntil(() -> inbox.adapter.otherItemCount == 2);
        List<String> texts = StandIn.visibleTexts(inbox);
        // The header counts both notices under All, and both fall in the Today group.
        assertTrue(texts.toString(), texts.containsAll(List.of("2 notices (All)", "Today", "Exam tips", "New questions")));

        tap(inbox.binding.listView, position(inbox, "Exam tips"));
        Intent target = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ExamListActivity.class.getName(), target.getComponent().getClassName());
        // The opened screen gets the noticeId; the tap also marks 801 seen, both at the server and
        // in tbl_notice.
        assertEquals("801", target.getStringExtra("noticeId"));
        StandIn.idleUntil(() -> StandIn.server.user("inbox@notice.test").noticesSeen.contains("801")
                && "1".equals(AppHelper.queryString("select is_seen from tbl_notice where id=801")));
    }

    @Test
    public void categoryMenuSearchAndLanguageNarrowTheInbox() {
        StandIn.onboardedUser("filters@notice.test");
        // catId and catName become items of the inbox's category menu.
        push("{'noticeId':'811','title':'Rivers quiz','message':'Play','langId':'1','catId':'4','catName':'Quizzes','topicId':'0','shouldSave':1}");
        push("{'noticeId':'812','title':'App update','message':'New look','langId':'1','catId':'5','catName':'Updates','topicId':'0','shouldSave':1}");
        push("{'noticeId':'813','title':'Mountains quiz','message':'Play','langId':'1','catId':'4','catName':'Quizzes','topicId':'0','shouldSave':1}");
        // A topic notice in another language stays out of this user's inbox.
        push("{'noticeId':'814','title':'Quiz du jour','message':'Jouez','langId':'2','catId':'4','catName':'Quizzes','topicId':'7','shouldSave':1}");
        NoticeActivity inbox = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        // Menu items appear once the categories are read, so the wait also covers item 4 existing;
        // item ids match catId, as item 5 shows only the category-5 notice.
        StandIn.idleUntil(() -> inbox.adapter.otherItemCount == 3 && inbox.optionsMenu.findItem(4) != null);

        inbox.onOptionsItemSelected(inbox.optionsMenu.findItem(5));
        StandIn.idleUntil(() -> titles(inbox).equals(List.of("App update")));
        assertTrue(StandIn.visibleTexts(inbox).contains("1 notice (Updates)"));

        // Item 0 brings the category-4 notices back, so the search then covers both quizzes; sets
        // are compared because the order is not checked.
        inbox.onOptionsItemSelected(inbox.optionsMenu.findItem(0));
        inbox.getSearchView().setQuery("quiz", false);
        StandIn.idleUntil(() -> Set.copyOf(titles(inbox)).equals(Set.of("Mountains quiz", "Rivers quiz")));

        // NewsActivity, its near copy, searches the same notices from its own search item.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // NewsActivity lists the same three notices that the inbox does.
        StandIn.idleUntil(() -> news.newsAdapter.otherItemCount == 3);
        news.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(news.getSearchView().isSearchOpen());
        news.getSearchView().setQuery("mountains", false);
        StandIn.idleUntil(() -> news.newsAdapter.otherItemCount == 1 && StandIn.visibleTexts(news).contains("Mountains quiz"));
        news.getSearchView().setQuery("volcano", false);
        // A query that matches nothing shows the empty-list text.
        StandIn.idleUntil(() -> StandIn.visibleTexts(news).contains("No updates yet."));
    }

    @Test
    public void tapsWithoutAScreenOpenTheLinkOrShowTheMessage() {
        StandIn.onboardedUser("taps@notice.test");
        // action and uri make a tap start a VIEW intent on that uri instead of a screen of the
        // app.
        push("{'noticeId':'821','title':'Solar System','message':'Read more','langId':'1','shouldSave':1,"
                + "'action':'android.intent.action.VIEW','uri':'https://en.wikipedia.org/wiki/Solar_System'}");
        push("{'noticeId':'822','title':'Thank you','message':'For playing every day','langId':'1','shouldSave':1}");
        NoticeActivity inbox = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        StandIn.idleUntil(() -> inbox.adapter.otherItemCount == 2);

        tap(inbox.binding.listView, position(inbox, "Solar System"));
        Intent link = shadowOf(inbox).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Solar_System", link.getDataString());

        tap(inbox.binding.listView, position(inbox, "Thank you"));
        // A notice with neither a screen nor a link starts nothing; a dialog shows its title and
        // message instead, and the notice is still marked seen.
        assertNull(shadowOf(inbox).getNextStartedActivity());
        List<String> dialog = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
        assertTrue(dialog.toString(), dialog.containsAll(List.of("Thank you", "For playing every day")));
        StandIn.idleUntil(() -> "1".equals(AppHelper.queryString("select is_seen from tbl_notice where id=822")));
    }

    @Test
    public void newsNoticeOpensNewsActivityWithTheArticleRelatedMcqsAndMoreNews() {
        StandIn.onboardedUser("news@notice.test");
        // The MCQ tab of the home screen stores the user's MCQ subjects, which the article lists as related.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the MCQ tab has stored the subjects in tbl_mcq_parent, so the article has
        // related categories to list.
        StandIn.idleUntil(() -> !"0".equals(AppHelper.queryString("select count(*) from tbl_mcq_parent")));
        JsonObject article = new JsonObject();
        article.addProperty("title", "Five Solar System facts for your next quiz");
        article.addProperty("source_name", "Quiz Desk");
        article.addProperty("published_at", "2026-12-14 08:00:00");
        article.addProperty("content", "Venus is hotter than Mercury.");
        // newsJson is added after parsing, so the article travels as a JSON string inside the data
        // message.
        JsonObject notice = PushNoticeTest.data("{'noticeId':'831','title':'News','message':'Five Solar System facts','langId':'1',"
                + "'shouldSave':1,'activityName':'com.valdera.quizyshow.NewsActivity'}");
        notice.addProperty("newsJson", article.toString());
        push(notice.toString());
        // The notification is posted with tag "default" and an id equal to the noticeId; its
        // content intent opens NotifyActivity, which starts NewsActivity.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("default", 831);
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();

        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, shadowOf(notify).getNextStartedActivity()).setup().get();
        NewsDetailFragment detail = (NewsDetailFragment) news.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof NewsDetailFragment).findFirst().orElseThrow();
        // Waits for both lists: the news row and the related MCQs inside the detail fragment.
        StandIn.idleUntil(() -> news.newsAdapter.otherItemCount == 1 && detail.mcqAdapter.otherItemCount > 0);
        List<String> texts = StandIn.visibleTexts(news);
        assertTrue(texts.toString(), texts.containsAll(List.of("1 update (All)", "News updates",
                "Five Solar System facts for your next quiz", "Quiz Desk", "Venus is hotter than Mercury.")));

        // Below it the user's MCQ categories; a tap opens that category's subjects.
        Category category = (Category) detail.mcqAdapter.items.stream().filter(item -> item instanceof Category).findFirst().orElseThrow();
        assertTrue(texts.toString(), texts.contains(category.getName()));
        // Moves the clock past the list's double-tap guard; the category row takes a plain click.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        detail.binding.mcqList.findViewHolderForAdapterPosition(detail.mcqAdapter.items.indexOf(category)).itemView.performClick();
        Intent subjects = shadowOf(news).getNextStartedActivity();
        assertEquals(SubjectMcqListActivity.class.getName(), subjects.getComponent().getClassName());
        // The subjects screen opens on the category's parentId.
        assertEquals(category.getParentId(), subjects.getStringExtra("parentId"));

        // The news list's load-more, as its scroll calls it: the news for the profile's country,
        // all five of the stand-in's, shown under the categories.
        detail.binding.newsList.getOnLoadMoreListener().onLoadMore();
        StandIn.idleUntil(() -> detail.newsAdapter.otherItemCount == 5);
        // newsTotal holds the total reported for the country, 5, and the request names India from
        // the profile.
        assertEquals(5, detail.newsTotal);
        assertTrue(StandIn.server.requests().stream().anyMatch(r -> r.path.equals("get-news-data")
                && "India".equals(r.params.get("countryName"))));
        // Lets the new rows bind before their text is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(StandIn.visibleTexts(news).contains("How the Rosetta Stone unlocked hieroglyphs"));
    }

    /** Delivers one data message written with single quotes. */
    private void push(String notice) {
        // Created once per test and reused for every later push.
        if (fcm == null) {
            fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        }
        // Swapping single quotes for double quotes turns the test's strings into valid JSON, so
        // notice text here cannot contain an apostrophe.
        StandIn.deliver(fcm.get(), notice.replace('\'', '"'));
    }

    private static List<String> titles(NoticeActivity inbox) {
        // Rows of other types are skipped, so only notice titles are compared.
        return inbox.adapter.items.stream().filter(item -> item instanceof NotificationData)
                .map(item -> ((NotificationData) item).getTitle()).toList();
    }

    private static int position(NoticeActivity inbox, String title) {
        // Returns the first row with this title and fails the test when there is none.
        for (int i = 0; i < inbox.adapter.items.size(); i++) {
            if (inbox.adapter.items.get(i) instanceof NotificationData
                    && ((NotificationData) inbox.adapter.items.get(i)).getTitle().equals(title)) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void texts(View view, List<String> texts) {
        // Walks the view tree depth first and collects every non-empty TextView text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A finger tap on the row, as BRecyclerView's gesture detector reads it. */
    private static void tap(RecyclerView list, int position) {
        // A person taps a while after the screen opened or the last tap; BRecyclerView drops taps
        // within 500 ms of the last one, counted on the clock that Robolectric holds still.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must already be on screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        // The middle of the part of the row inside the list (a lower row may reach past its end).
        float y = (row.getTop() + Math.min(row.getBottom(), list.getHeight())) / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the long-press timeout, so the pair reads
        // as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
