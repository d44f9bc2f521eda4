/*
 * A Gson-mapped server reply, each field bound to a JSON key by @SerializedName and marked @Expose
 * for Gson instances that handle only exposed fields. Keys absent from a reply leave numeric
 * fields at 0 and object fields null. The list getters and getContent create and keep an empty
 * value on first read, so their callers get a non-null result they can add to, while the other
 * object getters return their field as is, null included. Blocking and notification state are read
 * through isBlockedUser and isNotify, which test the raw numbers.
 */
package com.valdera.network.pojo;

import com.valdera.source.AppConstants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ApiResponse implements AppConstants {

    /**
     * Held as a long; getTotalCount narrows it to int while getTotalCountLong returns it whole.
     */
    @SerializedName("total_count")
    @Expose
    private long totalCount;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("total_sbj_mcq_count")
    @Expose
    private int totalSubjectMcqCount;

    @SerializedName("top_subjects")
    @Expose
    private List<SubjectMcq> topSubjectList = null;
    @SerializedName("content")
    @Expose
    private DataResponse content;
    @SerializedName("resource")
    @Expose
    private ResourceSummary resource;
    /**
     * Compared with 4 in isBlockedUser.
     */
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    /**
     * A Boolean, so a reply without "status" leaves it null rather than false, and unboxing that
     * null throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("parent")
    @Expose
    private List<Category> parentList = null;
    @SerializedName("parent_groups")
    @Expose
    private List<CategoryItem> parentGroupList = null;
    /**
     * Stored and returned as one unsplit string, as is my_sub_cat_ids below.
     */
    @SerializedName("my_cat_ids")
    @Expose
    private String myCatIds;
    @SerializedName("my_sub_cat_ids")
    @Expose
    private String mySubCatIds;
    @SerializedName("lang")
    @Expose
    private SubjectItem language;
    @SerializedName("performance")
    @Expose
    private QuizStats performance;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("exam")
    @Expose
    private Challenge exam;
    @SerializedName("exam_group")
    @Expose
    private ChallengeRoom examGroup;
    /**
     * Kept as the raw number; isNotify turns it into a boolean and there is no setter.
     */
    @SerializedName("is_notify")
    @Expose
    private int isNotify;
    @SerializedName("my_percent")
    @Expose
    private float myPercent;
    /**
     * Parsed as a double, wider than the float used for my_percent.
     */
    @SerializedName("my_points")
    @Expose
    private double myPoints;
    @SerializedName("my_exams")
    @Expose
    private int myExams;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("my_rank")
    @Expose
    private long myRank;
    @SerializedName("total_challenge_send")
    @Expose
    private int totalChallengeSend;
    @SerializedName("last_challenge_send_at")
    @Expose
    private String lastChallengeSendAt;
    @SerializedName("last_challenge_send_to")
    @Expose
    private String lastChallengeSendTo;
    @SerializedName("score")
    @Expose
    private ExamResult score;

    @SerializedName("notified_member_ids")
    @Expose
    private List<String> notifiedMemberIdList = null;
    @SerializedName("utc_current_time")
    @Expose
    private String utcCurrentTime;
    @SerializedName("passage")
    @Expose
    private String passage;
    /**
     * @return The totalCount
     */
    public int getTotalCount() {
        // The cast keeps only the low 32 bits: a total of 3,000,000,000 reads back as
        // -1,294,967,296, so counts above 2,147,483,647 need getTotalCountLong.
        return (int) totalCount;
    }

    /**
     * @param totalCount The total_count
     */
    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the full stored count with no narrowing.
     */
    public long getTotalCountLong() {
        return totalCount;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The totalSubjectMcqCount
     */
    public int getTotalSubjectMcqCount() {
        return this.totalSubjectMcqCount;
    }

    /**
     * @param totalSubjectMcqCount The total_sbj_mcq_count
     */
    public void setTotalSubjectMcqCount(final int totalSubjectMcqCount) {
        this.totalSubjectMcqCount = totalSubjectMcqCount;
    }

    /**
     * @return The topSubjects
     */
    public List<SubjectMcq> getTopSubjectList() {
        // Created lazily and stored, so a reply without "top_subjects" gives an empty list, and
        // items added to the returned list stay on this response.
        if (this.topSubjectList == null) {
            this.topSubjectList = new ArrayList<>();
        }
        return this.topSubjectList;
    }

    /**
     * @param topSubjects The top_subjects
     */
    public void setTopSubjectList(List<SubjectMcq> topSubjects) {
        this.topSubjectList = topSubjects;
    }


    /**
     * @return The content
     */
    public DataResponse getContent() {
        // Same lazy pattern: a missing "content" becomes an empty DataResponse kept on this
        // response.
        if (this.content == null) {
            this.content = new DataResponse();
        }
        return this.content;
    }

    /**
     * @param content The content
     */
    public void setContent(DataResponse content) {
        this.content = content;
    }

    /**
     * @return The resource
     */
    public ResourceSummary getResource() {
        // Not created lazily; null when the reply has no "resource".
        return this.resource;
    }

    /**
     * @param resource The resource
     */
    public void setResource(ResourceSummary resource) {
        this.resource = resource;
    }

    /**
     * @return The statusCode
     */
    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * @param statusCode The status_code
     */
    public void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * @return The status
     */
    public Boolean getStatus() {
        return this.status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * @return The parents
     */
    public List<Category> getParentList() {
        // Lazily stored empty list, as in getTopSubjectList.
        if (this.parentList == null) {
            this.parentList = new ArrayList<>();
        }
        return this.parentList;
    }

    /**
     * @param parents The parent
     */
    public void setParentList(final List<Category> parents) {
        this.parentList = parents;
    }

    /**
     * @return The parentGroups
     */
    public List<CategoryItem> getParentGroupList() {
        // Lazily stored empty list, as in getTopSubjectList.
        if (this.parentGroupList == null) {
            this.parentGroupList = new ArrayList<>();
        }
        return this.parentGroupList;
    }

    /**
     * @param parentGroups The parentGroups
     */
    public void setParentGroupList(final List<CategoryItem> parentGroups) {
        this.parentGroupList = parentGroups;
    }

    public String getMyCatIds() {
        return myCatIds;
    }

    public void setMyCatIds(String myCatIds) {
        this.myCatIds = myCatIds;
    }

    public String getMySubCatIds() {
        return mySubCatIds;
    }

    public void setMySubCatIds(String mySubCatIds) {
        this.mySubCatIds = mySubCatIds;
    }

    public SubjectItem getLanguage() {
        return language;
    }

    public void setLanguage(SubjectItem language) {
        this.language = language;
    }

    public QuizStats getPerformance() {
        return performance;
    }

    public void setPerformance(QuizStats performance) {
        this.performance = performance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Challenge getExam() {
        return exam;
    }

    public void setExam(Challenge exam) {
        this.exam = exam;
    }

    public ChallengeRoom getExamGroup() {
        return examGroup;
    }

    public void setExamGroup(ChallengeRoom examGroup) {
        this.examGroup = examGroup;
    }

    /**
     * Only 1 counts as true; 0, a missing key or any other number such as 2 gives false.
     */
    public boolean isNotify() {
        return isNotify == 1;
    }

    public float getMyPercent() {
        return myPercent;
    }

    public void setMyPercent(float myPercent) {
        this.myPercent = myPercent;
    }

    public int getMyExams() {
        return myExams;
    }

    public void setMyExams(int myExams) {
        this.myExams = myExams;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getMyPoints() {
        return myPoints;
    }

    public void setMyPoints(double myPoints) {
        this.myPoints = myPoints;
    }

    public long getMyRank() {
        return myRank;
    }

    public void setMyRank(long myRank) {
        this.myRank = myRank;
    }

    public int getTotalChallengeSend() {
        return totalChallengeSend;
    }

    public void setTotalChallengeSend(int totalChallengeSend) {
        this.totalChallengeSend = totalChallengeSend;
    }

    /**
     * The timestamp stays the server's string; nothing here parses it.
     */
    public String getLastChallengeSendAt() {
        return lastChallengeSendAt;
    }

    public void setLastChallengeSendAt(String lastChallengeSendAt) {
        this.lastChallengeSendAt = lastChallengeSendAt;
    }

    public ExamResult getScore() {
        return score;
    }

    public void setScore(ExamResult score) {
        this.score = score;
    }

    public List<String> getNotifiedMemberIdList() {
        // Passing null to setNotifiedMemberIdList clears the list, and the next call here creates
        // a fresh empty one.
        if (this.notifiedMemberIdList == null) {
            this.notifiedMemberIdList = new ArrayList<String>();
        }
        return this.notifiedMemberIdList;
    }

    public void setNotifiedMemberIdList(List<String> notified_member_ids) {
        this.notifiedMemberIdList = notified_member_ids;
    }

    /**
     * Kept as text exactly as received; no time conversion happens here.
     */
    public String getUtcCurrentTime() {
        return utcCurrentTime;
    }

    public void setUtcCurrentTime(String utcCurrentTime) {
        this.utcCurrentTime = utcCurrentTime;
    }

    /**
     * Any other code, including the default 0 from a reply without "status_code", gives false.
     */
    public boolean isBlockedUser() {
        return this.statusCode == 4;
    }

    public String getLastChallengeSendTo() {
        return lastChallengeSendTo;
    }

    public void setLastChallengeSendTo(String lastChallengeSendTo) {
        this.lastChallengeSendTo = lastChallengeSendTo;
    }

    /**
     * Returned as received, with no formatting or null check.
     */
    public String getPassage() {
        return passage;
    }

    public void setPassage(String passage) {
        this.passage = passage;
    }

}
