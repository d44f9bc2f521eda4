package com.valdera.quizyshow;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.services.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;


import app.binding.CoordinatorRecyclerBinding;
import bindings.ExamConfigBinding;
import server.Store;

/**
 * A group notice that arrives while the group's member list is open goes to that screen
 * (App.examGroupMembersActivity, which MyFirebaseMessagingService hands it to), not to a
 * notification. Pushes are delivered as FCM does, on a worker thread (see PushNoticeTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PushMembersScreenTest {
    private ServiceController<MyFirebaseMessagingService> fcm;

    @Before
    @After
    public void noGroupHeld() {
        // The exam group the app holds is a static that outlives a test in the same sandbox.
        BActivity.adSettings = null;
    }

    @After
    public void stopService() {
        if (fcm != null) {
            fcm.destroy();
        }
    }

    @Test
    public void aGroupNoticeRefreshesTheOpenMemberList() {
        String asker = StandIn.onboardedUser("asker@pushmembers.test");
        StandIn.server.user("asker@pushmembers.test").customName = "Asha Asker";
        StandIn.onboardedUser("admin@pushmembers.test");
        ExamConfigActivity config = ExamGroupSteps.createGroup();
        ((ExamConfigBinding) config.binding).actionPanel.performClick();
        Intent next = Shadows.shadowOf(config).getNextStartedActivity();
        ExamGroupMembersActivity members = Robolectric.buildActivity(ExamGroupMembersActivity.class, next).setup().get();
        members.onQueryTextChange("Asker");
        RecyclerView list = ((CoordinatorRecyclerBinding) members.binding).listView;
        StandIn.idleUntil(() -> askerRow(list).startsWith("Asha Asker Recent"));
        assertSame(members, App.getInstance().examGroupMembersActivity);

        // On the asker's phone: a request to join, whose group goes out to the admin as a notice.
        Store.Group group = ExamGroupSteps.group(BActivity.adSettings.getId());
        JsonObject request = StandIn.post("request-exam-group-admin", asker,
                "groupId=" + group.id + "&keyId=" + group.keyId + "&adminId=" + group.adminId);
        JsonObject notice = PushNoticeTest.data("{'noticeId':'751','langId':'1','showActions':1}");
        notice.add("examGroup", request.getAsJsonObject("exam_group"));
        push(notice);

        StandIn.idleUntil(() -> askerRow(list).startsWith("Asha Asker Wants to join"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(Shadows.shadowOf(notifications).getNotification("default", 751));
    }

    /** The asker's row as the list shows it; "" while the list has not drawn it (yet, or again). */
    private static String askerRow(RecyclerView list) {
        try {
            return ExamGroupSteps.texts(ExamGroupSteps.row(list, "asker@pushmembers.test"));
        } catch (AssertionError notDrawn) {
            return "";
        }
    }

    private void push(JsonObject notice) {
        fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        StandIn.deliver(fcm.get(), notice.toString());
    }
}
