/*
 * Drives ExamConfigActivity through the group-exam flow on one Robolectric device.
 * StandIn.onboardedUser switches the signed-in user, so the admin and the members take turns.
 * StandIn.server holds the groups, member statuses, requests and challenges that each step checks.
 * ExamGroupSteps builds the group and the intents, and presses the dialog buttons. Tests create a
 * group, read its id back from BActivity.adSettings, then reopen the screen as other users with
 * isLink, isRequest or isInvite extras. Server work finishes asynchronously, so results are
 * awaited with StandIn.idleUntil rather than read right after a click.
 */
package com.valdera.quizyshow;

import static com.valdera.quizyshow.ExamGroupSteps.challenge;
import static com.valdera.quizyshow.ExamGroupSteps.createGroup;
import static com.valdera.quizyshow.ExamGroupSteps.group;
import static com.valdera.quizyshow.ExamGroupSteps.groupExtras;
import static com.valdera.quizyshow.ExamGroupSteps.inviteFromRecentContacts;
import static com.valdera.quizyshow.ExamGroupSteps.openConfig;
import static com.valdera.quizyshow.ExamGroupSteps.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import bindings.ExamConfigBinding;
import com.valdera.comp.BActivity;
import server.Store;

/** ExamConfigActivity as a group challenge, with the admin and members taking turns on the phone. */
@RunWith(RobolectricTestRunner.class)
public class ExamGroupTest {
    /**
     * The activity holds its binding untyped; the cast gives the tests the setup screen's named
     * views.
     */
    private static ExamConfigBinding views(ExamConfigActivity activity) {
        return (ExamConfigBinding) activity.binding;
    }

    @Test
    public void groupExamStartsOnceAMemberJoins() {
        // Both users must exist before the group is made; ada, onboarded last, is the one who acts
        // as admin later in this test.
        StandIn.onboardedUser("mia@group.test");
        StandIn.onboardedUser("ada@group.test");
        createGroup();
        // createGroup leaves the new group's id in the static BActivity.adSettings, so it is read
        // from there.
        String groupId = BActivity.adSettings.getId();

        StandIn.onboardedUser("mia@group.test");
        // Signed back in as mia, opening with isLink records her at status 3, the value link-mode
        // opens leave in these tests, and shows the join prompt.
        ExamConfigActivity member = openConfig(groupExtras(group(groupId)).putExtra("isLink", "1"));
        assertEquals(3, status(groupId, "mia@group.test"));
        assertTrue(StandIn.visibleTexts(member).contains("Join the group to take part in the exam."));

        StandIn.onboardedUser("ada@group.test");
        // isRequest together with mia's server id is how the admin accepts her pending request;
        // her status moves from 3 to 1 and the join count reads "2".
        Intent request = groupExtras(group(groupId)).putExtra("isRequest", "1").putExtra("memberId", StandIn.server.user("mia@group.test").id);
        ExamConfigActivity admin = openConfig(request);
        assertEquals(1, status(groupId, "mia@group.test"));
        assertEquals("2", views(admin).joinCountText.getText().toString());
        // The time button opens an input dialog held by pendingActionHandler; typing 11 and
        // confirming saves the question count to the group on the server asynchronously, hence the
        // wait.
        views(admin).timeButton.performClick();
        ((AppCompatEditText) admin.pendingActionHandler.input).setText("11");
        ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        StandIn.idleUntil(() -> group(groupId).totalQuiz == 11);
        // Opened again, the admin's screen shows the group's count and leaves it as it was.
        assertEquals(11, openConfig(groupExtras(group(groupId))).quizCount);

        // Start succeeds here because a member has joined; the wait covers the asynchronous exam
        // creation that comes before ExamActivity is launched.
        views(admin).startButton.performClick();

        StandIn.idleUntil(() -> Shadows.shadowOf(admin).peekNextStartedActivity() != null);
        Intent started = Shadows.shadowOf(admin).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(group(groupId).examId, started.getStringExtra("examId"));
        // The group id is a string in adSettings but travels as a long extra, so it is parsed for
        // the comparison; 0 would come back if the extra were absent.
        assertEquals(Long.parseLong(groupId), started.getLongExtra("examGroupId", 0));
        assertEquals(group(groupId).keyId, started.getStringExtra("examKeyId"));
        // Starting leaves the count set through the time dialog unchanged.
        assertEquals(11, group(groupId).totalQuiz);
    }

    @Test
    public void aPendingRequestIsOfferedBeforeTheExamStarts() {
        // eva will join, ned will only ask, and ola, signed in when createGroup runs, is the
        // admin.
        StandIn.onboardedUser("eva@group.test");
        StandIn.onboardedUser("ned@group.test");
        StandIn.onboardedUser("ola@group.test");
        createGroup();
        String groupId = BActivity.adSettings.getId();
        StandIn.onboardedUser("eva@group.test");
        // eva asks by link, ola accepts her, then ned asks by link and is left pending.
        openConfig(groupExtras(group(groupId)).putExtra("isLink", "1"));
        StandIn.onboardedUser("ola@group.test");
        openConfig(groupExtras(group(groupId)).putExtra("isRequest", "1").putExtra("memberId", StandIn.server.user("eva@group.test").id));
        StandIn.onboardedUser("ned@group.test");
        openConfig(groupExtras(group(groupId)).putExtra("isLink", "1"));

        // Eva has joined and Ned still asks: Start offers the requests first, or starts anyway.
        StandIn.onboardedUser("ola@group.test");
        ExamConfigActivity admin = openConfig(groupExtras(group(groupId)));
        views(admin).startButton.performClick();
        // dialogTexts joins the dialog's message and button labels with spaces; the positive
        // button opens ExamGroupMembersActivity to review the one pending request.
        assertEquals("1 person has asked to join this group. Review them before you start the exam. Start View requests", ExamGroupSteps.dialogTexts());
        ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ExamGroupMembersActivity.class.getName(), Shadows.shadowOf(admin).getNextStartedActivity().getComponent().getClassName());

        // Pressing Start again and taking the neutral button starts the exam despite the request;
        // ned stays at status 3, so starting does not settle pending requests.
        views(admin).startButton.performClick();
        ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        StandIn.idleUntil(() -> Shadows.shadowOf(admin).peekNextStartedActivity() != null);
        Intent started = Shadows.shadowOf(admin).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(group(groupId).examId, started.getStringExtra("examId"));
        assertEquals(3, status(groupId, "ned@group.test"));
    }

    @Test
    public void sharedLinksOpenTheScreensTheyWereBuiltFor() {
        StandIn.onboardedUser("lia@group.test");
        StandIn.onboardedUser("ben@group.test");
        createGroup();
        // The group record supplies the id, key and admin id that the deep-link query carries.
        Store.Group group = group(BActivity.adSettings.getId());
        String query = "/config_exam?isLink=1&groupId=" + group.id + "&keyId=" + group.keyId + "&adminId=" + group.adminId;
        // linkTarget resolves each URL through the manifest's intent filters, so these lines check
        // which host and path reach which screen.
        assertEquals(PdfActivity.class.getName(), linkTarget("https://app.sample.example/pdf?pdfId=501&pageNo=2").getComponent().getClassName());
        assertEquals(ExamConfigActivity.class.getName(), linkTarget("https://app.trivia.example" + query).getComponent().getClassName());

        // Opened from the link, the screen puts the user into the group in link mode.
        StandIn.onboardedUser("lia@group.test");
        // A third host with the same query also reaches the setup screen; opened as lia it leaves
        // her at status 3 with the join prompt.
        ExamConfigActivity member = openConfig(linkTarget("https://app.examlinks.example" + query));
        assertEquals(3, status(group.id, "lia@group.test"));
        assertTrue(StandIn.visibleTexts(member).contains("Join the group to take part in the exam."));
    }

    /** A VIEW intent of the link, sent to the screen the package manager resolves it to. */
    private static Intent linkTarget(String link) {
        // BROWSABLE is added as a browser would add it, so only filters that accept outside links
        // match; MATCH_DEFAULT_ONLY also requires the DEFAULT category.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        // Setting the resolved class makes the intent explicit for openConfig; a link no activity
        // matches leaves found null and the test fails here with an exception.
        return view.setClassName(found.activityInfo.packageName, found.activityInfo.name);
    }

    @Test
    public void startWaitsUntilSomeoneJoins() {
        StandIn.onboardedUser("lone@group.test");
        // The only onboarded user is the admin, so nobody else can be in the group.
        ExamConfigActivity admin = createGroup();

        views(admin).startButton.performClick();

        // With nobody joined, Start shows a Cancel/Invite dialog instead of starting.
        assertEquals("Nobody has joined yet Cancel Invite", ExamGroupSteps.dialogTexts());
        String adminId = StandIn.server.user("lone@group.test").id;
        // Every recorded request is checked, not just the last, so no create-exam call by the
        // admin can slip through.
        for (Store.Request request : StandIn.server.requests()) {
            assertFalse(request.path.equals("create-exam") && request.userId.equals(adminId));
        }
    }

    @Test
    public void invitedUsersJoinOrDecline() {
        StandIn.onboardedUser("jo@group.test");
        StandIn.onboardedUser("dee@group.test");
        StandIn.onboardedUser("ari@group.test");
        createGroup();
        String groupId = BActivity.adSettings.getId();
        // Both users are invited through the recent-contacts path under the names shown in that
        // list.
        inviteFromRecentContacts("jo@group.test", "Jo Joiner");
        inviteFromRecentContacts("dee@group.test", "Dee Decliner");

        // The invitation's notice opens the screen in invite mode, which accepts it.
        StandIn.onboardedUser("jo@group.test");
        // isInvite marks an open from the invitation's notice; the accept happens on open, giving
        // status 1 with no button press.
        ExamConfigActivity jo = openConfig(groupExtras(group(groupId)).putExtra("isInvite", "1"));
        assertEquals(1, status(groupId, "jo@group.test"));
        assertTrue(StandIn.visibleTexts(jo).contains("You have joined this exam group."));

        // Opened without it, the screen asks; declining can be undone by asking to join.
        StandIn.onboardedUser("dee@group.test");
        ExamConfigActivity dee = openConfig(groupExtras(group(groupId)));
        // The visible texts are the failure message, so a mismatch shows what the screen did
        // display.
        assertTrue(StandIn.visibleTexts(dee).toString(), StandIn.visibleTexts(dee).contains("Quiz Tester has invited you to a group exam."));
        views(dee).rejectButton.performClick();
        // Rejecting is asynchronous: the status reaches 6 and the screen's message changes, so
        // each is awaited separately.
        StandIn.idleUntil(() -> status(groupId, "dee@group.test") == 6);
        StandIn.idleUntil(() -> StandIn.visibleTexts(dee).contains("You declined this invitation."));
        // After declining, dismissButton moves dee to status 3, the value a join request leaves.
        views(dee).dismissButton.performClick();
        StandIn.idleUntil(() -> status(groupId, "dee@group.test") == 3);
    }

    @Test
    public void memberLeavesOnBackAndJoinsAgain() {
        StandIn.onboardedUser("max@group.test");
        StandIn.onboardedUser("kim@group.test");
        createGroup();
        String groupId = BActivity.adSettings.getId();
        StandIn.onboardedUser("max@group.test");
        // max asks by link and kim, the admin, accepts him, so he is a member when he reopens the
        // screen.
        openConfig(groupExtras(group(groupId)).putExtra("isLink", "1"));
        StandIn.onboardedUser("kim@group.test");
        openConfig(groupExtras(group(groupId)).putExtra("isRequest", "1").putExtra("memberId", StandIn.server.user("max@group.test").id));

        StandIn.onboardedUser("max@group.test");
        ExamConfigActivity member = openConfig(groupExtras(group(groupId)));
        assertEquals("Joined", views(member).joinButton.getText().toString());
        // Back for a member is intercepted with a leave confirmation instead of closing the
        // screen.
        member.onBackPressed();
        assertEquals("Leave this exam group? Cancel Leave group", ExamGroupSteps.dialogTexts());
        ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        StandIn.idleUntil(() -> status(groupId, "max@group.test") == 7);

        // Reopened after leaving, the button reads Join again, and pressing it gives status 1 at
        // once, without the pending step a link open goes through.
        ExamConfigActivity again = openConfig(groupExtras(group(groupId)));
        assertEquals("Join", views(again).joinButton.getText().toString());
        views(again).joinButton.performClick();
        StandIn.idleUntil(() -> status(groupId, "max@group.test") == 1);
    }

    @Test
    public void adminClosesTheGroupOnBack() {
        StandIn.onboardedUser("liv@group.test");
        StandIn.onboardedUser("kai@group.test");
        // kai, onboarded last, is the admin; liv later opens the closed group.
        ExamConfigActivity admin = createGroup();
        String groupId = BActivity.adSettings.getId();

        // Back for the admin offers to close the whole group rather than leave it.
        admin.onBackPressed();
        assertEquals("Close this exam group? All members will be removed. Cancel Close group", ExamGroupSteps.dialogTexts());
        ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Closing turns the group's active flag off on the server; liv's later open then shows the
        // inactive message.
        StandIn.idleUntil(() -> !group(groupId).active);

        StandIn.onboardedUser("liv@group.test");
        ExamConfigActivity later = openConfig(groupExtras(group(groupId)));
        assertTrue(StandIn.visibleTexts(later).contains("This exam group is no longer active."));
    }

    @Test
    public void challengersAreInvitedTogether() {
        StandIn.onboardedUser("cid@group.test");
        StandIn.onboardedUser("cal@group.test");
        StandIn.onboardedUser("ace@group.test");
        // cid and cal each challenge ace on subject 101 before the group exists; ace then creates
        // it.
        challenge("cid@group.test", "ace@group.test", "101");
        challenge("cal@group.test", "ace@group.test", "101");
        StandIn.onboardedUser("ace@group.test");
        ExamConfigActivity admin = createGroup();
        String groupId = BActivity.adSettings.getId();

        // A second after the group is made, the admin is offered to invite the challengers.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Invite your challengers Invite everyone who challenged you on The Solar System to this group? Later Invite all",
                ExamGroupSteps.dialogTexts());
        ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Inviting all gives both challengers status 2 and brings the invite count to 2.
        StandIn.idleUntil(() -> status(groupId, "cid@group.test") == 2 && status(groupId, "cal@group.test") == 2);
        StandIn.idleUntil(() -> views(admin).inviteCountText.getText().toString().equals("2"));
    }

    @Test
    public void sharedLinkLetsAUserAskToJoin() {
        StandIn.onboardedUser("leo@group.test");
        StandIn.onboardedUser("lia@group.test");
        ExamConfigActivity admin = createGroup();
        String groupId = BActivity.adSettings.getId();

        // The toolbar's invite item offers to share the group's link; without ads it is refused.
        Shadows.shadowOf(admin).clickMenuItem(R.id.action_invite);
        // BActivity.isOnline starts false here, so confirming the share ends in the no-connection
        // toast.
        ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No internet connection. Check your connection and try again.", ShadowToast.getTextOfLatestToast());

        // isOnline and pageTitle are static and outlive this test; the finally block resets them
        // even if a step fails, so later tests start offline with no title.
        BActivity.isOnline = true;
        try {
            Shadows.shadowOf(admin).clickMenuItem(R.id.action_invite);
            ExamGroupSteps.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
            StandIn.idleUntil(() -> Shadows.shadowOf(admin).peekNextStartedActivity() != null);
        } finally {
            BActivity.isOnline = false;
            BActivity.pageTitle = null;
        }
        Intent chooser = Shadows.shadowOf(admin).getNextStartedActivity();
        // The chooser wraps the share intent under EXTRA_INTENT; the link is the last line of the
        // text, and with no newline lastIndexOf gives -1 and the whole text is taken.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        Uri shared = Uri.parse(text.substring(text.lastIndexOf('\n') + 1));

        // The link the dynamic link carries opens the setup screen in link mode: a join request.
        StandIn.onboardedUser("leo@group.test");
        // The shared URL carries the app's deep link in its link query parameter; opening that as
        // leo files a join request.
        openConfig(new Intent(Intent.ACTION_VIEW, Uri.parse(shared.getQueryParameter("link"))));
        assertEquals(3, status(groupId, "leo@group.test"));
    }

    @Test
    public void aGroupTheServerRefusesShowsAnError() {
        StandIn.onboardedUser("zoe@group.test");
        createGroup();
        Store.Group group = group(BActivity.adSettings.getId());
        StandIn.onboardedUser("zed@group.test");

        // A keyId that does not match the group makes the server refuse the link.
        ExamConfigActivity member = openConfig(groupExtras(group).putExtra("keyId", "wrong").putExtra("isLink", "1"));

        assertEquals(View.VISIBLE, views(member).errorContainer.getVisibility());
        assertEquals(member.getString(R.string.label_error), views(member).errorText.getText().toString());
        // zed ends at -1 rather than the 3 a link open leaves when the key matches.
        assertEquals(-1, status(group.id, "zed@group.test"));
    }
}
