/*
 * Holds one user's profile as Gson maps it from the JSON keys named in @SerializedName, and
 * supplies it to list screens as a ListItem. Most state lives in plain fields behind getters and
 * setters. A group of on/off flags and a share deadline are instead read from the "profile"
 * SharedPreferences file as "1"/"0" or numeric strings, so they outlive the object and reset when
 * clearAll wipes that file. Display values build on each other: getName falls back to getFullName,
 * which falls back to the email, and getFirstName and getImgUrl start from getName. Paid access
 * combines the tester flag, the server paid flag and the stored share deadline. The list getters
 * and getAdConfig/getAppInfo create and keep an empty object on first read, so they never return
 * null.
 */
package com.valdera.network.pojo;

import com.valdera.app.App;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import app.ads.ListItem;

/**
 * There is no explicit constructor, so whenever the no-argument constructor runs, as it does when
 * Gson builds an instance, the field initializers below apply: the dialog flags start true, uiMode
 * starts at DEFAULT_MODE and the challenge limit starts at five.
 */
public final class Profile implements AppConstants, ListItem
{

    /**
     * Starting value of uiMode; this class gives no meaning to any uiMode value and only stores
     * and returns it.
     */
    public static final int DEFAULT_MODE = -1;

    @Expose
    boolean canShowAutoNextQuizDialog = true;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("lang_id")
    private String langId;

    @Expose
    @SerializedName("group_id")
    private String groupId;

    @Expose
    @SerializedName("country_id")
    private String countryId;

    /**
     * Read through getFullName, which overwrites this field with email when it is blank.
     */
    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("custom_name")
    private String customName;

    @Expose
    @SerializedName("img_url")
    private String imgUrl;

    @Expose
    @SerializedName("custom_img_url")
    private String customImgUrl;

    @Expose
    @SerializedName("cover_url")
    private String coverUrl;

    @Expose
    @SerializedName("birthday")
    private String birthday;

    @Expose
    @SerializedName("gendar")
    private String gendar;

    @Expose
    @SerializedName("quiz_limit")
    private int quizLimit;

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("fcm_token")
    private String fcmToken;

    /**
     * Only the value 1 counts as paid, and isPaid() can also grant access through isTester and the
     * share deadline, so this field alone does not decide it.
     */
    @Expose
    @SerializedName("is_paid")
    private int isPaid;

    /**
     * isActive() and isBlock() compare against 1 exactly, so any other number, such as 2, reads as
     * false; the boolean setters write only 1 or 0.
     */
    @Expose
    @SerializedName("is_active")
    private int isActive;

    @Expose
    @SerializedName("is_block")
    private int isBlock;

    @Expose
    @SerializedName("user_time")
    private String userTime;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * These counters are kept exactly as delivered; nothing in this class recomputes them from the
     * id lists below, so they can differ from those lists' sizes.
     */
    @Expose
    @SerializedName("my_fvt_mcq_count")
    private int myFvtMcqCount;

    @Expose
    @SerializedName("my_goal_count")
    private int myGoalCount;

    @Expose
    @SerializedName("my_sbj_mcq_count")
    private int mySubjectMcqCount;

    @Expose
    @SerializedName("my_web_count")
    private int myWebCount;

    @Expose
    @SerializedName("my_fvt_news_count")
    private int myFvtNewsCount;

    @Expose
    @SerializedName("my_note_mcq_count")
    private int myNoteMcqCount;

    /**
     * Kept as raw strings; this class never splits or parses them.
     */
    @Expose
    @SerializedName("my_cat_ids")
    private String myCatIds;

    @Expose
    @SerializedName("my_sub_cat_ids")
    private String mySubCatIds;

    /**
     * A missing key leaves these lists null; the matching getters replace null with an empty
     * ArrayList and keep it.
     */
    @Expose
    @SerializedName("mcq_fvt_id_list")
    private List<String> mcqFvtIdList;

    @Expose
    @SerializedName("mcq_hint_id_list")
    private List<String> mcqHintIdList;

    @Expose
    @SerializedName("mcq_native_id_list")
    private List<String> mcqNativeIdList;

    @Expose
    @SerializedName("mcq_note_id_list")
    private List<String> mcqNoteIdList;

    /**
     * getTotalTimeSpent adds these to pdfTimeSpent and webTimeSpent; the class attaches no unit to
     * any of them.
     */
    @Expose
    @SerializedName("mcq_time_spent")
    private long mcqTimeSpent;

    @Expose
    @SerializedName("pdf_time_spent")
    private long pdfTimeSpent;

    @Expose
    @SerializedName("web_time_spent")
    private long webTimeSpent;

    @Expose
    @SerializedName("global_rank")
    private long globalRank;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Stats are stored as delivered, with no rounding or range checks here.
     */
    @Expose
    @SerializedName("rating")
    private float rating;

    @Expose
    @SerializedName("percent")
    private float percent;

    @Expose
    @SerializedName("avg_percent")
    private float averagePercent;

    @Expose
    @SerializedName("points")
    private double points;

    @Expose
    @SerializedName("sum_points")
    private double sumPoints;

    /**
     * The explicit null matches Java's default, so a missing key leaves these null. Only
     * subCategoryList and topSubjectList have getters that substitute an empty list; address,
     * language and country may come back null.
     */
    @Expose
    @SerializedName("sub_cat")
    private List<SubCategory> subCategoryList = null;

    @Expose
    @SerializedName("address")
    private Address profileAddress = null;

    @Expose
    @SerializedName("lang")
    private SubjectItem language = null;

    @Expose
    @SerializedName("country")
    private Country country = null;

    @Expose
    @SerializedName("top_subjects")
    private List<SubjectMcq> topSubjectList = null;

    /**
     * performance and resource have plain getters and return null when the JSON omits them, unlike
     * appInfo and adConfig.
     */
    @Expose
    @SerializedName("performance")
    private QuizStats performance;

    /**
     * Read through getAppInfo/getAdConfig, which build a default instance on first access when the
     * JSON supplied none.
     */
    @Expose
    @SerializedName("app_info")
    private AppInfo appInfo;

    @Expose
    @SerializedName("ad_config")
    private AdConfig2 adConfig;

    /**
     * This single code drives the isRecent..isBusy checks: 0 recent, 1 join, 2 invite, 3 request,
     * 4 remove, 5 reject, 6 reject by member, 7 exit, 8 busy.
     */
    @Expose
    @SerializedName("status")
    private int status;

    /**
     * Like the other int flags, only 1 counts as true; a tester value of 1 also makes isPaid()
     * return true.
     */
    @Expose
    @SerializedName("is_admin")
    private int isAdmin;

    @Expose
    @SerializedName("is_tester")
    private int isTester;

    @Expose
    @SerializedName("is_quit")
    private int isQuit;

    @Expose
    @SerializedName("resource")
    private ResourceSummary resource;

    @Expose
    @SerializedName("total_challenge_send")
    private int totalChallengeSend;

    /**
     * The default of 5 holds when the no-argument constructor ran and the JSON omits the key; any
     * explicit JSON value, including 0, replaces it.
     */
    @Expose
    @SerializedName("max_challenge_per_day")
    private int maxChallengePerDay = 5;

    @Expose
    @SerializedName("total_challenge_receive")
    private int totalChallengeReceive;

    /**
     * Challenge timestamps stay as strings; nothing here parses them, and the has* flags below are
     * not derived from them.
     */
    @Expose
    @SerializedName("last_challenge_send_at")
    private String lastChallengeSendAt;

    @Expose
    @SerializedName("last_challenge_exam_at")
    private String lastChallengeExamAt;

    @Expose
    @SerializedName("last_challenge_receive_at")
    private String lastChallengeReceiveAt;

    @Expose
    @SerializedName("last_challenge_send_to")
    private String lastChallengeSendTo;

    @Expose
    @SerializedName("last_challenge_receive_from")
    private String lastChallengeReceiveFrom;

    @Expose
    @SerializedName("use_count")
    private int useCount;

    @Expose
    @SerializedName("challenge_status")
    private int challengeStatus;

    @Expose
    @SerializedName("challenge_left")
    private int challengeLeft;

    @Expose
    @SerializedName("challenge_id")
    private String challengeId;

    @Expose
    private long ratingDialogDisplayedAt;

    @Expose
    private long sharingDialogDisplayedAt;

    /**
     * Starts at DEFAULT_MODE (-1); a value restored by Gson overrides it.
     */
    @Expose
    private int uiMode=DEFAULT_MODE;

    @Expose
    private boolean canShowRequestExamDialog =true;

    @Expose
    private boolean canShowInviteFriendsDialog =true;

    private boolean hasSentChallengeExpired=true;

    private boolean hasSentChallengeToday=false;

    private boolean hasReceivedChallengeExpired=true;

    private boolean hasReceivedChallengeToday=false;

    private boolean hasChallengeExamDone=false;

    /**
     * Reads the key from the "profile" file as a string and returns true only when it parses to 1.
     * A missing key falls back to "0", so the default is false. isAddressUpdated, isAutoNextQuiz,
     * isContactsUpdated, isNightModePdf, isRated and isShared follow the same pattern.
     */
    public boolean canRequestAds()
    {
        return AppUtils.parseIntOrZero(AppUtils2.getPrefString(App.getInstance().getApplicationContext(),
                "profile", "profileCanRequestAds", "0")) == 1;
    }


    public boolean canShowAutoNextQuizDialog()
    {
        return canShowAutoNextQuizDialog;
    }

    public boolean canShowInviteFriendsDialog()
    {
        return canShowInviteFriendsDialog;
    }

    public boolean canShowRequestExamDialog()
    {
        return canShowRequestExamDialog;
    }

    /**
     * Removes every entry from the "profile" and "cookies" preference files with commit(), which
     * writes before returning. The object's in-memory fields stay as they were, so only the
     * preference-backed flags and the share deadline reset, after which isShareTimeUp returns
     * true.
     */
    public void clearAll()
    {
        App.getInstance().getApplicationContext().getSharedPreferences("profile", 0).edit().clear().commit();
        clearCookies();
    }

    /**
     * clearAll calls this after clearing the profile file; called alone, it drops only the cookies
     * file.
     */
    public void clearCookies()
    {
        App.getInstance().getApplicationContext().getSharedPreferences("cookies", 0).edit().clear().commit();
    }

    public String getAccessToken()
    {
        return accessToken;
    }

    /**
     * Creates a default AdConfig2 on first access and stores it, so repeated calls return the same
     * instance and changes to it persist. After setAdConfig(null), the next call builds a fresh
     * one.
     */
    public AdConfig2 getAdConfig()
    {
        if (adConfig == null)
        {
            adConfig = new AdConfig2();
        }
        return adConfig;
    }

    /**
     * Same lazy default as getAdConfig.
     */
    public AppInfo getAppInfo()
    {
        if (appInfo == null)
        {
            appInfo = new AppInfo();
        }
        return appInfo;
    }

    public float getAveragePercent()
    {
        return averagePercent;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public String getChallengeId()
    {
        return challengeId;
    }

    public int getChallengeLeft()
    {
        return challengeLeft;
    }

    public int getChallengeStatus()
    {
        return challengeStatus;
    }

    public Country getCountry()
    {
        return country;
    }

    public String getCountryId()
    {
        return countryId;
    }

    public String getCoverUrl()
    {
        return coverUrl;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public String getCustomImgUrl()
    {
        return customImgUrl;
    }

    public String getCustomName()
    {
        return customName;
    }

    public String getEmail()
    {
        return email;
    }

    public String getFcmToken()
    {
        return fcmToken;
    }

    /**
     * Splits getName() on single spaces and title-cases the first token, so "jo ann" yields the
     * title-cased "jo". A leading space gives an empty first token because split keeps leading
     * empty strings. An empty name still yields one element, so the index never fails.
     */
    public String getFirstName()
    {

        return AppUtils.toTitleCase(getName().split(" ")[0]);
    }

    /**
     * Builds the display name. A blank fullName is overwritten with email, which changes the
     * stored field that toString shows. A value containing "@" is cut at the first "@" before
     * title-casing, so "sam.lee@host" becomes the title-cased "sam.lee".
     */
    public String getFullName()
    {
        if (AppUtils.isAnyBlank(fullName))
        {
            fullName = email;
        }
        // If fullName and email are both null, contains throws and the catch returns an empty
        // string instead.
        try
        {
            if (this.fullName.contains("@"))
            {
                // The local copy shadows the field; the substring runs from index 0 up to, but not
                // including, the first "@".
                String fullName = this.fullName;
                return AppUtils.toTitleCase(fullName.substring(0, fullName.indexOf("@")));
            }
        }
        catch (Exception e)
        {
            return "";
        }
        // Reached for non-blank values without "@", including an email-free fullName supplied by
        // the server.
        return AppUtils.toTitleCase(fullName);

    }

    public String getGendar()
    {
        return gendar;
    }

    public long getGlobalRank()
    {
        return globalRank;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Returns the first non-blank of customImgUrl and imgUrl. Otherwise it builds a fixed image
     * address from the lower-cased leading letters of getName() plus ".png", so the result also
     * depends on the name fallback chain.
     */
    public String getImgUrl()
    {
        if (!AppUtils.isAnyBlank(customImgUrl))
        {
            return customImgUrl;
        }
        else if (!AppUtils.isAnyBlank(imgUrl))
        {
            return imgUrl;
        }
        else
        {
            return "http://images.app.example/alphabets/" + AppUtils2.extractLeadingLetters(getName()).toLowerCase() + ".png";
        }
    }

    public String getLangId()
    {
        return langId;
    }

    public SubjectItem getLanguage()
    {
        return language;
    }

    public String getLastChallengeExamAt()
    {
        return lastChallengeExamAt;
    }

    public String getLastChallengeReceiveAt()
    {
        return lastChallengeReceiveAt;
    }

    public String getLastChallengeReceiveFrom()
    {
        return lastChallengeReceiveFrom;
    }

    public String getLastChallengeSendAt()
    {
        return lastChallengeSendAt;
    }

    public String getLastChallengeSendTo()
    {
        return lastChallengeSendTo;
    }

    public int getMaxChallengePerDay()
    {
        return maxChallengePerDay;
    }

    /**
     * Replaces null with a new ArrayList kept in the field, so ids a caller adds to the returned
     * list are still there on the next call. The other id-list getters follow the same rule.
     */
    public List<String> getMcqFvtIdList()
    {
        if (mcqFvtIdList == null)
        {
            mcqFvtIdList = new ArrayList<>();
        }
        return mcqFvtIdList;
    }

    public List<String> getMcqHintIdList()
    {
        if (mcqHintIdList == null)
        {
            mcqHintIdList = new ArrayList<>();
        }
        return mcqHintIdList;
    }

    public List<String> getMcqNativeIdList()
    {
        if (mcqNativeIdList == null)
        {
            mcqNativeIdList = new ArrayList<>();
        }
        return mcqNativeIdList;
    }

    public List<String> getMcqNoteIdList()
    {
        if (mcqNoteIdList == null)
        {
            mcqNoteIdList = new ArrayList<>();
        }
        return mcqNoteIdList;
    }

    public long getMcqTimeSpent()
    {
        return mcqTimeSpent;
    }

    public String getMessage()
    {
        return message;
    }

    public String getMyCatIds()
    {
        return myCatIds;
    }

    public int getMyFvtMcqCount()
    {
        return myFvtMcqCount;
    }

    public int getMyFvtNewsCount()
    {
        return myFvtNewsCount;
    }

    public int getMyGoalCount()
    {
        return myGoalCount;
    }

    public int getMyNoteMcqCount()
    {
        return myNoteMcqCount;
    }

    public String getMySubCatIds()
    {
        return mySubCatIds;
    }

    public int getMySubjectMcqCount()
    {
        return mySubjectMcqCount;
    }

    public int getMyWebCount()
    {
        return myWebCount;
    }

    /**
     * Uses customName only when it is non-blank and 6 to 30 characters long; a 5- or 31-character
     * custom name falls back to getFullName(). For example, an 8-character custom name is
     * title-cased and returned.
     */
    public String getName()
    {
        if (AppUtils.isAnyBlank(customName) || customName.length() < 6 || customName.length() > 30)
        {
            return getFullName();
        }

        return AppUtils.toTitleCase(customName);
    }

    public long getPdfTimeSpent()
    {
        return pdfTimeSpent;
    }

    public float getPercent()
    {
        return percent;
    }

    public QuizStats getPerformance()
    {
        return performance;
    }

    public double getPoints()
    {
        return points;
    }

    public Address getProfileAddress()
    {
        return profileAddress;
    }

    public int getQuizLimit()
    {
        return quizLimit;
    }

    public float getRating()
    {
        return rating;
    }

    public long getRatingDialogDisplayedAt()
    {
        return ratingDialogDisplayedAt;
    }

    public ResourceSummary getResource()
    {
        return resource;
    }

    public long getSharingDialogDisplayedAt()
    {
        return sharingDialogDisplayedAt;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Same lazy empty list as the id-list getters.
     */
    public List<SubCategory> getSubCategoryList()
    {
        if (subCategoryList == null)
        {
            subCategoryList = new ArrayList<>();
        }
        return subCategoryList;
    }

    public double getSumPoints()
    {
        return sumPoints;
    }

    /**
     * Same lazy rule; the explicit type argument creates the same list as the diamond form
     * elsewhere.
     */
    public List<SubjectMcq> getTopSubjectList()
    {
        if (topSubjectList == null)
        {
            topSubjectList = new ArrayList<SubjectMcq>();
        }
        return topSubjectList;

    }

    public int getTotalChallengeReceive()
    {
        return totalChallengeReceive;
    }

    public int getTotalChallengeSend()
    {
        return totalChallengeSend;
    }

    /**
     * Adds the three stored totals, for example 120 + 30 + 50 = 200, using ordinary long
     * arithmetic.
     */
    public long getTotalTimeSpent()
    {
        return mcqTimeSpent + pdfTimeSpent + webTimeSpent;
    }

    public int getUiMode()
    {
        return uiMode;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public int getUseCount()
    {
        return useCount;
    }

    public String getUserTime()
    {
        return userTime;
    }

    /**
     * Every Profile reports view type 1, so a list adapter cannot tell profiles apart by type.
     */
    @Override
    public int getViewType()
    {

        return 1;
    }

    public long getWebTimeSpent()
    {
        return webTimeSpent;
    }

    public boolean hasChallengeExamDone()
    {
        return hasChallengeExamDone;
    }

    public boolean hasReceivedChallengeExpired()
    {
        return hasReceivedChallengeExpired;
    }

    public boolean hasReceivedChallengeToday()
    {
        return hasReceivedChallengeToday;
    }

    public boolean hasSentChallengeExpired()
    {
        return hasSentChallengeExpired;
    }

    public boolean hasSentChallengeToday()
    {
        return hasSentChallengeToday;
    }

    /**
     * Exactly 1 means active; 0 and every other value mean inactive.
     */
    public boolean isActive()
    {
        return isActive == 1;
    }

    /**
     * The key must match the one setAddressUpdated writes; renaming either side loses the stored
     * flag.
     */
    public boolean isAddressUpdated()
    {
        return AppUtils.parseIntOrZero(AppUtils2.getPrefString(App.getInstance().getApplicationContext(),
                "profile", "isAddressUpdated126", "0")) == 1;
    }

    public boolean isAdmin()
    {
        return isAdmin == 1;
    }


    public boolean isAutoNextQuiz()
    {
        return AppUtils.parseIntOrZero(AppUtils2.getPrefString(App.getInstance().getApplicationContext(),
                "profile", "autoNextQuiz", "0")) == 1;
    }

    public boolean isBlock()
    {
        return isBlock == 1;
    }

    /**
     * Each status check compares the one shared status field, so at most one of isRecent..isBusy
     * is true at a time, and none is true for a value outside 0 to 8.
     */
    public boolean isBusy()
    {
        return status == 8;
    }

    public boolean isContactsUpdated()
    {
        return AppUtils.parseIntOrZero(AppUtils2.getPrefString(App.getInstance().getApplicationContext(),
                "profile", "isContactsUpdated", "0")) == 1;
    }

    public boolean isExit()
    {
        return status == 7;
    }

    public boolean isInvite()
    {
        return status == 2;
    }

    public boolean isJoin()
    {
        return status == 1;
    }

    public boolean isNightModePdf()
    {
        return AppUtils.parseIntOrZero(AppUtils2.getPrefString(App.getInstance().getApplicationContext(),
                "profile", "nightModePdf", "0")) == 1;
    }

    /**
     * True when any of three sources allows it: the tester flag, a server isPaid of 1, or a share
     * deadline still in the future. For example, after setPaid(false), with the share deadline set
     * one hour ahead and no tester flag, this still returns true until that hour passes.
     */
    public boolean isPaid()
    {
        return isTester() || isPaid == 1 || !isShareTimeUp();
    }

    public boolean isQuit()
    {
        return isQuit == 1;
    }

    public boolean isRated()
    {
        return AppUtils.parseIntOrZero(AppUtils2.getPrefString(App.getInstance().getApplicationContext(),
                "profile", "isRated", "0")) == 1;
    }

    public boolean isRecent()
    {
        return status == 0;
    }

    public boolean isReject()
    {
        return status == 5;
    }

    public boolean isRejectByMember()
    {
        return status == 6;
    }

    public boolean isRemove()
    {
        return status == 4;
    }

    public boolean isRequest()
    {
        return status == 3;
    }

    /**
     * Reads the deadline saved by setShareDateTimeMillis; a stored 0, or the "0" default when the
     * key is missing, counts as time up.
     */
    public boolean isShareTimeUp()
    {
        long lastShareDateTimeMillis = AppUtils.parseLongOrZero(AppUtils2.getPrefString(App.getInstance().getApplicationContext(), "profile", "shareDateTimeMillis", "0"));


        if (lastShareDateTimeMillis > 0)
        {
            // Time is up once the stored share time is no longer in the future
            DateTime shareDateTime=new DateTime(lastShareDateTimeMillis);
            DateTime now=new DateTime();
            // isAfter is strict, so a deadline equal to the current millisecond already counts as
            // up.
            return !shareDateTime.isAfter(now);

        }
        else
        {
            // With no positive deadline stored, no share period is running.
            return true;
        }
    }

    public boolean isShared()
    {
        return AppUtils.parseIntOrZero(AppUtils2.getPrefString(App.getInstance().getApplicationContext(),
                "profile", "isShared", "0")) == 1;
    }

    public boolean isTester()
    {
        return isTester == 1;
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    /**
     * Writes 1 or 0 so that isActive() reads it back; setBlock and setPaid use the same encoding.
     */
    public void setActive(boolean isActive)
    {
        this.isActive = isActive ? 1 : 0;
    }

    public void setAdConfig(AdConfig2 adConfig)
    {
        this.adConfig = adConfig;
    }

    /**
     * Stores "1" for true and "0" otherwise under the same key that isAddressUpdated reads.
     */
    public void setAddressUpdated(boolean purchased)
    {
        AppUtils2.putPrefString(App.getInstance().getApplicationContext(), "profile", "isAddressUpdated126", purchased ? "1" : "0");
    }

    public void setAppInfo(AppInfo appInfo)
    {
        this.appInfo = appInfo;
    }

    /**
     * Writes through AppUtils2.saveProfileString, while isAutoNextQuiz reads the "profile" file
     * with getPrefString under the same key, so both calls must address the same file for the flag
     * to round-trip. setCanRequestAds pairs with canRequestAds the same way.
     */
    public void setAutoNextQuiz(boolean autoNextQuiz)
    {
        AppUtils2.saveProfileString(App.getInstance().getApplicationContext(), "autoNextQuiz", autoNextQuiz ? "1" : "0");
    }

    public void setAveragePercent(float averagePercent)
    {
        this.averagePercent = averagePercent;
    }

    public void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }

    public void setBlock(boolean isBlock)
    {
        this.isBlock = isBlock ? 1 : 0;
    }

    public void setCanRequestAds(boolean canRequestAds)
    {
        AppUtils2.saveProfileString(App.getInstance().getApplicationContext(), "profileCanRequestAds", canRequestAds ? "1" : "0");
    }

    public void setCanShowAutoNextQuizDialog(boolean canShowAutoNextQuizDialog)
    {
        this.canShowAutoNextQuizDialog = canShowAutoNextQuizDialog;
    }

    public void setCanShowInviteFriendsDialog(boolean canShowInviteFriendsDialog)
    {
        this.canShowInviteFriendsDialog = canShowInviteFriendsDialog;
    }

    public void setCanShowRequestExamDialog(boolean canShowRequestExamDialog)
    {
        this.canShowRequestExamDialog = canShowRequestExamDialog;
    }

    public void setChallengeId(String challengeId)
    {
        this.challengeId = challengeId;
    }

    public void setChallengeLeft(int challengeLeft)
    {
        this.challengeLeft = challengeLeft;
    }

    public void setChallengeStatus(int challengeStatus)
    {
        this.challengeStatus = challengeStatus;
    }

    /**
     * Stores "1" or "0" under the key that isContactsUpdated reads.
     */
    public void setContactsUpdated(boolean contactsUpdated)
    {
        AppUtils2.putPrefString(App.getInstance().getApplicationContext(), "profile", "isContactsUpdated", contactsUpdated ? "1" : "0");
    }

    public void setCountry(Country country)
    {
        this.country = country;
    }

    public void setCountryId(String countryId)
    {
        this.countryId = countryId;
    }

    public void setCoverUrl(String coverUrl)
    {
        this.coverUrl = coverUrl;
    }

    public void setCreatedAt(String createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setCustomImgUrl(String customImgUrl)
    {
        this.customImgUrl = customImgUrl;
    }

    public void setCustomName(String customName)
    {
        this.customName = customName;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setFcmToken(String fcmToken)
    {
        this.fcmToken = fcmToken;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public void setGendar(String gendar)
    {
        this.gendar = gendar;
    }

    public void setGlobalRank(long globalRank)
    {
        this.globalRank = globalRank;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    /**
     * These has* flags change only through their setters; nothing in the class derives them from
     * the challenge timestamps.
     */
    public void setHasChallengeExamDone(boolean hasChallengeExamDone)
    {
        this.hasChallengeExamDone = hasChallengeExamDone;
    }

    public void setHasReceivedChallengeExpired(boolean hasReceivedChallengeExpired)
    {
        this.hasReceivedChallengeExpired = hasReceivedChallengeExpired;
    }

    public void setHasReceivedChallengeToday(boolean hasReceivedChallengeToday)
    {
        this.hasReceivedChallengeToday = hasReceivedChallengeToday;
    }

    public void setHasSentChallengeExpired(boolean hasSentChallengeExpired)
    {
        this.hasSentChallengeExpired = hasSentChallengeExpired;
    }

    public void setHasSentChallengeToday(boolean hasSentChallengeToday)
    {
        this.hasSentChallengeToday = hasSentChallengeToday;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setLangId(String langId)
    {
        this.langId = langId;
    }

    public void setLanguage(SubjectItem language)
    {
        this.language = language;
    }

    public void setLastChallengeExamAt(String lastChallengeExamAt)
    {
        this.lastChallengeExamAt = lastChallengeExamAt;
    }

    public void setLastChallengeReceiveAt(String lastChallengeReceiveAt)
    {
        this.lastChallengeReceiveAt = lastChallengeReceiveAt;
    }

    public void setLastChallengeReceiveFrom(String lastChallengeReceiveFrom)
    {
        this.lastChallengeReceiveFrom = lastChallengeReceiveFrom;
    }

    public void setLastChallengeSendAt(String lastChallengeSendAt)
    {
        this.lastChallengeSendAt = lastChallengeSendAt;
    }

    public void setLastChallengeSendTo(String lastChallengeSendTo)
    {
        this.lastChallengeSendTo = lastChallengeSendTo;
    }

    public void setMaxChallengePerDay(int maxChallengePerDay)
    {
        this.maxChallengePerDay = maxChallengePerDay;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     * Passing null is allowed, because the getter supplies an empty list on the next read.
     */
    public void setMcqFvtIdList(List<String> mcqFvtIdList)
    {
        this.mcqFvtIdList = mcqFvtIdList;
    }

    public void setMcqHintIdList(List<String> mcqHintIdList)
    {
        this.mcqHintIdList = mcqHintIdList;
    }

    public void setMcqNativeIdList(List<String> mcqNativeIdList)
    {
        this.mcqNativeIdList = mcqNativeIdList;
    }

    public void setMcqNoteIdList(List<String> mcqNoteIdList)
    {
        this.mcqNoteIdList = mcqNoteIdList;
    }

    public void setMcqTimeSpent(long mcqTimeSpent)
    {
        this.mcqTimeSpent = mcqTimeSpent;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setMyCatIds(String myCatIds)
    {
        this.myCatIds = myCatIds;
    }

    public void setMyFvtMcqCount(int myFvtMcqCount)
    {
        this.myFvtMcqCount = myFvtMcqCount;
    }

    public void setMyFvtNewsCount(int myFvtNewsCount)
    {
        this.myFvtNewsCount = myFvtNewsCount;
    }

    public void setMyGoalCount(int myGoalCount)
    {
        this.myGoalCount = myGoalCount;
    }

    public void setMyNoteMcqCount(int myNoteMcqCount)
    {
        this.myNoteMcqCount = myNoteMcqCount;
    }

    public void setMySubCatIds(String mySubCatIds)
    {
        this.mySubCatIds = mySubCatIds;
    }

    public void setMySubjectMcqCount(int mySubjectMcqCount)
    {
        this.mySubjectMcqCount = mySubjectMcqCount;
    }

    public void setMyWebCount(int myWebCount)
    {
        this.myWebCount = myWebCount;
    }

    /**
     * Stores "1" or "0" under the key that isNightModePdf reads.
     */
    public void setNightModePdf(boolean nightMode)
    {
        AppUtils2.putPrefString(App.getInstance().getApplicationContext(), "profile", "nightModePdf", nightMode ? "1" : "0");
    }

    /**
     * Sets only the server flag; isPaid() can still return true through isTester or an unexpired
     * share deadline.
     */
    public void setPaid(boolean isPaid)
    {
        this.isPaid = isPaid ? 1 : 0;
    }

    public void setPdfTimeSpent(long pdfTimeSpent)
    {
        this.pdfTimeSpent = pdfTimeSpent;
    }

    public void setPercent(float percent)
    {
        this.percent = percent;
    }

    public void setPerformance(QuizStats performance)
    {
        this.performance = performance;
    }

    public void setPoints(double points)
    {
        this.points = points;
    }

    public void setProfileAddress(Address profileAddress)
    {
        this.profileAddress = profileAddress;
    }

    public void setQuizLimit(int quizLimit)
    {
        this.quizLimit = quizLimit;
    }

    /**
     * Stores "1" or "0" under the key that isRated reads.
     */
    public void setRated(boolean rated)
    {
        AppUtils2.putPrefString(App.getInstance().getApplicationContext(), "profile", "isRated", rated ? "1" : "0");
    }

    public void setRating(float rating)
    {
        this.rating = rating;
    }

    /**
     * Kept in a field and serialized with the profile; this class never compares it with anything.
     */
    public void setRatingDialogDisplayedAt(long ratingDialogDisplayedAt)
    {
        this.ratingDialogDisplayedAt = ratingDialogDisplayedAt;
    }

    public void setResource(ResourceSummary resource)
    {
        this.resource = resource;
    }

    /**
     * Stores the deadline as decimal text. isShareTimeUp treats any value not after the current
     * time as expired, so passing 0 or a past time ends the share period at once.
     */
    public void setShareDateTimeMillis(long shareDateTimeMillis)
    {
        AppUtils2.putPrefString(App.getInstance().getApplicationContext(), "profile", "shareDateTimeMillis", "" + shareDateTimeMillis);

    }

    /**
     * Stores "1" or "0" under the key that isShared reads; this flag does not affect
     * isShareTimeUp.
     */
    public void setShared(boolean shared)
    {
        AppUtils2.putPrefString(App.getInstance().getApplicationContext(), "profile", "isShared", shared ? "1" : "0");
    }

    public void setSharingDialogDisplayedAt(long sharingDialogDisplayedAt)
    {
        this.sharingDialogDisplayedAt = sharingDialogDisplayedAt;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * Passing null is allowed: getSubCategoryList then creates a new empty list.
     */
    public void setSubCategoryList(List<SubCategory> subCategoryList)
    {
        this.subCategoryList = subCategoryList;
    }

    public void setSumPoints(double sumPoints)
    {
        this.sumPoints = sumPoints;
    }

    public void setTopSubjectList(List<SubjectMcq> topSubjectList)
    {
        this.topSubjectList = topSubjectList;
    }

    public void setTotalChallengeReceive(int totalChallengeReceive)
    {
        this.totalChallengeReceive = totalChallengeReceive;
    }

    public void setTotalChallengeSend(int totalChallengeSend)
    {
        this.totalChallengeSend = totalChallengeSend;
    }

    /**
     * Accepts any int; DEFAULT_MODE is only the starting value.
     */
    public void setUiMode(int uiMode)
    {
        this.uiMode = uiMode;
    }

    public void setUpdatedAt(String updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    public void setUseCount(int useCount)
    {
        this.useCount = useCount;
    }

    public void setUserTime(String userTime)
    {
        this.userTime = userTime;
    }

    public void setWebTimeSpent(long webTimeSpent)
    {
        this.webTimeSpent = webTimeSpent;
    }

    @Override
    public String toString()
    {
        // Shows only some fields; it leaves out the id lists, time totals, ad config, tester flag,
        // challenge data and dialog state, so do not use it to compare or fully log profiles. It
        // reads fields directly, so it never triggers the lazy getters or the name fallback.
        return "Profile{" +
                "id='" + id + '\'' +
                ", email='" + email + '\'' +
                ", langId='" + langId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", countryId='" + countryId + '\'' +
                ", fullName='" + fullName + '\'' +
                ", customName='" + customName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", customImgUrl='" + customImgUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gendar='" + gendar + '\'' +
                ", quizLimit=" + quizLimit +
                ", accessToken='" + accessToken + '\'' +
                ", fcmToken='" + fcmToken + '\'' +
                ", isPaid=" + isPaid +
                ", isActive=" + isActive +
                ", isBlock=" + isBlock +
                ", userTime='" + userTime + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", myFvtMcqCount=" + myFvtMcqCount +
                ", myGoalCount=" + myGoalCount +
                ", mySubjectMcqCount=" + mySubjectMcqCount +
                ", myWebCount=" + myWebCount +
                ", myNoteMcqCount=" + myNoteMcqCount +
                ", myCatIds='" + myCatIds + '\'' +
                ", mySubCatIds='" + mySubCatIds + '\'' +
                ", globalRank=" + globalRank +
                ", message='" + message + '\'' +
                ", rating=" + rating +
                ", percent=" + percent +
                ", averagePercent=" + averagePercent +
                ", points=" + points +
                ", sumPoints=" + sumPoints +
                ", subCategoryList=" + subCategoryList +
                ", profileAddress=" + profileAddress +
                ", language=" + language +
                ", country=" + country +
                ", topSubjectList=" + topSubjectList +
                ", performance=" + performance +
                ", appInfo=" + appInfo +
                ", status=" + status +
                ", isAdmin=" + isAdmin +
                ", isQuit=" + isQuit +
                ", resource=" + resource +
                '}';

    }


}
