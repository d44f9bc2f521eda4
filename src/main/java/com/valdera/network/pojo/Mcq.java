/*
 * Holds one multiple-choice question record as Gson reads it from the JSON keys named in each
 * @SerializedName, together with the user's state for that question: answers, time spent, notes,
 * and the favorite, seen, skip and right flags. Yes/no values travel as ints and are exposed
 * through boolean getters and setters that convert them. Some getters normalise what they return:
 * URLs that fail URLUtil.isValidUrl come back as null, and missing answer strings come back as "".
 * The option list, bug flag, user-answer flag and short link have no JSON annotations, so callers
 * fill them through the setters.
 */
package com.valdera.network.pojo;

import android.webkit.URLUtil;

import com.valdera.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.ads.ListItem;

public final class Mcq implements ListItem {

    @Expose @SerializedName("ans") private String ans;
    @Expose @SerializedName("mcq_id") private String mcqId;
    @Expose @SerializedName("exp") private String exp;
    @Expose @SerializedName("my_exp") private String myExp;
    @Expose @SerializedName("lang_id") private String langId;
    @Expose @SerializedName("quiz") private String quiz;
    @Expose @SerializedName("quiz_img") private String quizImg;
    @Expose @SerializedName("trans_id") private String transId;
    @Expose @SerializedName("exp_url") private String expUrl;
    @Expose @SerializedName("exp_img") private String expImg;
    @Expose @SerializedName("quiz_psg") private String quizPsg;
    @Expose @SerializedName("updated_at") private String updatedAt;
    @Expose @SerializedName("note_txt") private String noteTxt;
    @Expose @SerializedName("note_id") private String noteId;
    @Expose @SerializedName("hint") private String hint;
    @Expose @SerializedName("exp_video_key") private String expVideoKey;
    @Expose @SerializedName("type") private String type;
    @Expose @SerializedName("fvt_created_at") private String fvtCreatedAt;
    @Expose @SerializedName("appear_in") private String appearIn;
    /**
     * Time spent on the question in milliseconds; getSpendTimeInSeconds formats it for display,
     * and a record without this key leaves it at 0.
     */
    @Expose @SerializedName("spend_time_ms") private long spendTimeInMilliSeconds;
    @Expose @SerializedName("user_ans") private String userAnsTxt;
    @Expose @SerializedName("exp_video_name") private String expVideoName;
    /**
     * opt1 to opt6 are six independent option texts with no defaults, so any of them stays null
     * when the JSON leaves it out.
     */
    @Expose @SerializedName("opt1") private String opt1;
    @Expose @SerializedName("opt2") private String opt2;
    @Expose @SerializedName("opt3") private String opt3;
    @Expose @SerializedName("opt4") private String opt4;
    @Expose @SerializedName("opt5") private String opt5;
    @Expose @SerializedName("opt6") private String opt6;
    @Expose @SerializedName("user_time") private String userTime;
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("note_img") private String noteImg;
    @Expose @SerializedName("note_created_at") private String noteCreatedAt;
    @Expose @SerializedName("fvt_updated_at") private String fvtUpdatedAt;
    /**
     * A missing "appear_count" key leaves this at 0, because it is a primitive int.
     */
    @Expose @SerializedName("appear_count") private int appearCount ;
    @Expose @SerializedName("subject_id") private String subjectId;
    @Expose @SerializedName("subject_name") private String subjectName;
    @Expose @SerializedName("search_key") private String searchKey;
    @Expose @SerializedName("dir_to_solve") private String dirToSolve;
    @Expose @SerializedName("created_at") private String createdAt;
    /**
     * Null until the JSON or setMultiAns provides it; getMultiAns turns null into "".
     */
    @Expose @SerializedName("multi_ans") private String multiAns;
    @Expose @SerializedName("exp_video_img") private String expVideoImg;
    @Expose @SerializedName("exp_video_url") private String expVideoUrl;
    @Expose @SerializedName("place") private int place;
    @Expose @SerializedName("note_updated_at") private String noteUpdatedAt;
    /**
     * Besides holding the user's answers, this also feeds isUserAns(), which reports true whenever
     * this value is not blank.
     */
    @Expose @SerializedName("user_multi_ans") private String userMultiAns;
    /**
     * May stay null; both the getter and the setter pass the list reference through as it is.
     */
    @Expose @SerializedName("appear_list") private List<SubjectMcq> appearSubjectList;
    @Expose @SerializedName("user_id") private String userId;
    /**
     * Each flag from here down is an int that its getter compares with 1, so any other value, such
     * as 0, 2 or -1, reads as false. Gson builds the object through the public no-arg constructor,
     * so these initialisers run first and act as defaults for records that lack the key: shuffle
     * and random answer are on, and the rest are off.
     */
    @Expose @SerializedName("is_random_ans") private int isRandomAns = 1;
    @Expose @SerializedName("is_sequence_ans") private int isSequenceAns = 0;
    @Expose @SerializedName("can_shuffle") private int canShuffle = 1;
    @Expose @SerializedName("show_random_opt") private int showRandomOpt = 0;
    @Expose @SerializedName("is_favorite") private int isFavorite = 0;
    @Expose @SerializedName("is_skip") private int isSkip = 0;
    @Expose @SerializedName("is_seen") private int isSeen = 0;
    @Expose @SerializedName("is_right") private int isRight = 0;

    /**
     * This field and the three after it have no JSON annotations, so they start as false or null
     * and hold only what callers set.
     */
    private boolean isBug;
    private boolean isUserAns; // true : user given answer
    private String shortLink;
    /**
     * Created lazily by getMcqOptionList, so the field is null until the first get or set.
     */
    private List<McqOption> mcqOptionList;

    /**
     * Gson calls this constructor, which is why the field initialisers above apply to parsed
     * records.
     */
    public Mcq() {
    }

    public boolean canShuffle() {
        return canShuffle == 1;
    }

    public String getAns() {
        return ans;
    }

    public int getAppearCount() {
        return appearCount;
    }

    public String getAppearIn() {
        return appearIn;
    }

    public List<SubjectMcq> getAppearSubjectList() {
        return appearSubjectList;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDirToSolve() {
        return dirToSolve;
    }

    public String getExp() {
        return exp;
    }

    public String getExpImg() {
        return expImg;
    }

    /**
     * Returns the stored URL only when URLUtil.isValidUrl accepts it; null, empty or malformed
     * values come back as null. The setter stores the raw value and toString prints it unchecked.
     */
    public String getExpUrl() {
        return URLUtil.isValidUrl(expUrl) ? expUrl : null;
    }

    public String getExpVideoImg() {
        return expVideoImg;
    }

    public String getExpVideoKey() {
        return expVideoKey;
    }

    public String getExpVideoName() {
        return expVideoName;
    }

    /**
     * Same rule as getExpUrl: any value that URLUtil.isValidUrl rejects comes back as null.
     */
    public String getExpVideoUrl() {
        return URLUtil.isValidUrl(expVideoUrl) ? expVideoUrl : null;
    }

    public String getFvtCreatedAt() {
        return fvtCreatedAt;
    }

    public String getFvtUpdatedAt() {
        return fvtUpdatedAt;
    }

    public String getHint() {
        return hint;
    }

    public String getId() {
        return id;
    }

    public String getLangId() {
        return langId;
    }

    public String getMcqId() {
        return mcqId;
    }

    public List<McqOption> getMcqOptionList() {
        // Creates and keeps an empty list on first access, so the result is never null. Items a
        // caller adds to the returned list stay on this object.
        if (mcqOptionList == null) mcqOptionList = new ArrayList<>();
        return mcqOptionList;
    }

    public String getMultiAns() {
        // Turns a missing value into "" so callers can use string methods on the result without a
        // null check.
        return multiAns == null ? "" : multiAns;
    }

    public String getMyExp() {
        return myExp;
    }

    public String getNoteCreatedAt() {
        return noteCreatedAt;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getNoteImg() {
        return noteImg;
    }

    public String getNoteTxt() {
        return noteTxt;
    }

    public String getNoteUpdatedAt() {
        return noteUpdatedAt;
    }

    public String getOpt1() {
        return opt1;
    }

    public String getOpt2() {
        return opt2;
    }

    public String getOpt3() {
        return opt3;
    }

    public String getOpt4() {
        return opt4;
    }

    public String getOpt5() {
        return opt5;
    }

    public String getOpt6() {
        return opt6;
    }

    public int getPlace() {
        return place;
    }

    public String getQuiz() {
        return quiz;
    }

    public String getQuizImg() {
        return quizImg;
    }

    public String getQuizPsg() {
        return quizPsg;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getShortLink() {
        return shortLink;
    }

    public long getSpendTimeInMilliSeconds() {
        return spendTimeInMilliSeconds;
    }

    public String getSpendTimeInSeconds() {
        // Divides by 1000f and rounds to two decimals using the default locale. For example, 1234
        // ms gives 1.234f, which formats as "1.23 sec", and 0 gives "0.00 sec".
        return String.format("%.2f", (spendTimeInMilliSeconds / 1000f)) + " sec";
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTransId() {
        return transId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserAnsTxt() {
        return userAnsTxt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMultiAns() {
        // Returns "" whenever AppUtils.isAnyBlank reports the stored value blank, so null and
        // blank values both come back as "".
        return AppUtils.isAnyBlank(userMultiAns) ? "" : userMultiAns;
    }

    public String getUserTime() {
        return userTime;
    }

    public boolean isBug() {
        return isBug;
    }

    public boolean isFavorite() {
        return isFavorite == 1;
    }

    public boolean isRandomAns() {
        return isRandomAns == 1;
    }

    public boolean isRight() {
        return isRight == 1;
    }

    public boolean isSeen() {
        return isSeen == 1;
    }

    public boolean isSequenceAns() {
        return isSequenceAns == 1;
    }

    public boolean isSkip() {
        return isSkip == 1;
    }

    public boolean isUserAns() {
        // True if either the explicit flag is set or userMultiAns is not blank, so
        // setUserAns(false) still leaves this true while a multi-answer string is present.
        return isUserAns || !AppUtils.isAnyBlank(userMultiAns);
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public void setAppearCount(int appearCount) {
        this.appearCount = appearCount;
    }

    public void setAppearIn(String appearIn) {
        this.appearIn = appearIn;
    }

    public void setAppearSubjectList(List<SubjectMcq> appearSubjectList) {
        this.appearSubjectList = appearSubjectList;
    }

    public void setBug(boolean bug) {
        isBug = bug;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDirToSolve(String dirToSolve) {
        this.dirToSolve = dirToSolve;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setExpImg(String expImg) {
        this.expImg = expImg;
    }

    public void setExpUrl(String expUrl) {
        this.expUrl = expUrl;
    }

    public void setExpVideoImg(String expVideoImg) {
        this.expVideoImg = expVideoImg;
    }

    public void setExpVideoKey(String expVideoKey) {
        this.expVideoKey = expVideoKey;
    }

    public void setExpVideoName(String expVideoName) {
        this.expVideoName = expVideoName;
    }

    public void setExpVideoUrl(String expVideoUrl) {
        this.expVideoUrl = expVideoUrl;
    }

    public void setFavorite(boolean favorite) {
        // Stores true as 1 and false as 0, which isFavorite() reads back by comparing with 1.
        isFavorite = favorite ? 1 : 0;
    }

    public void setFvtCreatedAt(String fvtCreatedAt) {
        this.fvtCreatedAt = fvtCreatedAt;
    }

    public void setFvtUpdatedAt(String fvtUpdatedAt) {
        this.fvtUpdatedAt = fvtUpdatedAt;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setMcqId(String mcqId) {
        this.mcqId = mcqId;
    }

    public void setMcqOptionList(List<McqOption> mcqOptionList) {
        // Passing null here makes the next getMcqOptionList call create a fresh empty list.
        this.mcqOptionList = mcqOptionList;
    }

    public void setMultiAns(String multiAns) {
        this.multiAns = multiAns;
    }

    public void setMyExp(String myExp) {
        this.myExp = myExp;
    }

    public void setNoteCreatedAt(String noteCreatedAt) {
        this.noteCreatedAt = noteCreatedAt;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setNoteImg(String noteImg) {
        this.noteImg = noteImg;
    }

    public void setNoteTxt(String noteTxt) {
        this.noteTxt = noteTxt;
    }

    public void setNoteUpdatedAt(String noteUpdatedAt) {
        this.noteUpdatedAt = noteUpdatedAt;
    }

    public void setOpt1(String opt1) {
        this.opt1 = opt1;
    }

    public void setOpt2(String opt2) {
        this.opt2 = opt2;
    }

    public void setOpt3(String opt3) {
        this.opt3 = opt3;
    }

    public void setOpt4(String opt4) {
        this.opt4 = opt4;
    }

    public void setOpt5(String opt5) {
        this.opt5 = opt5;
    }

    public void setOpt6(String opt6) {
        this.opt6 = opt6;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public void setQuizImg(String quizImg) {
        this.quizImg = quizImg;
    }

    public void setQuizPsg(String quizPsg) {
        this.quizPsg = quizPsg;
    }

    public void setRandomAns(boolean randomAns) {
        isRandomAns = randomAns ? 1 : 0;
    }

    public void setRandomOpt(boolean randomOpt) {
        // Writes the same field that showRandomOpt() reads.
        showRandomOpt = randomOpt ? 1 : 0;
    }

    public void setRight(boolean right) {
        isRight = right ? 1 : 0;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSeen(boolean seen) {
        isSeen = seen ? 1 : 0;
    }

    public void setSequenceAns(boolean sequenceAns) {
        isSequenceAns = sequenceAns ? 1 : 0;
    }

    public void setShortLink(String shortLink) {
        this.shortLink = shortLink;
    }

    public void setShuffle(boolean shuffle) {
        // Writes the field that canShuffle() reads, as 1 or 0.
        canShuffle = shuffle ? 1 : 0;
    }

    public void setSkip(boolean skip) {
        isSkip = skip ? 1 : 0;
    }

    public void setSpendTimeInMilliSeconds(long spendTimeInMilliSeconds) {
        this.spendTimeInMilliSeconds = spendTimeInMilliSeconds;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserAns(boolean userAns) {
        // Sets only the explicit flag; isUserAns() still reports true if userMultiAns is not
        // blank.
        isUserAns = userAns;
    }

    public void setUserAnsTxt(String userAnsTxt) {
        this.userAnsTxt = userAnsTxt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMultiAns(String userMultiAns) {
        // Changing this value can change the result of isUserAns() without any call to setUserAns.
        this.userMultiAns = userMultiAns;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public boolean showRandomOpt() {
        return showRandomOpt == 1;
    }

    @Override public String toString() {
        // Prints only a subset of the fields. Hint, myExp, the multi-answer strings, time spent,
        // place and the shuffle and random flags are left out. Int flags print as raw numbers.
        // isUserAns prints the stored flag, not the result of isUserAns(), and the URLs print
        // unvalidated.
        return "Mcq{" +
                "id='" + id + '\'' +
                ", transId='" + transId + '\'' +
                ", userId='" + userId + '\'' +
                ", mcqId='" + mcqId + '\'' +
                ", langId='" + langId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", appearIn='" + appearIn + '\'' +
                ", dirToSolve='" + dirToSolve + '\'' +
                ", quiz='" + quiz + '\'' +
                ", quizImg='" + quizImg + '\'' +
                ", quizPsg='" + quizPsg + '\'' +
                ", opt1='" + opt1 + '\'' +
                ", opt2='" + opt2 + '\'' +
                ", opt3='" + opt3 + '\'' +
                ", opt4='" + opt4 + '\'' +
                ", opt5='" + opt5 + '\'' +
                ", opt6='" + opt6 + '\'' +
                ", ans='" + ans + '\'' +
                ", exp='" + exp + '\'' +
                ", expImg='" + expImg + '\'' +
                ", expUrl='" + expUrl + '\'' +
                ", expVideoName='" + expVideoName + '\'' +
                ", expVideoKey='" + expVideoKey + '\'' +
                ", expVideoUrl='" + expVideoUrl + '\'' +
                ", expVideoImg='" + expVideoImg + '\'' +
                ", type='" + type + '\'' +
                ", searchKey='" + searchKey + '\'' +
                ", isFavorite=" + isFavorite +
                ", noteId='" + noteId + '\'' +
                ", noteTxt='" + noteTxt + '\'' +
                ", noteImg='" + noteImg + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", fvtCreatedAt='" + fvtCreatedAt + '\'' +
                ", fvtUpdatedAt='" + fvtUpdatedAt + '\'' +
                ", noteCreatedAt='" + noteCreatedAt + '\'' +
                ", noteUpdatedAt='" + noteUpdatedAt + '\'' +
                ", appearSubjectList=" + appearSubjectList +
                ", appearCount=" + appearCount +
                ", isSeen=" + isSeen +
                ", isBug=" + isBug +
                ", isUserAns=" + isUserAns +
                '}';
    }

    /**
     * Every instance returns the same constant 1, whatever its content.
     */
    @Override public int getViewType() {
        return 1;
    }
}
