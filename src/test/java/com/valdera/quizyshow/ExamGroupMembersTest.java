/*
 * Drives ExamGroupMembersActivity, a group exam's member list, against the StandIn server. Each
 * test onboards the users it needs, and the user onboarded last is the one the app runs as, so a
 * later onboardedUser call switches users; createGroup makes that user admin, and the group id is
 * read from BActivity.adSettings. Clicks on a row's buttons are checked through the member status
 * the server stores, polled with status, and through the row's visible texts. membersOf opens the
 * list from the setup screen and waits for its search results.
 */
package com.valdera.quizyshow;

import static com.valdera.quizyshow.ExamGroupSteps.createGroup;
import static com.valdera.quizyshow.ExamGroupSteps.group;
import static com.valdera.quizyshow.ExamGroupSteps.groupExtras;
import static com.valdera.quizyshow.ExamGroupSteps.openConfig;
import static com.valdera.quizyshow.ExamGroupSteps.row;
import static com.valdera.quizyshow.ExamGroupSteps.status;
import static com.valdera.quizyshow.ExamGroupSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.binding.CoordinatorRecyclerBinding;
import bindings.ExamConfigBinding;
import com.valdera.comp.BActivity;

@RunWith(RobolectricTestRunner.class)
public class ExamGroupMembersTest {
    /** The user opens the member list from the setup screen and searches it for a name. */
    private static ExamGroupMembersActivity membersOf(ExamConfigActivity config, String search) {
        ((ExamConfigBinding) config.binding).actionPanel.performClick();
        // The action panel's click starts the member list; its recorded intent is used to build
        // that screen here.
        Intent next = Shadows.shadowOf(config).getNextStartedActivity();
        ExamGroupMembersActivity members = Robolectric.buildActivity(ExamGroupMembersActivity.class, next).setup().get();
        // The search goes straight through the activity's query listener; results load
        // asynchronously, hence the wait for adapter items.
        members.onQueryTextChange(search);
        StandIn.idleUntil(() -> members.adapter.otherItemCount > 0);
        return members;
    }

    private static RecyclerView list(ExamGroupMembersActivity members) {
        return ((CoordinatorRecyclerBinding) members.binding).listView;
    }

    @Test
    public void adminInvitesARecentUser() {
        StandIn.onboardedUser("ines@members.test");
        // A custom name lets the search find this user and is what the row shows.
        StandIn.server.user("ines@members.test").customName = "Ines Invitee";
        StandIn.onboardedUser("alma@members.test");
        ExamConfigActivity config = createGroup();
        String groupId = BActivity.adSettings.getId();
        ExamGroupMembersActivity members = membersOf(config, "Ines");
        // A recent contact's row reads the name, then a Recent label and a Join action.
        assertEquals("Ines Invitee Recent Join", texts(row(list(members), "ines@members.test")));

        // Tapping the row's main container sends the invite; the server then records status 2.
        row(list(members), "ines@members.test").findViewById(R.id.mainContainer).performClick();

        StandIn.idleUntil(() -> status(groupId, "ines@members.test") == 2);
        StandIn.idleUntil(() -> texts(row(list(members), "ines@members.test")).startsWith("Ines Invitee Invited"));
        assertEquals("Done. The member list has been updated.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminAcceptsOneRequestAndRejectsAnother() {
        StandIn.onboardedUser("rita@members.test");
        StandIn.server.user("rita@members.test").customName = "Rita Requester";
        StandIn.onboardedUser("remy@members.test");
        StandIn.server.user("remy@members.test").customName = "Remy Requester";
        StandIn.onboardedUser("abel@members.test");
        createGroup();
        String groupId = BActivity.adSettings.getId();
        // Each requester signs in and opens the group with isLink "1", as the shared link does,
        // which records a join request.
        for (String email : new String[] {"rita@members.test", "remy@members.test"}) {
            StandIn.onboardedUser(email);
            openConfig(groupExtras(group(groupId)).putExtra("isLink", "1"));
        }
        // Back to abel, the admin, before opening the member list.
        StandIn.onboardedUser("abel@members.test");
        ExamGroupMembersActivity members = membersOf(openConfig(groupExtras(group(groupId))), "Requester");
        assertEquals("Rita Requester Wants to join Accept Reject", texts(row(list(members), "rita@members.test")));

        // joinBtn on Rita's request row accepts her, which the server stores as status 1.
        row(list(members), "rita@members.test").findViewById(R.id.joinBtn).performClick();
        StandIn.idleUntil(() -> status(groupId, "rita@members.test") == 1);
        // The progress dialog from the first answer must close before the next click.
        StandIn.idleUntil(() -> !members.progressDialog.isShowing());
        // acceptButton on Remy's row is the one that declines: the server stores 5 for him.
        row(list(members), "remy@members.test").findViewById(R.id.acceptButton).performClick();
        StandIn.idleUntil(() -> status(groupId, "remy@members.test") == 5);

        // A declined request is shown as a recent contact again, to be invited later.
        StandIn.idleUntil(() -> texts(row(list(members), "remy@members.test")).equals("Remy Requester Recent Join"));
        assertEquals("Rita Requester Joined", texts(row(list(members), "rita@members.test")));
        assertTrue(StandIn.visibleTexts(members).contains("2 members joined"));
    }

    @Test
    public void invitedMembersAnswerOnTheirOwnRow() {
        // ida and ivo get names the search "Invited" matches; anna, onboarded last, is the admin.
        StandIn.onboardedUser("ida@members.test");
        StandIn.server.user("ida@members.test").customName = "Ida Invited";
        StandIn.onboardedUser("ivo@members.test");
        StandIn.server.user("ivo@members.test").customName = "Ivo Invited";
        StandIn.onboardedUser("anna@members.test");
        ExamConfigActivity config = createGroup();
        String groupId = BActivity.adSettings.getId();
        ExamGroupMembersActivity members = membersOf(config, "Invited");
        for (String email : new String[] {"ida@members.test", "ivo@members.test"}) {
            // Each invite shows a progress dialog; the next row is clicked only once it has
            // closed.
            StandIn.idleUntil(() -> !members.progressDialog.isShowing());
            row(list(members), email).findViewById(R.id.mainContainer).performClick();
            StandIn.idleUntil(() -> status(groupId, email) == 2);
        }

        // ida now signs in and opens the group with its extras; an empty search lists every
        // member.
        StandIn.onboardedUser("ida@members.test");
        ExamGroupMembersActivity idas = membersOf(openConfig(groupExtras(group(groupId))), "");
        // Her own row reads You, Invited, and the two answers to the invite.
        assertEquals("You Invited Accept Reject", texts(row(list(idas), "ida@members.test")));
        row(list(idas), "ida@members.test").findViewById(R.id.joinBtn).performClick();
        // joinBtn takes the invite (status 1); on ivo's row below, acceptButton declines it,
        // stored as 6, unlike the 5 of a request the admin declines.
        StandIn.idleUntil(() -> status(groupId, "ida@members.test") == 1);

        StandIn.onboardedUser("ivo@members.test");
        ExamGroupMembersActivity ivos = membersOf(openConfig(groupExtras(group(groupId))), "");
        row(list(ivos), "ivo@members.test").findViewById(R.id.acceptButton).performClick();
        StandIn.idleUntil(() -> status(groupId, "ivo@members.test") == 6);
    }

    @Test
    public void adminRemovesAMemberAfterConfirming() {
        StandIn.onboardedUser("rob@members.test");
        StandIn.server.user("rob@members.test").customName = "Rob Removed";
        StandIn.onboardedUser("ava@members.test");
        ExamConfigActivity config = createGroup();
        String groupId = BActivity.adSettings.getId();
        ExamGroupMembersActivity members = membersOf(config, "Rob");
        row(list(members), "rob@members.test").findViewById(R.id.mainContainer).performClick();
        // After the invite the row shows rejectButton, which for an invited member removes him.
        StandIn.idleUntil(() -> row(list(members), "rob@members.test").findViewById(R.id.rejectButton).getVisibility() == View.VISIBLE);

        row(list(members), "rob@members.test").findViewById(R.id.rejectButton).performClick();
        // The click only asks for confirmation; the status stays the invited 2 until the positive
        // button is pressed.
        assertEquals(2, status(groupId, "rob@members.test"));
        ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        StandIn.idleUntil(() -> status(groupId, "rob@members.test") == 4);
    }

    @Test
    public void sharingTheInviteLinkNeedsAds() {
        StandIn.onboardedUser("sam@members.test");
        ExamConfigActivity config = createGroup();
        String groupId = BActivity.adSettings.getId();
        ExamGroupMembersActivity members = membersOf(config, "");

        // With BActivity.isOnline false, sharing is refused with a toast and no activity starts.
        Shadows.shadowOf(members).clickMenuItem(R.id.action_share);
        assertEquals("Ads are turned off, so this feature is not available.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(members).getNextStartedActivity());

        // isOnline is a static that outlives the test, so it and pageTitle are reset in finally
        // even when the wait fails.
        BActivity.isOnline = true;
        try {
            Shadows.shadowOf(members).clickMenuItem(R.id.action_share);
            StandIn.idleUntil(() -> Shadows.shadowOf(members).peekNextStartedActivity() != null);
        } finally {
            BActivity.isOnline = false;
            BActivity.pageTitle = null;
        }
        Intent chooser = Shadows.shadowOf(members).getNextStartedActivity();
        // The share chooser wraps the send intent in EXTRA_INTENT; its EXTRA_TEXT is the invite
        // link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link may carry isLink=1 URL-encoded or plain, so either form is accepted; it must
        // also name the group id.
        assertTrue(text, text.contains("isLink%3D1") || text.contains("isLink=1"));
        assertTrue(text, text.contains(groupId));
    }
}
