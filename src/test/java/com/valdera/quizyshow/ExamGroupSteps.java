package com.valdera.quizyshow;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Profile;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;

import app.ads.FeedAdapter;
import bindings.ExamConfigBinding;
import server.Store;

/**
 * Steps the exam-group tests share: opening ExamConfigActivity as the user whose profile is
 * stored, creating a group as its admin, finding the stand-in's group and a member's list row.
 */
final class ExamGroupSteps {
    private ExamGroupSteps() {
    }

    /**
     * Opens the setup screen with these extras and waits until it shows the setup or an error: a
     * group screen hides both until the group's answer has come.
     */
    static ExamConfigActivity openConfig(Intent intent) {
        ExamConfigActivity activity = Robolectric.buildActivity(ExamConfigActivity.class, intent).setup().get();
        ExamConfigBinding views = (ExamConfigBinding) activity.binding;
        StandIn.idleUntil(() -> views.configPanel.getVisibility() == View.VISIBLE || views.errorContainer.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The extras of a subject as the subject picker returns it: The Solar System, 12 questions. */
    static Intent solarSystem() {
        return new Intent().putExtra("subjectId", "101").putExtra("subjectName", "The Solar System")
                .putExtra("parentName", "Science").putExtra("imgUrl", "").putExtra("totalQuiz", "12");
    }

    /** The admin (the stored profile) creates a group exam on the Solar System. */
    static ExamConfigActivity createGroup() {
        ExamConfigActivity admin = openConfig(solarSystem().putExtra("createExamGroup", "1"));
        StandIn.idleUntil(() -> BActivity.adSettings != null);
        return admin;
    }

    /**
     * The admin invites a user from the recent contacts screen, opened (as a notice opens it) with
     * the group the admin holds; the user is found by a name given here.
     */
    static ExamGroupRecentMembersActivity inviteFromRecentContacts(String email, String name) {
        StandIn.server.user(email).customName = name;
        Intent intent = new Intent().putExtra("examGroupJson", AppConstants.gson.toJson(BActivity.adSettings));
        ExamGroupRecentMembersActivity recent = Robolectric.buildActivity(ExamGroupRecentMembersActivity.class, intent).setup().get();
        recent.onQueryTextChange(name);
        StandIn.idleUntil(() -> recent.memberAdapter.otherItemCount > 0);
        row(recent.binding.listView, email).findViewById(R.id.mainContainer).performClick();
        StandIn.idleUntil(() -> !recent.loadingDialog.isShowing());
        return recent;
    }

    /** Another user, on their own phone, challenges a user on a subject (send-challenge). */
    static void challenge(String fromEmail, String toEmail, String subjectId) {
        StandIn.onboardedUser(fromEmail);
        BActivity.userProfile = AppUtils.loadProfile(RuntimeEnvironment.getApplication());
        App.getInstance().getApiService().sendChallenge(subjectId, StandIn.server.user(toEmail).id).blockingGet();
    }

    /** The extras a notice or link carries to open one group. */
    static Intent groupExtras(Store.Group group) {
        return new Intent().putExtra("groupId", group.id).putExtra("keyId", group.keyId).putExtra("adminId", group.adminId);
    }

    static Store.Group group(String id) {
        for (Store.Group group : StandIn.server.groups()) {
            if (group.id.equals(id)) {
                return group;
            }
        }
        throw new AssertionError("no group " + id);
    }

    /** The member's status in the stand-in's group, -1 when not in it. */
    static int status(String groupId, String email) {
        Store.Member member = group(groupId).members.get(StandIn.server.user(email).id);
        return member == null ? -1 : member.status;
    }

    /** The list row showing this user, once the list has drawn it. */
    static View row(RecyclerView list, String email) {
        String id = StandIn.server.user(email).id;
        FeedAdapter adapter = (FeedAdapter) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int position = list.getChildAdapterPosition(child);
            Object item = position < 0 ? null : adapter.items.get(position);
            if (item instanceof Profile && ((Profile) item).getId().equals(id)) {
                return child;
            }
        }
        throw new AssertionError("no row for " + email);
    }

    /** The texts of a row's visible text views. */
    static String texts(View row) {
        StringBuilder texts = new StringBuilder();
        collect(row, texts);
        return texts.toString().trim();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            texts.append(((android.widget.TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts the dialog shown last shows: title, message and buttons. */
    static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Presses a button of the dialog shown last. */
    static void pressDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }
}
