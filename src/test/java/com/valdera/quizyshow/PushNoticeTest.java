package com.valdera.quizyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdera.comp.BActivity;
import com.valdera.services.MyFirebaseMessagingService;
import com.valdera.source.ActionReceiver;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;


import app.util.AppHelper;

/**
 * Push messages as FCM hands them to MyFirebaseMessagingService (a data message whose "data" entry
 * is the notice JSON), and what the notification's tap and Reject action do (NotifyActivity,
 * ActionReceiver), against the server stand-in. Other users act at the stand-in directly.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {
    /**
     * The application context: it reads strings and reaches the notification service and the
     * "profile" preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Null until service() first builds the service; one instance then takes every push of the
     * test, and stopService destroys it.
     */
    private ServiceController<MyFirebaseMessagingService> fcm;

    /**
     * Runs both before and after each test, so no test sees a group left by another or leaves one
     * behind.
     */
    @Before
    @After
    public void noGroupHeld() {
        // The exam group the app holds is a static that outlives a test in the same sandbox.
        BActivity.adSettings = null;
    }

    @After
    public void stopService() {
        // Only tests that pushed something or called service() have a service to destroy.
        if (fcm != null) {
            fcm.destroy();
        }
    }

    @Test
    public void pushedNoticeIsSavedReportedAndShown() {
        StandIn.onboardedUser("saved@push.test");
        push(StandIn.server.notices().get(0));

        assertEquals("New questions added", AppHelper.queryString("select title from tbl_notice where id=701"));
        assertTrue(StandIn.server.user("saved@push.test").noticesReached.containsKey("701"));
        assertEquals("New questions added", shown(701).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void tapOpensTheNoticeScreenAndMarksItSeen() {
        StandIn.onboardedUser("tapped@push.test");
        // shouldSave and shouldSync put the notice in the local table and send its seen state to
        // the server; activityName names the screen a tap opens.
        push(data("{'noticeId':'702','title':'Exam tips','message':'Read them','langId':'1','shouldSave':1,"
                + "'shouldSync':1,'activityName':'com.valdera.quizyshow.ExamListActivity'}"));

        // Starts NotifyActivity with the exact Intent that tapping the notification would deliver.
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, saved(shown(702).contentIntent)).setup().get();

        // NotifyActivity forwards to the named screen with the noticeId extra, cancels the
        // notification, and marks the local row seen.
        Intent target = shadowOf(notify).getNextStartedActivity();
        assertEquals(ExamListActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("702", target.getStringExtra("noticeId"));
        assertNull(shadowOf(notifications()).getNotification("default", 702));
        assertEquals("1", AppHelper.queryString("select is_seen from tbl_notice where id=702"));
        // The seen report reaches the server only after the looper runs, so this waits for it.
        StandIn.idleUntil(() -> StandIn.server.user("tapped@push.test").noticesSeen.contains("702"));
    }

    @Test
    public void aNoticeThatNamesOnlyAnActionKeepsItsMessageAndStartsTheAction() {
        StandIn.onboardedUser("action@push.test");
        // This notice has an action string but no activityName, so the tap has to start the
        // action.
        push(data("{'noticeId':'704','title':'Settings','message':'Turn on sync','summaryText':'Tip',"
                + "'action':'android.settings.SETTINGS'}"));
        assertEquals("Turn on sync", shown(704).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The same tap Intent goes below to both NotifyActivity and ActionReceiver, and both
        // routes are checked.
        Intent tap = saved(shown(704).contentIntent);

        Intent fromActivity = shadowOf(Robolectric.buildActivity(NotifyActivity.class, tap).setup().get()).getNextStartedActivity();
        new ActionReceiver().onReceive(app, new Intent(app, ActionReceiver.class).putExtras(tap));
        // The receiver starts its activity from the application context, so that is where the
        // started Intent is read.
        Intent fromReceiver = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        for (Intent started : new Intent[]{fromActivity, fromReceiver}) {
            assertEquals("android.settings.SETTINGS", started.getAction());
            assertNull(started.getData());
        }
    }

    @Test
    public void withoutAStoredProfileATapGoesToSplash() {
        // A fresh install: no profile stored, none cached by an earlier test.
        BActivity.userProfile = null;
        // Nothing here is saved or synced; only the missing profile decides where the tap goes.
        push(data("{'noticeId':'703','title':'Welcome','message':'Sign in','activityName':'com.valdera.quizyshow.ExamListActivity'}"));
        Intent tap = saved(shown(703).contentIntent);

        Intent fromActivity = shadowOf(Robolectric.buildActivity(NotifyActivity.class, tap).setup().get()).getNextStartedActivity();
        // Below API 31 the tap is a broadcast to ActionReceiver with the same notice.
        new ActionReceiver().onReceive(app, new Intent(app, ActionReceiver.class).putExtras(tap));
        Intent fromReceiver = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // Each route goes to SplashActivity with isFromSplash set and the noticeId kept.
        for (Intent splash : new Intent[]{fromActivity, fromReceiver}) {
            assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
            assertTrue(splash.getBooleanExtra("isFromSplash", false));
            assertEquals("703", splash.getStringExtra("noticeId"));
        }
    }

    @Test
    public void rejectActionsReachTheServer() {
        String admin = StandIn.onboardedUser("admin@reject.test");
        String asker = StandIn.onboardedUser("asker@reject.test");
        String member = StandIn.onboardedUser("member@reject.test");
        JsonObject group = StandIn.post("create-exam-group", admin, "subjectId=101&totalQuiz=10&totalTime=10&name=Quiz").getAsJsonObject("exam_group");
        String ids = groupIds(group);
        StandIn.post("invite-exam-group-member", admin, ids + "&memberId=" + id("member@reject.test"));

        // The member declines the admin's invite.
        push(groupNotice("711", StandIn.post("get-exam-group", member, ids)));
        reject(711);
        StandIn.idleUntil(() -> status(group, "member@reject.test") == 6);

        // On the admin's phone: the admin turns down another user's request to join.
        JsonObject request = StandIn.post("request-exam-group-admin", asker, ids);
        // Onboarding the admin again makes the admin this device's profile before the request
        // notice arrives.
        StandIn.onboardedUser("admin@reject.test");
        push(groupNotice("712", request));
        reject(712);
        StandIn.idleUntil(() -> status(group, "asker@reject.test") == 5);

        // And refuses a challenge.
        String challengeId = StandIn.post("send-challenge", asker, "subjectId=101&toUserId=" + id("admin@reject.test")).get("id").getAsString();
        push(challengeNotice("713", challengeId, "1"));
        reject(713);
        StandIn.idleUntil(() -> StandIn.server.challenges().stream().anyMatch(c -> c.id.equals(challengeId) && c.status == 2));
    }

    @Test
    public void groupNoticesReachTheOpenExamConfigOrAnswerBusy() {
        String admin = StandIn.onboardedUser("admin@group.test");
        String otherAdmin = StandIn.onboardedUser("other@group.test");
        String member = StandIn.onboardedUser("member@group.test");
        // The member is onboarded last, so every push in this test is handled as the member.
        JsonObject group = StandIn.post("create-exam-group", admin, "subjectId=101&totalQuiz=10&totalTime=10&name=Quiz").getAsJsonObject("exam_group");
        String ids = groupIds(group);
        StandIn.post("invite-exam-group-member", admin, ids + "&memberId=" + id("member@group.test"));

        // Open on the invite joins the group in ExamConfigActivity.
        JsonObject invite = groupNotice("721", StandIn.post("get-exam-group", member, ids));
        // These fields give the Open action what it needs to join: the target screen, the invite
        // flag and the group's three ids.
        invite.addProperty("activityName", ExamConfigActivity.class.getName());
        invite.addProperty("isInvite", "1");
        invite.addProperty("groupId", group.get("id").getAsString());
        invite.addProperty("keyId", group.get("key_id").getAsString());
        invite.addProperty("adminId", group.get("admin_id").getAsString());
        push(invite);
        // actions[1] is the Open action. NotifyActivity, started with its Intent, starts
        // ExamConfigActivity.
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, saved(shown(721).actions[1].actionIntent)).setup().get();
        ExamConfigActivity config = Robolectric.buildActivity(ExamConfigActivity.class, shadowOf(notify).getNextStartedActivity()).setup().get();
        // Status 1 means the member has joined; adSettings being set shows the app now holds that
        // group.
        StandIn.idleUntil(() -> status(group, "member@group.test") == 1 && BActivity.adSettings != null);

        // While in that group, another group's invite is answered busy and not shown.
        JsonObject other = StandIn.post("create-exam-group", otherAdmin, "subjectId=101&totalQuiz=10&totalTime=10&name=Other").getAsJsonObject("exam_group");
        StandIn.post("invite-exam-group-member", otherAdmin, groupIds(other) + "&memberId=" + id("member@group.test"));
        push(groupNotice("722", StandIn.post("get-exam-group", member, groupIds(other))));
        // Status 8 is the busy answer the app sends while it already holds a group.
        StandIn.idleUntil(() -> status(other, "member@group.test") == 8);
        assertNull(shadowOf(notifications()).getNotification("default", 722));

        // The admin starts the exam: the open screen takes the update and opens the exam.
        String examId = StandIn.post("create-exam", admin, ids + "&subjectId=101&totalQuiz=10&totalTime=10").getAsJsonObject("exam").get("id").getAsString();
        push(groupNotice("723", StandIn.post("get-exam-group", member, ids)));
        // The open config screen takes the pushed group update and starts ExamActivity for the new
        // exam itself.
        StandIn.idleUntil(() -> shadowOf(config).peekNextStartedActivity() != null);
        Intent exam = shadowOf(config).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(examId, exam.getStringExtra("examId"));
        assertNull(shadowOf(notifications()).getNotification("default", 723));
    }

    @Test
    public void onlyTheProfileLanguageGetsDailyQuizAndChallenges() {
        String challenger = StandIn.onboardedUser("challenger@lang.test");
        StandIn.onboardedUser("english@lang.test");
        String challengeId = StandIn.post("send-challenge", challenger, "subjectId=101&toUserId=" + id("english@lang.test")).get("id").getAsString();

        // Daily quizzes in langId 2 are dropped, while the profile's langId 1 is shown under the
        // "dailyQuiz" tag.
        push(data("{'noticeId':'731','noticeTag':'dailyQuiz','langId':'2','title':'Quiz du jour','message':'Jouez'}"));
        push(data("{'noticeId':'732','noticeTag':'dailyQuiz','langId':'1','title':'Daily quiz','message':'Play'}"));
        push(challengeNotice("733", challengeId, "1"));
        push(challengeNotice("734", challengeId, "2"));

        assertNull(shadowOf(notifications()).getNotification("dailyQuiz", 731));
        assertEquals("Daily quiz", shown("dailyQuiz", 732).extras.getString(Notification.EXTRA_TITLE));
        // Reject and Accept come only with a challenge in the profile's language.
        assertEquals(2, shown(733).actions.length);
        assertNull(shown(734).actions);
    }

    @Test
    public void scoreNoticeGoesToTheOpenScoreCardElseToANotification() {
        String owner = StandIn.onboardedUser("owner@score.test");
        JsonObject exam = StandIn.post("create-exam", owner, "subjectId=101&totalQuiz=10&totalTime=10").getAsJsonObject("exam");
        String examId = exam.get("id").getAsString();
        // A score card for examId is open, so notice 741 goes to it; notice 742 names exam "999",
        // which no screen shows.
        Robolectric.buildActivity(ScoreCardActivity.class, new Intent()
                .putExtra("examId", examId).putExtra("keyId", exam.get("key_id").getAsString())).setup();

        push(scoreNotice("741", examId, 45));
        push(scoreNotice("742", "999", 45));

        assertNull(shadowOf(notifications()).getNotification("default", 741));
        // The text is score_notice_msg_40 with the first word of full_name filled in twice.
        assertEquals(app.getString(R.string.score_notice_msg_40, "Ada", "Ada"), shown(742).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void deletedMessagesClearTheStoredToken() {
        StandIn.onboardedUser("deleted@push.test");
        com.valdera.network.pojo.Profile profile = AppUtils.loadProfile(app);
        profile.setFcmToken("token-1");
        // Stores a profile that carries a token, under the key the app reads its profile from.
        app.getSharedPreferences("profile", Context.MODE_PRIVATE).edit()
                .putString("profile_gson", AppConstants.gson.toJson(profile)).commit();
        // Clears the cached profile, so the service and the check below read the one just written.
        BActivity.userProfile = null;

        service().onDeletedMessages();

        assertEquals("", AppUtils.loadProfile(app).getFcmToken());
    }

    private MyFirebaseMessagingService service() {
        // The service is built lazily, so a test that never pushes creates none.
        if (fcm == null) {
            fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        }
        return fcm.get();
    }

    private void push(JsonObject notice) {
        // The notice goes in as a JSON string, as the data entry of a data message.
        StandIn.deliver(service(), notice.toString());
    }

    /** Taps the notification's Reject action. */
    private void reject(int noticeId) {
        try {
            // actions[0] is Reject. send() fires its PendingIntent, and a cancelled one fails the
            // test.
            shown(noticeId).actions[0].actionIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification shown(int noticeId) {
        // Most notices post under the "default" tag; dailyQuiz notices use their own tag.
        return shown("default", noticeId);
    }

    private Notification shown(String tag, int noticeId) {
        Notification notification = shadowOf(notifications()).getNotification(tag, noticeId);
        // Fails with the notice id when nothing is posted under that tag and id.
        assertNotNull("notification " + noticeId, notification);
        return notification;
    }

    private static Intent saved(PendingIntent pending) {
        // The Intent wrapped in the PendingIntent, so a test can start it itself.
        return shadowOf(pending).getSavedIntent();
    }

    /** JSON written with single quotes. */
    static JsonObject data(String json) {
        // Every single quote turns into a double quote, so no value written here can hold an
        // apostrophe.
        return JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject();
    }

    private static JsonObject groupNotice(String noticeId, JsonObject answer) {
        // Copies the exam_group object from a server answer into a notice in langId 1 that shows
        // actions.
        JsonObject notice = data("{'noticeId':'" + noticeId + "','langId':'1','showActions':1}");
        notice.add("examGroup", answer.getAsJsonObject("exam_group"));
        return notice;
    }

    private static JsonObject challengeNotice(String noticeId, String challengeId, String langId) {
        // With langId "1" the challenge gets Reject and Accept actions; with another langId it
        // gets none.
        return data("{'noticeId':'" + noticeId + "','challengeId':'" + challengeId + "','langId':'" + langId + "','showActions':1,"
                + "'challenger':{'full_name':'Ada Lovelace'},"
                + "'subjectMcq':{'subject_id':'101','name':'The Solar System'}}");
    }

    private static JsonObject scoreNotice(String noticeId, String examId, int percent) {
        // The percent is written as a number, not a string; for example, 45 gives "percent":45.
        return data("{'noticeId':'" + noticeId + "','examScoreProfile':{'full_name':'Ada Lovelace'},"
                + "'exam':{'id':'" + examId + "','score':{'percent':" + percent + "}}}");
    }

    private static String groupIds(JsonObject group) {
        // For example, id 5, key_id k and admin_id 9 give groupId=5&keyId=k&adminId=9.
        return "groupId=" + group.get("id").getAsString() + "&keyId=" + group.get("key_id").getAsString()
                + "&adminId=" + group.get("admin_id").getAsString();
    }

    private static String id(String email) {
        return StandIn.server.user(email).id;
    }

    private static int status(JsonObject group, String email) {
        // -1 when the group or the member is missing, so a wait for a real status cannot end too
        // early.
        return StandIn.server.groups().stream().filter(g -> g.id.equals(group.get("id").getAsString()))
                .findFirst().map(g -> g.members.get(id(email))).map(m -> m.status).orElse(-1);
    }
}
