/*
 * Turns incoming Firebase Cloud Messaging data messages into app notifications or in-app updates,
 * and persists each displayed notice to the local tbl_notice table. onMessageReceived parses the
 * "data" payload into a NotificationData, optionally reports its delivery to the server, then
 * routes it by content to an open screen or to one of four send methods. Each send method fills in
 * missing text, saves the notice through saveNotice, and builds the notification through
 * buildNotification before posting it. A broadcast receiver for the reject action is registered in
 * onCreate and must be unregistered in onDestroy. The fields notice, noticeJson and messageOptions
 * are overwritten on each message.
 */
package com.valdera.services;

import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.MessagingStyle.Message;
import androidx.core.app.NotificationCompat.MessagingStyle;
import androidx.core.app.NotificationCompat.Style;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.app.NotificationCompat.Builder;

import androidx.core.content.ContextCompat;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.NotificationData;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.NotifyActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.source.ActionReceiver;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The service context is what every getString, PendingIntent and NotificationManagerCompat call
 * below runs against. Members of AppConstants, such as gson and random, are used unqualified.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService implements AppConstants{
    /**
     * Registered in onCreate with filter and unregistered in onDestroy, so it only receives the
     * reject action while the service is alive.
     */
    public final ActionReceiver actionReceiver = new ActionReceiver();
    public final IntentFilter filter = new IntentFilter();
    /**
     * Raw JSON of the latest message's "data" entry, passed unchanged into every PendingIntent
     * extra as "noticeJson".
     */
    public String noticeJson;
    public NotificationData notice;
    /**
     * Scratch list of candidate texts, cleared and refilled before each random pick, so it never
     * carries options over from an earlier message.
     */
    public final ArrayList<String> messageOptions = new ArrayList<>();

    /**
     * Math.random() lies in [0, 1), so the product cast to int lies in 0..999998 and the result in
     * 1..999999. It is used as a PendingIntent request code so that each notification gets its own
     * PendingIntent rather than updating another. Two random codes can still coincide.
     */
    public static int generateNotificationId() {
        return (int) (Math.random() * 999999) + 1;
    }

    /**
     * Every getString in this service resolves through the context returned by
     * BActivity.wrapWithLocale, not through the raw base context.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(BActivity.wrapWithLocale(base));
    }

    /**
     * Loads the saved profile, which may be null, and parses the payload. The profile gates every
     * routing branch except the last one, where a null profile still gets a plain notification.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Profile profile = AppUtils.loadProfile(this);
        try {
            // A message without a "data" key yields null here, and parseNoticeJson receives that
            // null.
            noticeJson = (String) remoteMessage.getData().getOrDefault("data", null);
            notice = AppUtils.parseNoticeJson(noticeJson);

            // call.execute() blocks until the server answers. Any exception in this block is
            // swallowed, so a failed sync never stops the notice from being shown.
            if (notice.shouldSync()) {
                try {
                    Call<ApiResponse> call = App.getInstance().getApiService().setUserNoticeReach(notice.getId());

                    // Only on a successful response is the returned id copied to the notice, its
                    // hash map and the stored row. Otherwise the notice keeps its previous sync
                    // state.
                    ApiResponse apiResponse = (ApiResponse) call.execute().body();

                    if (call.isExecuted() && apiResponse != null && apiResponse.getStatus()) {
                        notice.setSyncId(apiResponse.getId());

                        if (notice.getHashMap() != null)
                            notice.getHashMap().put("syncId", apiResponse.getId());

                        // Marks the local row with the server's sync id and resets is_sync to 0.
                        // If no row with this id exists yet, nothing changes.
                        app.util.AppHelper.execSqlSafely("update tbl_notice set sync_id=?, is_sync=0 where id=?", apiResponse.getId(), notice.getId());
                    }
                } catch (Exception ignore) {
                }
            }

            // Exam group notices follow three paths. When BActivity.adSettings is set and holds a
            // different group id, the user is reported busy to the server asynchronously on the io
            // scheduler and nothing is shown. When a group screen is open, the notice is delivered
            // to that screen. Otherwise a notification is posted.
            if (profile != null && notice.getExamGroup() != null) {
                if (BActivity.adSettings != null && !notice.getExamGroup().getId().equals(BActivity.adSettings.getId())) {
                    App.getInstance().getApiService().setBusyForExamGroup(
                            notice.getExamGroup().getId(),
                            notice.getExamGroup().getKeyId(),
                            notice.getExamGroup().getAdminId(),
                            profile.getId()
                    ).subscribeOn(Schedulers.io()).subscribe(response -> {
                    }, throwable -> App.getInstance().getCrashlytics().recordException(throwable));
                } else if (App.getInstance().examConfigActivity != null || App.getInstance().examGroupMembersActivity != null) {

                    // Both screens get the notice when both are open. Neither gets a system
                    // notification in this case.
                    if (App.getInstance().examGroupMembersActivity != null) {
                        App.getInstance().examGroupMembersActivity.handleGroupChanged(notice);
                    }

                    if (App.getInstance().examConfigActivity != null) {
                        App.getInstance().examConfigActivity.onExamGroupUpdate(notice);
                    }
                } else {
                    // Reached when adSettings is null or matches this group, and neither group
                    // screen is open.
                    sendExamGroupNotification(notice, noticeJson);
                }
            } else if (profile != null && notice.getChallenger() != null && notice.getSubjectMcq() != null && AppUtils.parseIntOrZero(notice.getChallengeId()) > 0 && Objects.equals(profile.getLangId(), notice.getLangId())) {
                // Needs the challenger, the subject, a challenge id that parses above 0, and a
                // language id equal to the profile's. A notice failing any of these falls through
                // to the later branches.
                sendChallengeNotification(profile, notice, noticeJson);
            } else if (profile != null && notice.getExamScoreProfile() != null && notice.getExam() != null && notice.getExam().getScore() != null) {
                // The open score card is matched by its loaded exam's id, or by its examId while
                // exam is still null. For example, a card holding examId "12" takes a notice for
                // exam "12" in place. A card on a different exam leaves it to the notification
                // path.
                if (App.getInstance().scoreCardActivity != null && Objects.equals(App.getInstance().scoreCardActivity.exam == null ? App.getInstance().scoreCardActivity.examId : App.getInstance().scoreCardActivity.exam.getId(), notice.getExam().getId())) {
                    App.getInstance().scoreCardActivity.handleScoreProfile(notice);
                } else {
                    sendExamScoreNotification(notice, noticeJson);
                }
            } else if (notice.getTag() != null && (Objects.equals(notice.getTag(), "dailyQuiz") || Objects.equals(notice.getTag(), "quizUpdates"))) {
                // Daily-quiz and quiz-update notices are dropped silently when there is no profile
                // or its language differs.
                if (profile != null && Objects.equals(profile.getLangId(), notice.getLangId())) {
                    sendNotification(notice, noticeJson);
                }
            } else {
                // Any notice not matched above is shown as a plain notification, even without a
                // profile.
                sendNotification(notice, noticeJson);
            }
        } catch (Exception e) {
            // A notice that parsed far enough to have a hash map is still shown as a plain
            // notification. The exception is then recorded in Crashlytics either way.
            if (notice != null && notice.getHashMap() != null) {
                sendNotification(notice, noticeJson);
            }

            App.getInstance().getCrashlytics().recordException(e);
        }
    }

    /**
     * Clears the cached FCM token on the in-memory profile and rewrites the stored "profile_gson"
     * JSON. If no profile can be loaded, nothing is written.
     */
    @Override
    public final void onDeletedMessages() {
        if (BActivity.userProfile == null)
            BActivity.userProfile = AppUtils.loadProfile(this);

        if (BActivity.userProfile != null) {
            BActivity.userProfile.setFcmToken("");

            AppUtils2.saveProfileString(
                    getApplicationContext(),
                    "profile_gson",
                    AppConstants.gson.toJson(BActivity.userProfile, Profile.class)
            );
        }
    }

    /**
     * Builds, but does not post, a notification for the notice. It creates the channel on Android
     * 8+, applies the notice's flags, text and images, and chooses a style. Each setStyle replaces
     * the previous one, so the last applicable style wins. The order is MessagingStyle (profile
     * given, Android 9+), then BigPictureStyle (big picture loaded), then BigTextStyle with a
     * summary, then plain BigTextStyle. Images load synchronously, so this runs only off the main
     * thread.
     */
    public final Builder buildNotification(NotificationManagerCompat notificationContext, NotificationData notice, Profile profile) {

        long[] ptrn;
        String src = notice.getVibrationPattern();
        try {
            // Parses a comma list such as "0, 300, 200" into [0, 300, 200]. A null pattern or a
            // non-numeric entry such as "100,x" throws here, and the catch turns that into null,
            // meaning no vibration.
            String[] split = src.split(",");
            int i = 0;
            ptrn = new long[split.length];
            for (String s : split)
                ptrn[i++] = Long.parseLong(s.trim());
        } catch (Exception e) {
            ptrn = null;
        }

        // The channel is created with the notice's own id, name and importance. Android keeps the
        // importance, vibration and light settings of a channel that already exists, so only the
        // first notice on a given channel id sets them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notice.getChannelId(), notice.getChannelName(), notice.getImportance());
            notificationChannel.setImportance(notice.getImportance());
            notificationChannel.setVibrationPattern(ptrn);
            notificationChannel.enableVibration(ptrn != null);
            notificationChannel.enableLights(notice.showLights());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationContext.createNotificationChannel(notificationChannel);
            }
        }

        // The channel id is passed here as well, so the notification is posted on the channel
        // created above.
        Builder mBuilder =
                new Builder(this, notice.getChannelId());

        mBuilder.setAutoCancel(notice.isAutoCancel());
        mBuilder.setOngoing(notice.isOngoing());
        mBuilder.setPriority(notice.getPriority());
        mBuilder.setCategory(notice.getCategory());
        mBuilder.setColor(ContextCompat.getColor(this, 2131099840));

        // A bitmask; setDefaults forces lights on (FLAG_SHOW_LIGHTS) only when DEFAULT_LIGHTS is
        // among the bits.
        mBuilder.setDefaults(notice.getDefaults());// DEFAULT_SOUND, DEFAULT_VIBRATE, DEFAULT_LIGHTS

        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(2131231097);

        mBuilder.setContentTitle(notice.getTitle());
        mBuilder.setContentText(notice.getMessage());

        // Both of these BigTextStyle objects are replaced by the next setStyle call. Only the
        // second one, carrying the message text, remains unless a later style replaces it too.
        Style style = new BigTextStyle();
        ((BigTextStyle) style).setBigContentTitle(notice.getTitle());
        mBuilder.setStyle(style);

        style = new BigTextStyle();
        ((BigTextStyle) style).bigText(notice.getMessage());
        mBuilder.setStyle(style);

        // Falls back to "QS" when the notice has no content info.
        mBuilder.setContentInfo(AppUtils.isAnyBlank(notice.getContentInfo()) ? "QS" : notice.getContentInfo());

        mBuilder.setVibrate(ptrn);// if defaults contains DEFAULT_VIBRATE then this will be ignored

        if (!AppUtils.isAnyBlank(notice.getSummaryText())) {
            style = new BigTextStyle().bigText(notice.getMessage());
            // setSummaryText also marks the summary as set
            ((BigTextStyle) style).setSummaryText(notice.getSummaryText());
            mBuilder.setStyle(style);
        }

        // The first argument to loadBitmapSync differs depending on whether a profile is given. A
        // null result, for example on a failed load, simply leaves out the large icon.
        Bitmap largeBitmap = AppUtils2.loadBitmapSync(profile == null ? 3 : 2, notice.getLargeIconUrl());

        if (largeBitmap != null) {
            mBuilder.setLargeIcon(largeBitmap);
        }

        // A loaded big picture switches the style to BigPictureStyle, which drops the big-text
        // style set above.
        Bitmap bigBitmap = AppUtils2.loadBitmapSync(3, notice.getBigPictureUrl());

        if (bigBitmap != null) {
            BigPictureStyle bps = new BigPictureStyle();
            // The served core (1.5.0) takes the picture as a Bitmap rather than an IconCompat
            bps.bigPicture(bigBitmap);
            mBuilder.setStyle(bps);
        }

        // With a profile on Android 9+, the notification becomes a one-message conversation
        // attributed to that person. This replaces any big-picture or big-text style.
        if (profile != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Bitmap profileBitmap = AppUtils2.loadBitmapSync(2, profile.getImgUrl());

            // The avatar falls back in two steps: the profile image URL, then a bitmap of a
            // bundled resource, then an icon made straight from that resource if even the bitmap
            // fails.
            if (profileBitmap == null)
                profileBitmap = AppUtils2.loadBitmapSync(2, 2131231071);

            String profileName = profile.getName();

            IconCompat profileIcon;
            if (profileBitmap == null)
                profileIcon = IconCompat.createWithResource(getResources(), getPackageName(), 2131231071);
            else {
                profileIcon = IconCompat.createWithBitmap(profileBitmap);
            }

            Person.Builder person = new Person.Builder();
            person.setName(profileName);
            person.setIcon(profileIcon);
            person.setUri(null);
            person.setKey(null);
            person.setBot(false);
            person.setImportant(true);

            // MessagingStyle needs a user Person. The same builder is built again for the message
            // sender, so the user and the sender are the same person.
            MessagingStyle messageStyle = new MessagingStyle(person.build());

            messageStyle.setConversationTitle(notice.getTitle());

            messageStyle.getMessages().add(new Message(notice.getMessage(), System.currentTimeMillis(), person.build()));

            if (messageStyle.getMessages().size() > 25)
                messageStyle.getMessages().remove(0);

            mBuilder.setStyle(messageStyle);
        }

        return mBuilder;
    }

    /**
     * Posts the challenge notification. The caller has already checked that the challenger, the
     * subject and the profile are non-null, and the message templates rely on that. Every
     * exception is swallowed, so a failure here posts nothing and records nothing.
     */
    public final void sendChallengeNotification(Profile profile, NotificationData notice, String noticeJson) {
        try {
            // Background notices are neither saved nor shown.
            if (notice.isBackground())
                return;

            if (AppUtils.isAnyBlank(notice.getTitle())) {
                notice.setTitle(getString(2131820698));
            }

            // When no message is supplied, one of six localized templates is picked at random via
            // nextInt(6). Each template is filled with the user's first name, the subject name and
            // the challenger's first name, and the fourth also gets the subject name again.
            if (AppUtils.isAnyBlank(notice.getMessage())) {
                messageOptions.clear();
                messageOptions.add(getString(2131820720, profile.getFirstName(), notice.getSubjectMcq().getName(), notice.getChallenger().getFirstName()));
                messageOptions.add(getString(2131820721, profile.getFirstName(), notice.getSubjectMcq().getName(), notice.getChallenger().getFirstName()));
                messageOptions.add(getString(2131820722, profile.getFirstName(), notice.getSubjectMcq().getName(), notice.getChallenger().getFirstName()));
                messageOptions.add(getString(2131820723, profile.getFirstName(), notice.getSubjectMcq().getName(), notice.getChallenger().getFirstName(), notice.getSubjectMcq().getName()));
                messageOptions.add(getString(2131820724, profile.getFirstName(), notice.getSubjectMcq().getName(), notice.getChallenger().getFirstName()));
                messageOptions.add(getString(2131820725, profile.getFirstName(), notice.getSubjectMcq().getName(), notice.getChallenger().getFirstName()));
                notice.setMessage(messageOptions.get(random.nextInt(messageOptions.size())));
            }

            if (AppUtils.isAnyBlank(notice.getLargeIconUrl())) {
                notice.setLargeIconUrl(notice.getChallenger().getImgUrl());
            }


            // The notice must be saved before it is shown. A save returning 0 or less stops here,
            // so nothing is displayed for a notice that could not be stored.
            if (notice.shouldSave() && saveNotice(notice) <= 0)
                return;

            if (AppUtils.isAnyBlank(notice.getTitle()) && AppUtils.isAnyBlank(notice.getMessage())) {
                notice.setTitle(getString(2131820621));
                notice.setMessage(getString(2131821393));
            }

            // On Android 12+ a tap opens NotifyActivity directly, and PendingIntents carry
            // FLAG_IMMUTABLE, which apps targeting that level must state. On older versions a tap
            // goes as a broadcast to ActionReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                // Reuses one Intent for two PendingIntents. Each PendingIntent is created from the
                // intent as it was at that moment, so setting the action later does not change one
                // made earlier.
                Intent actionIntent = new Intent(this, ActionReceiver.class);

                actionIntent.putExtra("noticeJson", noticeJson);

                Intent showIntent = new Intent(this, NotifyActivity.class);
                showIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                showIntent.putExtra("noticeJson", noticeJson);

                PendingIntent showPendingIntent =
                        PendingIntent.getActivity(this, generateNotificationId(), showIntent, PendingIntent.FLAG_IMMUTABLE);

                // Only the reject PendingIntent carries this action, which is the one the runtime
                // filter in onCreate listens for.
                actionIntent.setAction("com.valdera.action.reject");
                PendingIntent rejectPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationManagerCompat notificationContext = NotificationManagerCompat.from(this);

                // The challenger is passed as the profile, so on Android 9+ the conversation style
                // shows the challenger's name and picture.
                Builder mBuilder = buildNotification(notificationContext, notice, notice.getChallenger());

                mBuilder.setContentIntent(showPendingIntent);

                // Two buttons, reject and open, are added only when the notice asks for actions
                // and names a challenger and a subject. The open button reuses the tap intent.
                if (notice.showActions() && notice.getChallenger() != null && notice.getSubjectMcq() != null) {
                    mBuilder.addAction(0, getString(2131821188), rejectPendingIntent);
                    mBuilder.addAction(0, getString(2131820591), showPendingIntent);
                }

                // The tag plus the parsed notice id identify the notification, so a later notice
                // with the same tag and id replaces this one.
                notificationContext.notify(notice.getTag(), AppUtils.parseIntOrZero(notice.getId()), mBuilder.build());
            } else {

                // Here the tap PendingIntent is a broadcast of the intent before the reject action
                // is set. ActionReceiver therefore gets the JSON without an action for a tap, and
                // with the reject action for the button.
                Intent actionIntent = new Intent(this, ActionReceiver.class);

                actionIntent.putExtra("noticeJson", noticeJson);

                PendingIntent showPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                actionIntent.setAction("com.valdera.action.reject");
                PendingIntent rejectPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationManagerCompat notificationContext = NotificationManagerCompat.from(this);

                Builder mBuilder = buildNotification(notificationContext, notice, notice.getChallenger());

                mBuilder.setContentIntent(showPendingIntent);

                if (notice.showActions() && notice.getChallenger() != null && notice.getSubjectMcq() != null) {
                    mBuilder.addAction(0, getString(2131821188), rejectPendingIntent);
                    mBuilder.addAction(0, getString(2131820591), showPendingIntent);
                }

                notificationContext.notify(notice.getTag(), AppUtils.parseIntOrZero(notice.getId()), mBuilder.build());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Posts a notice with no special content. No person is passed, so buildNotification never uses
     * the conversation style here. There are no action buttons, and exceptions are swallowed.
     */
    public final void sendNotification(NotificationData notice, String noticeJson) {
        try {

            if (notice.isBackground())
                return;

            // Saving runs before the blank-text fallback, so a notice with no title or message is
            // stored as received. Only the posted notification gets the default texts.
            if (notice.shouldSave() && saveNotice(notice) <= 0)
                return;

            if (AppUtils.isAnyBlank(notice.getTitle()) && AppUtils.isAnyBlank(notice.getMessage())) {
                notice.setTitle(getString(2131820621));
                notice.setMessage(getString(2131821393));
            }

            // The tap opens NotifyActivity on Android 12+. Before that it is broadcast to
            // ActionReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent actionIntent = new Intent(this, NotifyActivity.class);
                actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                actionIntent.putExtra("noticeJson", noticeJson);
                PendingIntent showPendingIntent =
                        PendingIntent.getActivity(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationManagerCompat notificationContext = NotificationManagerCompat.from(this);

                Builder mBuilder = buildNotification(notificationContext, notice, null);

                mBuilder.setContentIntent(showPendingIntent);

                notificationContext.notify(notice.getTag(), AppUtils.parseIntOrZero(notice.getId()), mBuilder.build());
            } else {
                // Only ActionReceiver is the target on older versions. Any opening of a screen is
                // left to it.
                Intent actionIntent = new Intent(this, ActionReceiver.class);
                actionIntent.putExtra("noticeJson", noticeJson);
                PendingIntent showPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationManagerCompat notificationContext = NotificationManagerCompat.from(this);

                Builder mBuilder = buildNotification(notificationContext, notice, null);

                mBuilder.setContentIntent(showPendingIntent);

                notificationContext.notify(notice.getTag(), AppUtils.parseIntOrZero(notice.getId()), mBuilder.build());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Posts exam group join requests and invites. The member, or for invites the admin, decides
     * the default texts, the large icon and the person shown in the conversation style. A notice
     * with neither request nor invite, or with no member or admin, keeps its own texts and gets no
     * person.
     */
    public final void sendExamGroupNotification(NotificationData notice, String noticeJson) {
        try {
            if (notice.isBackground())
                return;

            Profile profile = null;

            // Defaults only fill blanks. A title, message or icon URL sent with the notice is
            // always kept.
            if (notice.getExamGroup() != null && notice.getExamGroup().getMember() != null && notice.getExamGroup().getAdmin() != null) {
                // For a join request, the requesting member is named in the message, supplies the
                // icon and is shown as the person.
                if (notice.getExamGroup().getMember().isRequest()) {

                    if (AppUtils.isAnyBlank(notice.getTitle())) {
                        notice.setTitle(getString(2131820964));
                    }

                    if (AppUtils.isAnyBlank(notice.getMessage())) {
                        notice.setMessage(getString(2131821009, AppUtils.toTitleCase(notice.getExamGroup().getMember().getName())));
                    }

                    if (AppUtils.isAnyBlank(notice.getLargeIconUrl())) {
                        notice.setLargeIconUrl(notice.getExamGroup().getMember().getImgUrl());
                    }

                    profile = notice.getExamGroup().getMember();
                } else if (notice.getExamGroup().getMember().isInvite()) {

                    // An invite that is an accepted challenge with a subject picks one of five
                    // templates at random, each filled with the member's first name and the
                    // subject name. Any other invite names the group admin instead.
                    if (notice.isChallengeAccept() && notice.getSubjectMcq() != null) {

                        if (AppUtils.isAnyBlank(notice.getTitle())) {
                            notice.setTitle(getString(2131820697));
                        }

                        if (AppUtils.isAnyBlank(notice.getMessage())) {
                            messageOptions.clear();
                            messageOptions.add(getString(2131820692, notice.getExamGroup().getMember().getFirstName(), notice.getSubjectMcq().getName()));
                            messageOptions.add(getString(2131820693, notice.getExamGroup().getMember().getFirstName(), notice.getSubjectMcq().getName()));
                            messageOptions.add(getString(2131820694, notice.getExamGroup().getMember().getFirstName(), notice.getSubjectMcq().getName()));
                            messageOptions.add(getString(2131820695, notice.getExamGroup().getMember().getFirstName(), notice.getSubjectMcq().getName()));
                            messageOptions.add(getString(2131820696, notice.getExamGroup().getMember().getFirstName(), notice.getSubjectMcq().getName()));
                            notice.setMessage(messageOptions.get(random.nextInt(messageOptions.size())));
                        }
                    } else {

                        if (AppUtils.isAnyBlank(notice.getTitle())) {
                            notice.setTitle(getString(2131820964));
                        }

                        if (AppUtils.isAnyBlank(notice.getMessage())) {
                            notice.setMessage(getString(2131820608, AppUtils.toTitleCase(notice.getExamGroup().getAdmin().getName())));
                        }
                    }

                    // Both invite kinds take the admin's image as the large icon and the admin as
                    // the person, even the challenge-accept kind whose text names the member.
                    if (AppUtils.isAnyBlank(notice.getLargeIconUrl())) {
                        notice.setLargeIconUrl(notice.getExamGroup().getAdmin().getImgUrl());
                    }

                    profile = notice.getExamGroup().getAdmin();
                }
            }

            // Saving comes after the defaults are filled, so the stored row holds the generated
            // title and message.
            if (notice.shouldSave() && saveNotice(notice) <= 0)
                return;

            if (AppUtils.isAnyBlank(notice.getTitle()) && AppUtils.isAnyBlank(notice.getMessage())) {
                notice.setTitle(getString(2131820621));
                notice.setMessage(getString(2131821393));
            }

            // The structure matches the other send methods. On Android 12+ a tap opens
            // NotifyActivity, and the reject action goes as a broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent actionIntent = new Intent(this, ActionReceiver.class);
                actionIntent.putExtra("noticeJson", noticeJson);

                Intent showIntent = new Intent(this, NotifyActivity.class);
                showIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                showIntent.putExtra("noticeJson", noticeJson);

                PendingIntent showPendingIntent =
                        PendingIntent.getActivity(this, generateNotificationId(), showIntent, PendingIntent.FLAG_IMMUTABLE);

                actionIntent.setAction("com.valdera.action.reject");
                PendingIntent rejectPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationManagerCompat notificationContext = NotificationManagerCompat.from(this);

                Builder mBuilder = buildNotification(notificationContext, notice, profile);

                mBuilder.setContentIntent(showPendingIntent);

                // The reject and open buttons appear only for invite or request members when the
                // notice asks for actions.
                if (notice.showActions() && notice.getExamGroup() != null && notice.getExamGroup().getMember() != null && (notice.getExamGroup().getMember().isInvite() || notice.getExamGroup().getMember().isRequest())) {
                    mBuilder.addAction(0, getString(2131821188), rejectPendingIntent);
                    mBuilder.addAction(0, getString(2131820955), showPendingIntent);
                }

                notificationContext.notify(notice.getTag(), AppUtils.parseIntOrZero(notice.getId()), mBuilder.build());
            } else {
                // The show PendingIntent is made before setAction, so a tap broadcasts without the
                // reject action.
                Intent actionIntent = new Intent(this, ActionReceiver.class);
                actionIntent.putExtra("noticeJson", noticeJson);
                PendingIntent showPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                actionIntent.setAction("com.valdera.action.reject");
                PendingIntent rejectPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationManagerCompat notificationContext = NotificationManagerCompat.from(this);

                Builder mBuilder = buildNotification(notificationContext, notice, profile);

                mBuilder.setContentIntent(showPendingIntent);

                if (notice.showActions() && notice.getExamGroup() != null && notice.getExamGroup().getMember() != null && (notice.getExamGroup().getMember().isInvite() || notice.getExamGroup().getMember().isRequest())) {
                    mBuilder.addAction(0, getString(2131821188), rejectPendingIntent);
                    mBuilder.addAction(0, getString(2131820955), showPendingIntent);
                }

                notificationContext.notify(notice.getTag(), AppUtils.parseIntOrZero(notice.getId()), mBuilder.build());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Posts another player's exam result. The caller has already checked that the exam, its score
     * and the score profile are non-null. Unlike the other send methods, the title and message are
     * always replaced by localized texts chosen from the score.
     */
    public final void sendExamScoreNotification(NotificationData notice, String noticeJson) {

        try {
            if (notice.isBackground())
                return;

            // A quit takes precedence over the percent. Otherwise the ranges are 0–39, 40–54,
            // 55–69, 70–84 and 85–100. For example, 62 takes the third text pair. A percent in no
            // range, such as 101, leaves the received title and message.
            if (notice.getExam().getScore().isQuit()) {
                notice.setTitle(getString(2131820821, notice.getExamScoreProfile().getFirstName()));
                notice.setMessage(getString(2131820815, notice.getExamScoreProfile().getFirstName(), notice.getExamScoreProfile().getFirstName()));
            } else if (notice.getExam().getScore().getPercent() >= 0 && notice.getExam().getScore().getPercent() <= 39) {
                // Each message template receives the player's first name twice.
                notice.setTitle(getString(2131820817, notice.getExamScoreProfile().getFirstName()));
                notice.setMessage(getString(2131820811, notice.getExamScoreProfile().getFirstName(), notice.getExamScoreProfile().getFirstName()));
            } else if (notice.getExam().getScore().getPercent() >= 40 && notice.getExam().getScore().getPercent() <= 54) {
                notice.setTitle(getString(2131820820, notice.getExamScoreProfile().getFirstName()));
                notice.setMessage(getString(2131820814, notice.getExamScoreProfile().getFirstName(), notice.getExamScoreProfile().getFirstName()));
            } else if (notice.getExam().getScore().getPercent() >= 55 && notice.getExam().getScore().getPercent() <= 69) {
                notice.setTitle(getString(2131820816, notice.getExamScoreProfile().getFirstName()));
                notice.setMessage(getString(2131820810, notice.getExamScoreProfile().getFirstName(), notice.getExamScoreProfile().getFirstName()));
            } else if (notice.getExam().getScore().getPercent() >= 70 && notice.getExam().getScore().getPercent() <= 84) {
                notice.setTitle(getString(2131820818, notice.getExamScoreProfile().getFirstName()));
                notice.setMessage(getString(2131820812, notice.getExamScoreProfile().getFirstName(), notice.getExamScoreProfile().getFirstName()));
            } else if (notice.getExam().getScore().getPercent() >= 85 && notice.getExam().getScore().getPercent() <= 100) {
                notice.setTitle(getString(2131820819, notice.getExamScoreProfile().getFirstName()));
                notice.setMessage(getString(2131820813, notice.getExamScoreProfile().getFirstName(), notice.getExamScoreProfile().getFirstName()));
            }

            // The player's picture becomes the large icon only when the notice carries none.
            if (AppUtils.isAnyBlank(notice.getLargeIconUrl())) {
                notice.setLargeIconUrl(notice.getExamScoreProfile().getImgUrl());
            }

            // Saving comes after the title and message are rewritten, so the stored row matches
            // what is shown.
            if (notice.shouldSave() && saveNotice(notice) <= 0)
                return;

            if (AppUtils.isAnyBlank(notice.getTitle()) && AppUtils.isAnyBlank(notice.getMessage())) {
                notice.setTitle(getString(2131820621));
                notice.setMessage(getString(2131821393));
            }

            // No action buttons are added for score notices. The tap follows the same version
            // split as the other send methods.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent actionIntent = new Intent(this, ActionReceiver.class);

                actionIntent.putExtra("noticeJson", noticeJson);

                Intent showIntent = new Intent(this, NotifyActivity.class);
                showIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                showIntent.putExtra("noticeJson", noticeJson);

                PendingIntent showPendingIntent =
                        PendingIntent.getActivity(this, generateNotificationId(), showIntent, PendingIntent.FLAG_IMMUTABLE);

                actionIntent.setAction("com.valdera.action.reject");
                PendingIntent rejectPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationManagerCompat notificationContext = NotificationManagerCompat.from(this);

                // The score profile becomes the conversation person on Android 9+, so the
                // notification shows the other player.
                Builder mBuilder = buildNotification(notificationContext, notice, notice.getExamScoreProfile());

                mBuilder.setContentIntent(showPendingIntent);

                notificationContext.notify(notice.getTag(), AppUtils.parseIntOrZero(notice.getId()), mBuilder.build());
            } else {

                Intent actionIntent = new Intent(this, ActionReceiver.class);

                actionIntent.putExtra("noticeJson", noticeJson);

                PendingIntent showPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                actionIntent.setAction("com.valdera.action.reject");
                PendingIntent rejectPendingIntent =
                        PendingIntent.getBroadcast(this, generateNotificationId(), actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationManagerCompat notificationContext = NotificationManagerCompat.from(this);

                Builder mBuilder = buildNotification(notificationContext, notice, notice.getExamScoreProfile());

                mBuilder.setContentIntent(showPendingIntent);

                notificationContext.notify(notice.getTag(), AppUtils.parseIntOrZero(notice.getId()), mBuilder.build());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Ensures a profile is cached, rewrites it to "profile_gson", and registers the reject
     * receiver. onDestroy undoes the registration, so the two must stay paired.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        if (BActivity.userProfile == null) {
            BActivity.userProfile = AppUtils.loadProfile(this);
        }

        // Writes the JSON of whatever was loaded, even when no profile exists.
        AppUtils2.saveProfileString(this, "profile_gson", AppConstants.gson.toJson(BActivity.userProfile, Profile.class));

        // The filter holds only the reject action. A tap broadcast without an action does not
        // match this runtime registration.
        filter.addAction("com.valdera.action.reject");

        // Not exported, so only broadcasts from this app reach the reject receiver.
        // The served core (1.5.0) has no ContextCompat.registerReceiver; the flag exists from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(actionReceiver, filter);
    }

    /**
     * Unregisters before calling super. Calling unregisterReceiver for a receiver that was never
     * registered throws, so registration in onCreate must not be skipped.
     */
    @Override
    public final void onDestroy() {
        unregisterReceiver(actionReceiver);

        super.onDestroy();
    }

    /**
     * Stores a notice in tbl_notice and returns an int that callers treat as success when above 0.
     * A new row returns its row id. If the insert throws, for example when the id already exists,
     * the row is updated instead and the number of changed rows is returned, usually 1, or 0 when
     * no row has that id.
     */
    public static int saveNotice(NotificationData notice) {
        final ContentValues values = new ContentValues();

        values.put("id", notice.getId());
        values.put("lang_id", notice.getLangId());
        values.put("cat_id", notice.getCategoryId());
        values.put("cat_name", notice.getCategoryName());
        values.put("topic_id", notice.getTopicId());
        values.put("topic_name", notice.getTopicName());
        values.put("title", notice.getTitle());
        values.put("message", notice.getMessage());
        values.put("large_icon_url", notice.getLargeIconUrl());
        values.put("big_picture_url", notice.getBigPictureUrl());
        values.put("content_info", notice.getContentInfo());
        values.put("summary_text", notice.getSummaryText());
        // The notice's hash map is stored as a JSON string, including a syncId added during
        // onMessageReceived.
        values.put("hash_map", gson.toJson(notice.getHashMap()));
        values.put("is_seen", 0);
        // Timestamp.toString gives the "yyyy-mm-dd hh:mm:ss.fffffffff" form. updated_at copies the
        // same string, so both are equal on insert.
        values.put("created_at", new Timestamp(System.currentTimeMillis()).toString());
        values.put("updated_at", values.getAsString("created_at"));

        long result;

        // insertOrThrow throws instead of returning -1, which is what sends an existing id into
        // the update path below.
        try {
            result = app.util.AppHelper.getDatabase().insertOrThrow("tbl_notice", null, values);
        } catch (Exception ex) {
            // Already stored: update the existing row but keep its creation time
            values.remove("created_at");
            // The row is matched on the id column, using the id value in values as a string.
            result = app.util.AppHelper.getDatabase().update("tbl_notice", values, "id=?", new String[]{values.getAsString("id")});
        }

        // The long result is narrowed to int. An insert row id above Integer.MAX_VALUE would wrap
        // to a negative number here.
        return (int) result;
    }
}
