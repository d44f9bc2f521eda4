/*
 * Holds one exam result record that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and that the app also exposes as a ListItem with a fixed view type. Most fields are
 * plain get/set pairs. Four flags arrive as integers and are read back as booleans through a "==
 * 1" test. getName builds a display name from the subject fields when the stored name fails
 * AppUtils.isAnyBlank. Two fields, header and time, have no JSON mapping and get values only
 * through their setters.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.ListItem;
import com.valdera.utils.AppUtils;

/**
 * Neither equals nor hashCode is overridden, so results compare by identity: two instances with
 * the same id are different keys in a set or map.
 */
public final class ExamResult implements ListItem {
    @Expose
    @SerializedName("admin_id")
    private String adminId;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("exam_id")
    private String examId;
    @Expose
    @SerializedName("global_rank")
    private long globalRank;
    @Expose
    @SerializedName("group_id")
    private String groupId;
    @Expose
    @SerializedName("group_rank")
    private long groupRank;
    private String header;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("is_active")
    private String isActive;
    /**
     * Kept as the int the server sends. isClosed() treats only 1 as true, so 0, 2 or -1 all read
     * as false, and setClosed writes back 1 or 0.
     */
    @Expose
    @SerializedName("is_closed")
    private int isClosed;
    @Expose
    @SerializedName("is_examiner")
    private int isExaminer;
    @Expose
    @SerializedName("is_negative_marks")
    private int isNegativeMarks;
    @Expose
    @SerializedName("is_quit")
    private int isQuit;
    @Expose
    @SerializedName("key_id")
    private String keyId;
    @Expose
    @SerializedName("lang_id")
    private String langId;
    @Expose
    @SerializedName("member_count")
    private int memberCount;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("percent")
    private float percent;
    @Expose
    @SerializedName("points")
    private double points;
    @Expose
    @SerializedName("right_quiz")
    private int rightQuiz;
    @Expose
    @SerializedName("skip_quiz")
    private int skipQuiz;
    /**
     * This, time_per_quiz_ms and total_time_min carry three different units in their keys, and the
     * class converts none of them. A caller comparing them must scale first, for example 90
     * seconds against 1500 milliseconds.
     */
    @Expose
    @SerializedName("spend_time_sec")
    private long spendTimeInSeconds;
    @Expose
    @SerializedName("subject_id")
    private String subjectId;
    @Expose
    @SerializedName("subject_img_url")
    private String subjectImgUrl;
    @Expose
    @SerializedName("subject_name")
    private String subjectName;
    @Expose
    @SerializedName("subject_parent_name")
    private String subjectParentName;
    /**
     * Like header, has no JSON mapping and gets a value only through setTime.
     */
    private String time;
    @Expose
    @SerializedName("time_per_quiz_ms")
    private long timePerQuizInMilliSeconds;
    @Expose
    @SerializedName("total_quiz")
    private int totalQuiz;
    @Expose
    @SerializedName("total_time_min")
    private int totalTimeInMinutes;
    @Expose
    @SerializedName("unseen_quiz")
    private int unseenQuiz;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("user_time")
    private String userTime;
    @Expose
    @SerializedName("wrong_quiz")
    private int wrongQuiz;

    public String getAdminId() {
        return adminId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExamId() {
        return examId;
    }

    public long getGlobalRank() {
        return globalRank;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getGroupRank() {
        return groupRank;
    }

    public String getHeader() {
        return header;
    }

    public String getId() {
        return id;
    }

    /**
     * Unlike the int flags, is_active is kept as the raw String and is never turned into a boolean
     * here.
     */
    public String getIsActive() {
        return isActive;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getLangId() {
        return langId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * Lazily builds a fallback name. When AppUtils.isAnyBlank(name) is true, it joins the subject
     * and parent subject names with " - " and stores the result in name, so later calls return it
     * without rebuilding. Example: subjectName "Algebra" and subjectParentName "Math" give
     * "Algebra - Math". A null part is concatenated as the text "null". setName can replace the
     * stored value at any time.
     */
    public String getName() {
        if (AppUtils.isAnyBlank(name))
            name = subjectName + " - " + subjectParentName;
        return name;
    }

    public float getPercent() {
        return percent;
    }

    public double getPoints() {
        return points;
    }

    public int getRightQuiz() {
        return rightQuiz;
    }

    public int getSkipQuiz() {
        return skipQuiz;
    }

    public long getSpendTimeInSeconds() {
        return spendTimeInSeconds;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectImgUrl() {
        return subjectImgUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectParentName() {
        return subjectParentName;
    }

    public String getTime() {
        return time;
    }

    public long getTimePerQuizInMilliSeconds() {
        return timePerQuizInMilliSeconds;
    }

    public int getTotalQuiz() {
        return totalQuiz;
    }

    public int getTotalTimeInMinutes() {
        return totalTimeInMinutes;
    }

    public int getUnseenQuiz() {
        return unseenQuiz;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserTime() {
        return userTime;
    }

    public int getWrongQuiz() {
        return wrongQuiz;
    }

    /**
     * Compares against 1 exactly. A key missing from the JSON leaves the int at its default 0,
     * which reads as false; the other three flag getters below work the same way.
     */
    public boolean isClosed() {
        return isClosed == 1;
    }

    public boolean isExaminer() {
        return isExaminer == 1;
    }

    public boolean isNegativeMarks() {
        return isNegativeMarks == 1;
    }

    public boolean isQuit() {
        return isQuit == 1;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    /**
     * Writes the unseenQuiz field, the same one setUnseenQuiz writes, so whichever of the two runs
     * last wins.
     */
    public void setAttempQuiz(int unseenQuiz) {
        this.unseenQuiz = unseenQuiz;
    }

    /**
     * Encodes the boolean as 1 or 0 so that isClosed() reads the same value back; the other
     * boolean setters below follow the same scheme.
     */
    public void setClosed(boolean isClosed) {
        this.isClosed = isClosed ? 1 : 0;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExaminer(boolean isExaminer) {
        this.isExaminer = isExaminer ? 1 : 0;
    }

    public void setGlobalRank(long globalRank) {
        this.globalRank = globalRank;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupRank(long groupRank) {
        this.groupRank = groupRank;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNegativeMarks(boolean isNegativeMarks) {
        this.isNegativeMarks = isNegativeMarks ? 1 : 0;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public void setRightQuiz(int rightQuiz) {
        this.rightQuiz = rightQuiz;
    }

    public void setSkipQuiz(int skipQuiz) {
        this.skipQuiz = skipQuiz;
    }

    public void setSpendTimeInSeconds(long spendTimeInSeconds) {
        this.spendTimeInSeconds = spendTimeInSeconds;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectImgUrl(String subjectImgUrl) {
        this.subjectImgUrl = subjectImgUrl;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectParentName(String subjectParentName) {
        this.subjectParentName = subjectParentName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimePerQuizInMilliSeconds(long timePerQuizInMilliSeconds) {
        this.timePerQuizInMilliSeconds = timePerQuizInMilliSeconds;
    }

    public void setTotalQuiz(int totalQuiz) {
        this.totalQuiz = totalQuiz;
    }

    public void setTotalTimeInMinutes(int totalTimeInMinutes) {
        this.totalTimeInMinutes = totalTimeInMinutes;
    }

    public void setUnseenQuiz(int unseenQuiz) {
        this.unseenQuiz = unseenQuiz;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public void setWrongQuiz(int wrongQuiz) {
        this.wrongQuiz = wrongQuiz;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
