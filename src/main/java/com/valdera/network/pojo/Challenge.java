/*
 * Represents one challenge record parsed by Gson: its subject, timing, participant IDs, status
 * flags, the nested "mcq" question list and an ExamResult score. The status fields arrive as
 * integers and are exposed as booleans. Each is* method treats only 1 as true, and each matching
 * setter writes back 1 or 0, so the stored form stays an integer. getName and getMcqList fill in a
 * missing value on first read and store it, so later reads return that same value.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.ads.ListItem;
import com.valdera.utils.AppUtils;

public final class Challenge implements ListItem {

    @Expose
    @SerializedName("group_id")
    private long groupId;
    @Expose
    @SerializedName("subject_parent_name")
    private String subjectParentName;
    @Expose
    @SerializedName("subject_id")
    private int subjectId;
    @Expose
    @SerializedName("key_id")
    private String keyId;
    /**
     * Whole minutes; getTotalTimeInSeconds multiplies this by 60.
     */
    @Expose
    @SerializedName("total_time_min")
    private int totalTimeInMinutes;
    @Expose
    @SerializedName("total_quiz")
    private int totalQuiz;
    @Expose
    @SerializedName("subject_name")
    private String subjectName;
    @Expose
    @SerializedName("show_exp")
    private int showExp;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("user_time")
    private String userTime;
    @Expose
    @SerializedName("lang_id")
    private String langId;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("is_negative_marks")
    private int isNegativeMarks;
    @Expose
    @SerializedName("is_examiner")
    private int isExaminer;
    @Expose
    @SerializedName("is_closed")
    private int isClosed;
    @Expose
    @SerializedName("is_active")
    private int isActive;
    @Expose
    @SerializedName("is_quit")
    private int isQuit;
    @Expose
    @SerializedName("challenge_sender_id")
    private String challengeSenderId;
    @Expose
    @SerializedName("admin_id")
    private String adminId;
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("challenge_receiver_id")
    private String challengeReceiverId;
    @Expose
    @SerializedName("challenge_id")
    private String challengeId;
    /**
     * Null until Gson finds an "mcq" array, or until getMcqList replaces it with an empty list.
     */
    @Expose
    @SerializedName("mcq")
    private List<Mcq> mcqList = null;
    /**
     * Parsed from the nested "score" object; it stays null when the key is absent, since getScore
     * adds no default.
     */
    @Expose
    @SerializedName("score")
    private ExamResult score;

    public String getAdminId() {
        return adminId;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getChallengeReceiverId() {
        return challengeReceiverId;
    }

    public String getChallengeSenderId() {
        return challengeSenderId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getLangId() {
        return langId;
    }

    /**
     * Swaps a null list for a new empty ArrayList and keeps it, so a question a caller adds to the
     * returned list is still there on the next call. After setMcqList(null), the next read creates
     * a fresh empty list.
     */
    public List<Mcq> getMcqList() {
        if (this.mcqList == null) {
            this.mcqList = new ArrayList<>();
        }
        return this.mcqList;
    }

    /**
     * When AppUtils.isAnyBlank reports name as blank, this builds a fallback from the subject
     * names and stores it in name. For example, subjectName "Algebra" and subjectParentName "Math"
     * give "Algebra - Math". A null subject name appears as the text null, and the stored fallback
     * stays even if the subject names change later, until setName replaces it.
     */
    public String getName() {
        if (AppUtils.isAnyBlank(name)) {
            name = subjectName + " - " + subjectParentName;
        }
        return name;
    }

    public ExamResult getScore() {
        return score;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectParentName() {
        return subjectParentName;
    }

    public int getTotalQuiz() {
        return totalQuiz;
    }

    public int getTotalTimeInMinutes() {
        return totalTimeInMinutes;
    }

    /**
     * Uses int arithmetic, so 30 minutes gives 1800; more than 35,791,394 minutes would overflow.
     */
    public int getTotalTimeInSeconds() {
        return this.totalTimeInMinutes * 60;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserTime() {
        return userTime;
    }

    public boolean isActive() {
        return isActive == 1;
    }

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

    public void setActive(boolean isActive) {
        this.isActive = isActive ? 1 : 0;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setChallengeReceiverId(String challengeReceiverId) {
        this.challengeReceiverId = challengeReceiverId;
    }

    public void setChallengeSenderId(String challengeSenderId) {
        this.challengeSenderId = challengeSenderId;
    }

    public void setClosed(boolean isClosed) {
        this.isClosed = isClosed ? 1 : 0;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExaminer(boolean isExaminer) {
        this.isExaminer = isExaminer ? 1 : 0;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setMcqList(List<Mcq> mcqList) {
        this.mcqList = mcqList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNegativeMarks(boolean isNegativeMarks) {
        this.isNegativeMarks = isNegativeMarks ? 1 : 0;
    }

    public void setQuit(boolean isQuit) {
        this.isQuit = isQuit ? 1 : 0;
    }

    public void setScore(ExamResult score) {
        this.score = score;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectParentName(String subjectParentName) {
        this.subjectParentName = subjectParentName;
    }

    public void setTotalQuiz(int totalQuiz) {
        this.totalQuiz = totalQuiz;
    }

    public void setTotalTimeInMinutes(int totalTimeInMinutes) {
        this.totalTimeInMinutes = totalTimeInMinutes;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    /**
     * Follows the same rule that only 1 means true; there is no setter, so only parsing sets it.
     */
    public boolean showExp() {
        return showExp == 1;
    }

    /**
     * Returns the same view type, 1, as CategoryInfo and Country.
     */
    @Override
    public int getViewType() {
        return 1;
    }
}
