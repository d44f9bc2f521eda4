/*
 * Carries one push notification's payload. Gson fills the @Expose fields from JSON keys, while
 * header, the timestamps, time, searchKey, hashMap and the seen and sync flags are local and set
 * through setters. Int flags are read as booleans that count only 1 as true. Several fields start
 * with defaults: channel "Default", tag "default", category "msg", auto-cancel on, and an
 * importance chosen by SDK level. shouldSave and shouldSync read from hashMap whenever one is set
 * and fall back to the deserialized ints otherwise.
 */
package com.valdera.network.pojo;

import android.os.Build;

import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import app.ads.ListItem;

public final class NotificationData implements ListItem, AppConstants {

    private String header, createdAt, updatedAt;

    private String time, searchKey;

    /**
     * Raw key/value data. Once it is non-null it takes over from the shouldSave and shouldSync
     * ints, even if it lacks those keys.
     */
    private Map<String, String> hashMap;

    private boolean isSeen, isSync;

    @Expose
    @SerializedName("catName")
    private String categoryName;

    @Expose
    @SerializedName("catId")
    private String categoryId;

    @Expose
    @SerializedName("subjectId")
    private String subjectId;

    @Expose
    @SerializedName("subjectName")
    private String subjectName;

    @Expose
    @SerializedName("langId")
    private String langId;

    /**
     * Nested objects that Gson deserializes. They stay null when the payload omits their keys.
     */
    @Expose
    @SerializedName("examGroup")
    private ChallengeRoom examGroup;

    /**
     * The invite and accept flags default to 0, so a payload without them reads as false.
     */
    @Expose
    @SerializedName("isChallengeInvite")
    private int isChallengeInvite = 0;

    @Expose
    @SerializedName("isChallengeAccept")
    private int isChallengeAccept = 0;

    /**
     * Defaults to 1, so isAutoCancel() is true unless the payload sends a value other than 1.
     */
    @Expose
    @SerializedName("isAutoCancel")
    private int isAutoCancel = 1;

    @Expose
    @SerializedName("challenger")
    private Profile challenger;

    @Expose
    @SerializedName("contentInfo")
    private String contentInfo;

    @Expose
    @SerializedName("isInvite")
    private int isInvite = 0;

    @Expose
    @SerializedName("challengerId")
    private String challengerId;

    @Expose
    @SerializedName("examScoreProfile")
    private Profile examScoreProfile;

    @Expose
    @SerializedName("challengeId")
    private String challengeId;

    @Expose
    @SerializedName("exam")
    private Challenge exam;

    @Expose
    @SerializedName("topicId")
    private String topicId;

    @Expose
    @SerializedName("topicName")
    private String topicName;

    /**
     * Starts as lowercase "default", while getTag falls back to capitalized "Default" when the
     * stored tag is blank.
     */
    @Expose
    @SerializedName("noticeTag")
    private String tag = "default";

    @Expose
    @SerializedName("subjectMcq")
    private SubjectMcq subjectMcq;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("noticeId")
    private String id;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("activityName")
    private String activityName;

    @Expose
    @SerializedName("uri")
    private String uri;

    /**
     * Channel id
     */
    @Expose
    @SerializedName("channelId")
    private String channelId = "Default";

    /**
     * Channel name
     */
    @Expose
    @SerializedName("channelName")
    private String channelName = "Default";

    /**
     * Kept as the raw string from the payload; nothing here parses it.
     */
    @Expose
    @SerializedName("vibrationPattern")
    private String vibrationPattern;

    /**
     * Consulted by shouldSave only while hashMap is null.
     */
    @Expose
    @SerializedName("shouldSave")
    private int shouldSave;

    /**
     * Consulted by shouldSync only while hashMap is null.
     */
    @Expose
    @SerializedName("shouldSync")
    private int shouldSync;

    @Expose
    @SerializedName("syncId")
    private String syncId;

    @Expose
    @SerializedName("isBackground")
    private int isBackground;

    /**
     * Computed for each object at construction from the running device: 3 on Android N and newer,
     * 0 below. A value in the payload replaces it.
     */
    @Expose
    @SerializedName("importance")
    private int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 3 : 0;

    /**
     * Priority defaults to 0. Neither it nor defaults is checked or mapped here.
     */
    @Expose
    @SerializedName("priority")
    private int priority = 0;

    @Expose
    @SerializedName("defaults")
    private int defaults;

    /**
     * Like the other int flags, isSilent, showLights, isOngoing and showActions read true only
     * when the payload sends 1.
     */
    @Expose
    @SerializedName("isSilent")
    private int isSilent;

    @Expose
    @SerializedName("showLights")
    private int showLights;

    /**
     * Category
     */
    @Expose
    @SerializedName("category")
    private String category = "msg";

    @Expose
    @SerializedName("bigPictureUrl")
    private String bigPictureUrl;

    @Expose
    @SerializedName("largeIconUrl")
    private String largeIconUrl;

    @Expose
    @SerializedName("summaryText")
    private String summaryText;

    @Expose
    @SerializedName("isOngoing")
    private int isOngoing;

    @Expose
    @SerializedName("showActions")
    private int showActions;

    public String getAction() {
        return action;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public Profile getChallenger() {
        return challenger;
    }

    public String getChallengerId() {
        return challengerId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getContentInfo() {
        return contentInfo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDefaults() {
        return defaults;
    }

    public Challenge getExam() {
        return exam;
    }

    public ChallengeRoom getExamGroup() {
        return examGroup;
    }

    public Profile getExamScoreProfile() {
        return examScoreProfile;
    }

    public Map<String, String> getHashMap() {
        return hashMap;
    }

    public String getHeader() {
        // When AppUtils.isAnyBlank reports the header blank, this returns an empty string instead
        // of the stored value.
        return AppUtils.isAnyBlank(header) ? "" : header;
    }

    public String getId() {
        return id;
    }

    public int getImportance() {
        return importance;
    }

    public String getLangId() {
        return langId;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public String getMessage() {
        return message;
    }

    public int getPriority() {
        return priority;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public SubjectMcq getSubjectMcq() {
        return subjectMcq;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public String getSyncId() {
        return syncId;
    }

    public String getTag() {
        // Returns "Default" in place of a blank tag. Otherwise it returns the stored tag, which
        // starts as "default".
        return AppUtils.isAnyBlank(tag) ? "Default" : tag;
    }


    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUri() {
        return uri;
    }

    public String getVibrationPattern() {
        return vibrationPattern;
    }

    public boolean isAutoCancel() {
        // True only for 1, and the field's initial value of 1 makes auto-cancel the default.
        return isAutoCancel == 1;
    }

    public boolean isBackground() {
        return isBackground == 1;
    }

    public boolean isChallengeAccept() {
        return isChallengeAccept == 1;
    }

    public boolean isChallengeInvite() {
        return isChallengeInvite == 1;
    }

    public boolean isInvite() {
        return isInvite == 1;
    }

    public boolean isOngoing() {
        return isOngoing == 1;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public boolean isSilent() {
        return isSilent == 1;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setChallenger(Profile challenger) {
        this.challenger = challenger;
    }

    public void setChallengerId(String challengerId) {
        this.challengerId = challengerId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentInfo(String contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setExam(Challenge exam) {
        this.exam = exam;
    }

    public void setExamGroup(ChallengeRoom examGroup) {
        this.examGroup = examGroup;
    }

    public void setExamScoreProfile(Profile examScoreProfile) {
        this.examScoreProfile = examScoreProfile;
    }

    /**
     * Setting a map makes shouldSave and shouldSync read from it. Setting null returns them to the
     * int fields.
     */
    public void setHashMap(Map<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectMcq(SubjectMcq subjectMcq) {
        this.subjectMcq = subjectMcq;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVibrationPattern(String vibrationPattern) {
        this.vibrationPattern = vibrationPattern;
    }

    public boolean shouldSave() {
        // Example: hashMap {"shouldSave":"1"} gives true even when the int field is 0. With
        // hashMap null and the field at 1 the result is also true. A map value of "0" gives false
        // whatever the field holds.
        return hashMap != null ? AppUtils.parseIntOrZero(hashMap.get("shouldSave")) == 1 : shouldSave == 1;
    }

    public boolean shouldSync() {
        // Same rule as shouldSave, for the shouldSync key: a non-null hashMap decides, and only a
        // value that parses to 1 counts.
        return hashMap != null ? AppUtils.parseIntOrZero(hashMap.get("shouldSync")) == 1 : shouldSync == 1;
    }

    public boolean showActions() {
        return showActions == 1;
    }

    public boolean showLights() {
        return showLights == 1;
    }

    @Override
    public int getViewType() {
        // View type 1, shared with Category and CategoryItem.
        return 1;
    }
}
