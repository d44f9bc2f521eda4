/*
 * Holds one time-spent and view-count record for an MCQ subject, mapped by Gson under the
 * snake_case keys in @SerializedName, and served as a ListItem of view type 1. TimeSpentBatch
 * collects these records under its mcq key. The sync and online flags are kept as ints: boolean
 * methods test them for exactly 1, and setters store 1 or 0.
 */
package com.valdera.network.pojo;

import com.valdera.source.AppConstants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.ListItem;
import text.StringConcat;

public final class SubjectMcqTimeSpent implements AppConstants, ListItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("subject_id")
    private String subjectId;
    @Expose
    @SerializedName("lang_id")
    private String langId;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("notice_id")
    private String noticeId;
    /**
     * A long, unlike the String ids above, so a missing exam_id leaves 0.
     */
    @Expose
    @SerializedName("exam_id")
    private long examId;
    /**
     * Held as an int here, while SubjectMcq keeps view_count as a long.
     */
    @Expose
    @SerializedName("view_count")
    private int viewCount;
    @Expose
    @SerializedName("time_spent")
    private long timeSpent;
    /**
     * isSync() is true only for the value 1; 0, a missing key or any other number reads as false.
     * is_online below follows the same rule.
     */
    @Expose
    @SerializedName("is_sync")
    private int isSync;
    @Expose
    @SerializedName("is_online")
    private int isOnline;
    @Expose
    @SerializedName("seen_at")
    private String seenAt;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public String getCountryId() {
        return countryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getExamId() {
        return examId;
    }

    public String getId() {
        return id;
    }

    public String getLangId() {
        return langId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public boolean isOnline() {
        return isOnline == 1;
    }

    public String getSeenAt() {
        return seenAt;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public boolean isSync() {
        return isSync == 1;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    /**
     * Stores 1 or 0, which keeps the int encoding that isOnline() tests; setSync does the same for
     * is_sync.
     */
    public void setOnline(boolean online) {
        isOnline = online ? 1 : 0;
    }

    public void setSeenAt(String seenAt) {
        this.seenAt = seenAt;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSync(boolean sync) {
        isSync = sync ? 1 : 0;
    }

    public void setTimeSpent(long timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public int getViewType() {
        // Same constant 1 that SubjectMcq returns.
        return 1;
    }

    @Override
    public String toString() {
        // Builds SubjectMcqTimeSpent{id='…', …} with string values inside single quotes and
        // numbers bare. It then passes the builder, updatedAt and the closing '} to
        // StringConcat.concat, whose result is returned. examId is not printed, and a null String
        // field appends as the text null.
        return StringConcat.concat(new StringBuilder("SubjectMcqTimeSpent{id='").append(id)
                .append("', userId='").append(userId)
                .append("', subjectId='").append(subjectId)
                .append("', langId='").append(langId)
                .append("', countryId='").append(countryId)
                .append("', noticeId='").append(noticeId)
                .append("', viewCount=").append(viewCount)
                .append(", timeSpent=").append(timeSpent)
                .append(", isSync=").append(isSync)
                .append(", isOnline=").append(isOnline)
                .append(", seenAt='").append(seenAt)
                .append("', createdAt='").append(createdAt)
                .append("', updatedAt='"), updatedAt, "'}");
    }
}
