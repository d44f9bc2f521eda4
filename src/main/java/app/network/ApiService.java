package app.network;

import A5.k_2;

import W6.a_2;
import W6.c_2;
import W6.e_2;
import W6.l_2;
import W6.o_2;
import W6.q_2;

import com.valdera.network.pojo.Address;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Challenge;
import com.valdera.network.pojo.ChallengeRoom;
import com.valdera.network.pojo.SubCategory;
import com.valdera.network.pojo.TimeSpentBatch;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Each method ties one path string to its arguments. The string in each c_2 annotation is the key
 * that is sent, whatever the Java parameter is called. Every method returns k_2 except
 * setUserNoticeReach.
 */
public interface ApiService {
    /**
     * Unlike the rest, this carries l_2 and a q_2 MultipartBody.Part instead of e_2 with c_2 keys.
     */
    @o_2("upload-image")
    @l_2
    k_2<ApiResponse> uploadImage(@q_2 MultipartBody.Part image);

    @e_2
    @o_2("set-user-lang")
    k_2<ApiResponse> setUserLang(@c_2("langId") String langId);

    @e_2
    @o_2("set-user-country")
    k_2<ApiResponse> setUserCountry(@c_2("countryId") String countryId);

    @e_2
    @o_2("set-user-custom-name")
    k_2<ApiResponse> setUserCustomName(@c_2("customName") String customName);

    @e_2
    @o_2("set-user-fcm-token")
    k_2<ApiResponse> setUserFcmToken(@c_2("fcmToken") String fcmToken);

    @e_2
    @o_2("set-user-app-ratings")
    k_2<ApiResponse> setUserAppRatings(@c_2("count") int count);

    /**
     * rating is a float, as in the two review calls.
     */
    @e_2
    @o_2("set-user-feedback")
    k_2<ApiResponse> setUserFeedback(@c_2("message") String message, @c_2("rating") float rating);

    @e_2
    @o_2("set-user-share-app")
    k_2<ApiResponse> shareUserApp(@c_2("userId") String userId);

    /**
     * isActive is sent as an int in every call that has it, never as a boolean.
     */
    @e_2
    @o_2("set-user-sbj-mcq")
    k_2<ApiResponse> setUserSubjectMcq(@c_2("subjectId") String subjectId, @c_2("isActive") int isActive);

    @e_2
    @o_2("set-user-fvt-mcq")
    k_2<ApiResponse> setUserFavouriteMcq(@c_2("subjectId") String subjectId, @c_2("mcqId") String mcqId, @c_2("isActive") int isActive);

    @e_2
    @o_2("set-user-note-mcq")
    k_2<ApiResponse> setUserMcqNote(@c_2("noteId") String noteId, @c_2("subjectId") String subjectId, @c_2("mcqId") String mcqId, @c_2("noteTxt") String noteTxt, @c_2("isActive") int isActive);

    @e_2
    @o_2("set-user-share-mcq")
    k_2<ApiResponse> shareUserMcq(@c_2("subjectId") String subjectId, @c_2("mcqId") String mcqId, @c_2("shortLink") String shortLink);

    @e_2
    @o_2("set-user-pdf")
    k_2<ApiResponse> setUserPdf(@c_2("pdfId") String pdfId, @c_2("isActive") int isActive);

    @e_2
    @o_2("set-user-share-pdf")
    k_2<ApiResponse> shareUserPdf(@c_2("pdfId") String pdfId, @c_2("pageId") String pageId, @c_2("pageNo") int pageNo, @c_2("shortLink") String shortLink);

    @e_2
    @o_2("set-user-share-web")
    k_2<ApiResponse> shareUserWeb(@c_2("webId") String webId, @c_2("pageId") String pageId, @c_2("webUrl") String webUrl, @c_2("shortLink") String shortLink);

    /**
     * List calls start with offset, limit and search in that order, and most get- methods below
     * repeat those three keys.
     */
    @e_2
    @o_2("get-lang")
    k_2<ApiResponse> getLanguages(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search);

    @e_2
    @o_2("get-country")
    k_2<ApiResponse> getCountries(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search);

    @e_2
    @o_2("get-goals")
    k_2<ApiResponse> getGoals(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search);

    @e_2
    @o_2("get-user-goals")
    k_2<ApiResponse> getUserGoals(@c_2("userId") String userId);

    /**
     * There is no e_2 and there are no c_2 keys. The list is passed whole through a_2, as in the
     * other a_2 methods below.
     */
    @o_2("set-user-goals")
    k_2<ApiResponse> setUserGoals(@a_2 List<SubCategory> userGoals);

    /**
     * Ten arguments in a fixed order. isFavorite and isNote are ints like the other flags.
     */
    @e_2
    @o_2("get-mcq")
    k_2<ApiResponse> getMcqs(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("subjectId") String subjectId, @c_2("ids") String ids, @c_2("existIds") String existIds, @c_2("type") String type, @c_2("orderById") int orderById, @c_2("isFavorite") int isFavorite, @c_2("isNote") int isNote);

    @e_2
    @o_2("get-mcq-types")
    k_2<ApiResponse> getMcqTypes(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("subjectId") String subjectId, @c_2("existTypes") String existTypes, @c_2("orderById") int orderById, @c_2("selectedType") String selectedType);

    @e_2
    @o_2("get-user-sbj-mcq")
    k_2<ApiResponse> getUserSubjectMcqs(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("subjectIds") String subjectIds, @c_2("parentIds") String parentIds, @c_2("groupIds") String groupIds, @c_2("userCatIds") String userCatIds, @c_2("userSubCatIds") String userSubCatIds);

    /**
     * The key sent is subjectIds, although the parameter is named groupId. Only the key reaches
     * the request.
     */
    @e_2
    @o_2("get-user-sbj-mcq-parent")
    k_2<ApiResponse> getUserSubjectMcqParents(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("parentIds") String parentIds, @c_2("includeParentIds") String includeParentIds, @c_2("subjectIds") String groupId, @c_2("userCatIds") String userCatIds, @c_2("userSubCatIds") String userSubCatIds);

    @e_2
    @o_2("set-user-sbj-mcq-review")
    k_2<ApiResponse> setUserSubjectMcqReview(@c_2("subjectId") String subjectId, @c_2("rating") float rating, @c_2("comment") String comment);

    /**
     * Like setUserGoals, this passes one a_2 object instead of e_2 with c_2 keys.
     */
    @o_2("set-user-time-spent")
    k_2<ApiResponse> setUserTimeSpent(@a_2 TimeSpentBatch timeSpentBatch);

    /**
     * The key is plural groupIds, while the parameter is singular groupId.
     */
    @e_2
    @o_2("get-user-pdf")
    k_2<ApiResponse> getUserPdfs(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("pdfIds") String pdfIds, @c_2("parentIds") String parentIds, @c_2("groupIds") String groupId, @c_2("userCatIds") String userCatIds, @c_2("userSubCatIds") String userSubCatIds);

    /**
     * Here groupId is sent under the pdfIds key, not under a group key.
     */
    @e_2
    @o_2("get-user-pdf-parent")
    k_2<ApiResponse> getUserPdfParents(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("parentIds") String parentIds, @c_2("includeParentIds") String includeParentIds, @c_2("pdfIds") String groupId, @c_2("userCatIds") String userCatIds, @c_2("userSubCatIds") String userSubCatIds);

    /**
     * pageId is an int here but a String in the share and bug calls that use the same key.
     */
    @e_2
    @o_2("get-pdf-pages")
    k_2<ApiResponse> getPdfPages(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("pdfId") String pdfId, @c_2("pageId") int pageId, @c_2("existPageIds") String existPageIds, @c_2("orderById") int orderById);

    @e_2
    @o_2("set-user-pdf-review")
    k_2<ApiResponse> setUserPdfReview(@c_2("pdfId") String pdfId, @c_2("rating") float rating, @c_2("comment") String comment);

    @e_2
    @o_2("set-user-bug-mcq")
    k_2<ApiResponse> setUserMcqBug(@c_2("subjectId") String subjectId, @c_2("mcqId") String mcqId, @c_2("langId") String langId, @c_2("bugTxt") String bugTxt);

    @e_2
    @o_2("set-user-bug-pdf")
    k_2<ApiResponse> setUserPdfBug(@c_2("pdfId") String pdfId, @c_2("pageId") String pageId, @c_2("langId") String langId, @c_2("pageNo") int pageNo, @c_2("bugTxt") String bugTxt);

    @e_2
    @o_2("get-user-web")
    k_2<ApiResponse> getUserWebs(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("userCatIds") String userCatIds, @c_2("userSubCatIds") String userSubCatIds);

    /**
     * examId and subjectId are ints here, while most other calls pass them as Strings.
     */
    @e_2
    @o_2("get-user-performance")
    k_2<ApiResponse> getUserPerformance(@c_2("langId") String langId, @c_2("examId") int examId, @c_2("subjectId") int subjectId);

    @e_2
    @o_2("get-user-resource")
    k_2<ApiResponse> getUserResources(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search);

    @e_2
    @o_2("get-web")
    k_2<ApiResponse> getWebs(@c_2("webIds") String webIds, @c_2("pageIds") String pageIds);

    /**
     * Passes an Address object through a_2, with no e_2 and no c_2 keys.
     */
    @o_2("set-user-address")
    k_2<ApiResponse> setUserAddress(@a_2 Address address);

    /**
     * passageUrl is sent under the key psgUrl.
     */
    @e_2
    @o_2("get-passage")
    k_2<ApiResponse> getPassage(@c_2("psgUrl") String passageUrl);

    @e_2
    @o_2("sync-app-info")
    k_2<ApiResponse> syncAppInfo(@c_2("packageName") String packageName, @c_2("versionName") String versionName, @c_2("versionCode") int versionCode);

    /**
     * Returns U6.c_2 rather than k_2, so callers cannot handle it the same way as the other calls.
     * The parameter id is sent as noticeId.
     */
    @e_2
    @o_2("set-user-notice-reach")
    U6.c_2<ApiResponse> setUserNoticeReach(@c_2("noticeId") String id);

    @e_2
    @o_2("set-user-notice-seen")
    k_2<ApiResponse> setUserNoticeSeen(@c_2("noticeId") String noticeId, @c_2("syncId") String syncId);

    @e_2
    @o_2("get-news-data")
    k_2<ApiResponse> getNewsData(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("newsIds") String newsIds, @c_2("countryName") String countryName, @c_2("category") String category);

    @e_2
    @o_2("delete-user-account")
    k_2<ApiResponse> deleteUserAccount(@c_2("userId") String userId);

    @e_2
    @o_2("set-max-challenge-per-day")
    k_2<ApiResponse> setMaxChallengePerDay(@c_2("maxChallengePerDay") int maxChallengePerDay);

    /**
     * Passes a Challenge object through a_2 rather than named c_2 keys.
     */
    @o_2("set-user-exam-ans-score")
    k_2<ApiResponse> setUserExamAnswerScore(@a_2 Challenge challenge);

    @e_2
    @o_2("get-scores")
    k_2<ApiResponse> getScores(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("langId") String langId, @c_2("examId") String examId, @c_2("groupId") String groupId, @c_2("subjectId") String subjectId);

    /**
     * examId is a String but subjectId is an int in this call, unlike getScores where both are
     * Strings.
     */
    @e_2
    @o_2("get-topper")
    k_2<ApiResponse> getToppers(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("examId") String examId, @c_2("langId") String langId, @c_2("groupId") String groupId, @c_2("subjectId") int subjectId);

    @e_2
    @o_2("sign-up")
    k_2<ApiResponse> signUp(@c_2("userKey") String userKey, @c_2("userEmail") String userEmail, @c_2("fullName") String fullName, @c_2("familyName") String familyName, @c_2("imgUrl") String imgUrl);

    /**
     * The exam-group calls from here on share groupId, keyId, adminId and memberId in this order.
     * Keep that order when adding siblings.
     */
    @e_2
    @o_2("request-exam-group-admin")
    k_2<ApiResponse> requestExamGroupAdmin(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    @e_2
    @o_2("invite-exam-group-member")
    k_2<ApiResponse> inviteExamGroupMember(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    /**
     * Only this accept call also takes challengeId, and it comes first.
     */
    @e_2
    @o_2("accept-exam-group-admin")
    k_2<ApiResponse> acceptExamGroupAdmin(@c_2("challengeId") String challengeId, @c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    @e_2
    @o_2("accept-exam-group-member")
    k_2<ApiResponse> acceptExamGroupMember(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    @e_2
    @o_2("reject-exam-group-admin")
    k_2<ApiResponse> rejectExamGroupAdmin(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    @e_2
    @o_2("reject-exam-group-member")
    k_2<ApiResponse> rejectExamGroupMember(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    @e_2
    @o_2("busy-for-exam-group")
    k_2<ApiResponse> setBusyForExamGroup(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    @e_2
    @o_2("get-exam-group")
    k_2<ApiResponse> getExamGroup(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    /**
     * The keys carry an exam prefix, unlike the plain groupId and keyId keys used by the group
     * calls.
     */
    @e_2
    @o_2("get-exam-mcq")
    k_2<ApiResponse> getExamMcq(@c_2("examId") String examId, @c_2("examKeyId") String examKeyId, @c_2("examAdminId") String examAdminId, @c_2("examLangId") String examLangId, @c_2("examGroupId") String examGroupId);

    /**
     * isAdmin is an int flag, and the recent-members call below uses the same keys.
     */
    @e_2
    @o_2("get-exam-group-mix-members")
    k_2<ApiResponse> getExamGroupMixMembers(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("groupId") String groupId, @c_2("isAdmin") int isAdmin);

    @e_2
    @o_2("get-exam-group-recent-members")
    k_2<ApiResponse> getExamGroupRecentMembers(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("groupId") String groupId, @c_2("isAdmin") int isAdmin);

    /**
     * Passes a ChallengeRoom object through a_2 rather than the four group keys.
     */
    @o_2("notify-exam-group-members")
    k_2<ApiResponse> notifyExamGroupMembers(@a_2 ChallengeRoom challengeRoom);

    @e_2
    @o_2("remove-exam-group-member")
    k_2<ApiResponse> removeExamGroupMember(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    @e_2
    @o_2("exit-from-exam-group")
    k_2<ApiResponse> exitExamGroup(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    @e_2
    @o_2("close-exam-group")
    k_2<ApiResponse> closeExamGroup(@c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId, @c_2("memberId") String memberId);

    @e_2
    @o_2("send-challenge")
    k_2<ApiResponse> sendChallenge(@c_2("subjectId") String subjectId, @c_2("toUserId") String toUserId);

    @e_2
    @o_2("reject-challenge")
    k_2<ApiResponse> rejectChallenge(@c_2("challengeId") String challengeId);

    /**
     * Takes adminId but no memberId, unlike the other group calls.
     */
    @e_2
    @o_2("invite-challengers")
    k_2<ApiResponse> inviteChallengers(@c_2("subjectId") String subjectId, @c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("adminId") String adminId);

    @e_2
    @o_2("get-parent-group-mcq")
    k_2<ApiResponse> getParentGroupMcqs(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("parentId") String parentId, @c_2("orderByGroupId") String orderByGroupId);

    @e_2
    @o_2("get-parent-group-pdf")
    k_2<ApiResponse> getParentGroupPdfs(@c_2("offset") int offset, @c_2("limit") int limit, @c_2("search") String search, @c_2("parentId") String parentId, @c_2("orderByGroupId") String orderByGroupId);

    /**
     * groupName is sent under the key name. isExaminer is an int flag.
     */
    @e_2
    @o_2("create-exam-group")
    k_2<ApiResponse> createExamGroup(@c_2("name") String groupName, @c_2("challengeId") String challengeId, @c_2("challengerId") String challengerId, @c_2("subjectId") String subjectId, @c_2("totalQuiz") int totalQuiz, @c_2("totalTime") int totalTime, @c_2("isExaminer") int isExaminer);

    /**
     * Uses the same name key as createExamGroup, adds groupId, keyId and an int isNegativeMarks
     * flag, and drops the challenge ids.
     */
    @e_2
    @o_2("create-exam")
    k_2<ApiResponse> createExam(@c_2("name") String groupName, @c_2("subjectId") String subjectId, @c_2("groupId") String groupId, @c_2("keyId") String keyId, @c_2("totalQuiz") int totalQuiz, @c_2("totalTime") int totalTime, @c_2("isExaminer") int isExaminer, @c_2("isNegativeMarks") int isNegativeMarks);

    @e_2
    @o_2("get-exam")
    k_2<ApiResponse> getExam(@c_2("examId") String examId, @c_2("keyId") String keyId);
}
