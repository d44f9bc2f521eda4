/*
 * Robolectric tests drive the MCQ tab of MainActivity and SubjectMcqListActivity through their
 * adapters, taps and started intents. Each test signs in with its own address through
 * StandIn.onboardedUser, builds an activity and waits with StandIn.idleUntil on adapter fields
 * such as otherItemCount before asserting. The results are checked in adapter items, in rows of
 * tbl_mcq_parent and tbl_sbj_mcq read through McqSteps.dbValue, and in the intents and results
 * recorded by the activity shadows. The helpers mcqTab and openCategory find the tab fragment and
 * open the subject list for the other tests.
 */
package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.CategoryItem;
import com.valdera.network.pojo.SubjectMcq;

import app.mcq.ui.McqListFragment;
import app.quiz.adapter.NewsCategoryAdapter;
import app.util.AppHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The MCQ tab of the home screen and the subject list of a category (SubjectMcqListActivity). */
@RunWith(RobolectricTestRunner.class)
public class McqBrowseTest {
    @Test
    public void theMcqTabCachesTheCategoriesAndOpensOne() {
        StandIn.onboardedUser("tab@mcq.test");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        McqListFragment tab = mcqTab(home);
        // Waits for exactly one category row, so that item 0 is a loaded Category and not an empty
        // adapter.
        StandIn.idleUntil(() -> tab.mcqDataSource.otherItemCount == 1);
        assertEquals("Science", ((Category) tab.mcqDataSource.items.get(0)).getName());
        // The same name in the tbl_mcq_parent row for parent_id 1 and lang_id 1 shows that the
        // fetched category was also cached in the database.
        assertEquals("Science", McqSteps.dbValue("select name from tbl_mcq_parent where parent_id='1' and lang_id='1'"));

        // Tapping the first category row should start the subject list, with parentId "1" being
        // the id of that category.
        McqSteps.tapRow(tab.binding.listOne, 0);
        Intent subjects = shadowOf(home).getNextStartedActivity();
        assertEquals(SubjectMcqListActivity.class.getName(), subjects.getComponent().getClassName());
        assertEquals("1", subjects.getStringExtra("parentId"));
    }

    @Test
    public void aCategoryThatIsALinkOpensTheLinkAndCountsTheUse() {
        StandIn.onboardedUser("link@mcq.test");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        McqListFragment tab = mcqTab(home);
        StandIn.idleUntil(() -> tab.mcqDataSource.otherItemCount == 1);
        Category science = (Category) tab.mcqDataSource.items.get(0);
        // Changing the action and uri on the adapter's own Category object makes the tap treat the
        // row as a link, with no server change needed.
        science.setAction(Intent.ACTION_VIEW);
        science.setUri("https://example.org/science");
        // The count is read before the tap, so the check is on the increment and not on an
        // absolute value.
        String uses = McqSteps.dbValue("select use_count from tbl_mcq_parent where parent_id='1' and lang_id='1'");
        // The use is stored before the tap returns, as a fast device can do it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            McqSteps.tapRow(tab.binding.listOne, 0);
        } finally {
            // Clearing the handler in finally returns later code to the normal io scheduler, even
            // if the tap throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals("https://example.org/science", shadowOf(home).getNextStartedActivity().getDataString());
        // Exactly one use is expected, so a stored "3" must become "4".
        assertEquals(String.valueOf(Integer.parseInt(uses) + 1), McqSteps.dbValue("select use_count from tbl_mcq_parent where parent_id='1' and lang_id='1'"));
    }

    @Test
    public void theListReportsItsFooterRowAsInsertedAndRemoved() {
        StandIn.onboardedUser("footer@mcq.test");
        McqListFragment tab = mcqTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        StandIn.idleUntil(() -> tab.mcqDataSource.otherItemCount == 1);
        NewsCategoryAdapter grid = tab.mcqDataSource;
        // Dropping any footer first makes rows the count of real rows, which is the position where
        // the footer is inserted.
        grid.removeFooter();
        int rows = grid.getItemCount();
        List<String> reported = new ArrayList<>();
        // Each notification is recorded as "+start x count" for an insert, "-start x count" for a
        // removal and "all" for a full change.
        grid.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reported.add("all");
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                reported.add("+" + start + "x" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                reported.add("-" + start + "x" + count);
            }
        });
        grid.showLoading();
        grid.showError("error");
        grid.showEmpty("empty");
        grid.removeFooter();
        grid.reset();
        // Worked trace with rows = 1: showLoading gives +1x1, showError gives -1x1 then +1x1,
        // showEmpty gives -1x1 then +1x1, removeFooter gives -1x1, and reset gives all. A switch
        // between footer states therefore appears as a removal followed by an insertion, not as a
        // change.
        String footer = rows + "x1";
        assertEquals(List.of("+" + footer, "-" + footer, "+" + footer, "-" + footer, "+" + footer, "-" + footer, "all"), reported);
    }

    @Test
    public void aSubjectUsedBeforeHeadsTheTabAndSeeAllListsThePopularOnes() {
        StandIn.onboardedUser("recent@mcq.test");
        // Leaving the quiz player stores the visit, which makes the subject a recently used one.
        ActivityController<McqActivity> quiz = Robolectric.buildActivity(McqActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), McqActivity.class).putExtra("subjectId", "101")).setup();
        // Pausing only after the options are shown makes sure a question was loaded before the
        // visit is stored.
        StandIn.idleUntil(() -> quiz.get().binding.optionsLayout.getChildCount() > 0);
        quiz.pause();
        // A use_count of 1 for subject 101 marks The Solar System as recently used for the home
        // tab built next.
        StandIn.idleUntil(() -> "1".equals(McqSteps.dbValue("select use_count from tbl_sbj_mcq where subject_id='101'")));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        McqListFragment tab = mcqTab(home);
        // One row in topListAdapter means the only recently used subject is at position 0.
        StandIn.idleUntil(() -> tab.topListAdapter.otherItemCount == 1);
        assertEquals("The Solar System", ((SubjectMcq) tab.topListAdapter.items.get(0)).getName());

        // Clicking contentLayout is the see-all path, which opens the subject list with parentId
        // "-1" rather than a category id.
        tab.binding.contentLayout.performClick();
        Intent popular = shadowOf(home).getNextStartedActivity();
        assertEquals(SubjectMcqListActivity.class.getName(), popular.getComponent().getClassName());
        assertEquals("-1", popular.getStringExtra("parentId"));
    }

    @Test
    public void aCategoryListsItsGroupsAndTheSubjectsOfTheOneChosen() {
        StandIn.onboardedUser("groups@mcq.test");
        SubjectMcqListActivity list = openCategory(new Intent().putExtra("parentId", "1"));
        // Category 1 is expected to have three groups; the subjects shown first belong to the
        // first group, Space.
        assertEquals(3, list.groupAdapter.otherItemCount);
        assertEquals("Space", ((CategoryItem) list.groupAdapter.items.get(0)).getName());
        assertEquals("The Solar System", ((SubjectMcq) list.mcqAdapter.items.get(0)).getName());
        // A count of 1 shows that subject 101 was cached as a single row.
        assertEquals("1", McqSteps.dbValue("select count(*) from tbl_sbj_mcq where subject_id='101'"));

        // Tapping the third group (index 2) reloads the subject list, so the wait requires both
        // one row and the new name, not only the row count.
        McqSteps.tapRow(list.binding.toolbarBinding.groupListView, 2);
        StandIn.idleUntil(() -> list.mcqAdapter.otherItemCount == 1
                && "Chemistry Basics".equals(((SubjectMcq) list.mcqAdapter.items.get(0)).getName()));

        McqSteps.tapRow(list.binding.listView, 0);
        Intent quiz = shadowOf(list).getNextStartedActivity();
        assertEquals(McqActivity.class.getName(), quiz.getComponent().getClassName());
        // The started player receives the tapped subject's id, 103 for Chemistry Basics.
        assertEquals("103", quiz.getStringExtra("subjectId"));
    }

    @Test
    public void asAPickerItReturnsASubjectWithTenQuestionsOrMore() {
        StandIn.onboardedUser("picker@mcq.test");
        // The requestCode extra turns the list into a picker: a tap finishes the activity with
        // RESULT_OK instead of starting the player.
        SubjectMcqListActivity picker = openCategory(new Intent().putExtra("parentId", "1").putExtra("requestCode", "1"));
        McqSteps.tapRow(picker.binding.listView, 0);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("101", picked.getStringExtra("subjectId"));
        assertEquals("The Solar System", picked.getStringExtra("subjectName"));
        // totalQuiz is passed as a string; 12 questions meets the minimum of ten that the test
        // name gives.
        assertEquals("12", picked.getStringExtra("totalQuiz"));
    }

    @Test
    public void thePickerRefusesASubjectWithFewerThanTenQuestions() {
        StandIn.onboardedUser("refused@mcq.test");
        // A first visit caches the category's subjects; the cached Solar System then holds five
        // questions, and the list is not fetched again within the refresh period.
        openCategory(new Intent().putExtra("parentId", "1")).finish();
        // Five questions falls below ten, and since the list is not fetched again within the
        // refresh period, the cached value is the one the picker reads.
        AppHelper.execSqlSafely("update tbl_sbj_mcq set total_quiz=5 where subject_id=101");

        SubjectMcqListActivity picker = openCategory(new Intent().putExtra("parentId", "1").putExtra("requestCode", "1"));
        McqSteps.tapRow(picker.binding.listView, 0);

        // The refused pick leaves the activity open and explains why in a toast.
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.popup_mcq_count_reason), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchThatMatchesNothingSaysSo() {
        StandIn.onboardedUser("search@mcq.test");
        // parentId "0" together with showSearch opens the search form, and openCategory does not
        // wait for rows in that case.
        SubjectMcqListActivity search = openCategory(new Intent().putExtra("parentId", "0").putExtra("showSearch", true));
        search.onQueryTextChange("solar");
        StandIn.idleUntil(() -> search.mcqAdapter.otherItemCount == 1);
        assertEquals("The Solar System", ((SubjectMcq) search.mcqAdapter.items.get(0)).getName());

        search.onQueryTextChange("zzz");
        String nothing = search.getString(R.string.empty_no_questions);
        // The wait requires footerType -1 and the empty_no_questions message together, so that a
        // stale row or an earlier footer cannot satisfy it.
        StandIn.idleUntil(() -> search.mcqAdapter.footerType == -1 && nothing.equals(search.mcqAdapter.emptyMessage));
        assertEquals(0, search.mcqAdapter.otherItemCount);
        // The message must also be visible on screen, not only stored in the adapter.
        assertTrue(StandIn.visibleTexts(search).contains(nothing));
    }

    private static McqListFragment mcqTab(MainActivity home) {
        // The fragment may not yet be in the manager right after setup, so the loop below runs
        // only once it is present.
        StandIn.idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof McqListFragment));
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof McqListFragment) {
                return (McqListFragment) fragment;
            }
        }
        // The test fails if no McqListFragment is attached.
        throw new AssertionError();
    }

    /** Opens the subject list with these extras and waits until it lists a subject or says why not. */
    private static SubjectMcqListActivity openCategory(Intent extras) {
        // putExtras copies every extra of the given Intent into the explicit intent for
        // SubjectMcqListActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectMcqListActivity.class).putExtras(extras);
        SubjectMcqListActivity list = Robolectric.buildActivity(SubjectMcqListActivity.class, intent).setup().get();
        // Search intents are returned without waiting, so that the test itself can enter a query
        // first.
        if (!extras.getBooleanExtra("showSearch", false)) {
            StandIn.idleUntil(() -> list.mcqAdapter.otherItemCount > 0);
        }
        return list;
    }
}
