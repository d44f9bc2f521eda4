/*
 * Declares the app's server endpoints as a Retrofit interface, where every method issues a POST to
 * a path relative to the Retrofit base URL. Most methods send form-encoded fields. Five post a
 * whole object serialized by the configured converter, and one uploads a multipart image part.
 * Every method except setUserNoticeReach returns an RxJava Single, which sends the request on
 * subscription and emits one ApiResponse or an error; setUserNoticeReach returns a plain Call that
 * the caller must run.
 */
package app.network;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import com.valdera.network.pojo.Address;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Challenge;
import com.valdera.network.pojo.ChallengeRoom;
import com.valdera.network.pojo.SubCategory;
import com.valdera.network.pojo.TimeSpentBatch;

import java.util.List;

import okhttp3.MultipartBody;

public interface ApiService {
    @POST("upload-image")
    @Multipart
    Single<ApiResponse> uploadImage(@Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("set-user-lang")
    Single<ApiResponse> setUserLang(@Field("langId") String langId);

    @FormUrlEncoded
    @POST("set-user-country")
    Single<ApiResponse> setUserCountry(@Field("countryId") String countryId);

    @FormUrlEncoded
    @POST("set-user-custom-name")
    Single<ApiResponse> setUserCustomName(@Field("customName") String customName);

    @FormUrlEncoded
    @POST("set-user-fcm-token")
    Single<ApiResponse> setUserFcmToken(@Field("fcmToken") String fcmToken);

    /**
     * Primitive int fields are always present and written as decimal text. For example, a count of
     * 5 becomes count=5 in the body.
     */
    @FormUrlEncoded
    @POST("set-user-app-ratings")
    Single<ApiResponse> setUserAppRatings(@Field("count") int count);

    /**
     * The float rating is sent in its string form, so 4.5f goes out as rating=4.5 and 4f as
     * rating=4.0.
     */
    @FormUrlEncoded
    @POST("set-user-feedback")
    Single<ApiResponse> setUserFeedback(@Field("message") String message, @Field("rating") float rating);

    @FormUrlEncoded
    @POST("set-user-share-app")
    Single<ApiResponse> shareUserApp(@Field("userId") String userId);

    /**
     * isActive is sent as whatever int the caller passes. The favourite, note and pdf setters
     * below use the same field shape, and the server alone gives the number its meaning.
     */
    @FormUrlEncoded
    @POST("set-user-sbj-mcq")
    Single<ApiResponse> setUserSubjectMcq(@Field("subjectId") String subjectId, @Field("isActive") int isActive);

    @FormUrlEncoded
    @POST("set-user-fvt-mcq")
    Single<ApiResponse> setUserFavouriteMcq(@Field("subjectId") String subjectId, @Field("mcqId") String mcqId, @Field("isActive") int isActive);

    /**
     * noteId, subjectId, mcqId and noteTxt are all Strings, so any of them passed as null drops
     * out of the request, while isActive is always sent.
     */
    @FormUrlEncoded
    @POST("set-user-note-mcq")
    Single<ApiResponse> setUserMcqNote(@Field("noteId") String noteId, @Field("subjectId") String subjectId, @Field("mcqId") String mcqId, @Field("noteTxt") String noteTxt, @Field("isActive") int isActive);

    @FormUrlEncoded
    @POST("set-user-share-mcq")
    Single<ApiResponse> shareUserMcq(@Field("subjectId") String subjectId, @Field("mcqId") String mcqId, @Field("shortLink") String shortLink);

    @FormUrlEncoded
    @POST("set-user-pdf")
    Single<ApiResponse> setUserPdf(@Field("pdfId") String pdfId, @Field("isActive") int isActive);

    /**
     * pageNo is an int and so always present, but pageId and shortLink disappear from the body
     * when null.
     */
    @FormUrlEncoded
    @POST("set-user-share-pdf")
    Single<ApiResponse> shareUserPdf(@Field("pdfId") String pdfId, @Field("pageId") String pageId, @Field("pageNo") int pageNo, @Field("shortLink") String shortLink);

    @FormUrlEncoded
    @POST("set-user-share-web")
    Single<ApiResponse> shareUserWeb(@Field("webId") String webId, @Field("pageId") String pageId, @Field("webUrl") String webUrl, @Field("shortLink") String shortLink);

    /**
     * offset, limit and search make up the list-query pattern reused by most get- endpoints. The
     * two ints are always sent, and a null search is omitted.
     */
    @FormUrlEncoded
    @POST("get-lang")
    Single<ApiResponse> getLanguages(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search);

    @FormUrlEncoded
    @POST("get-country")
    Single<ApiResponse> getCountries(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search);

    @FormUrlEncoded
    @POST("get-goals")
    Single<ApiResponse> getGoals(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search);

    @FormUrlEncoded
    @POST("get-user-goals")
    Single<ApiResponse> getUserGoals(@Field("userId") String userId);

    @POST("set-user-goals")
    Single<ApiResponse> setUserGoals(@Body List<SubCategory> userGoals);

    /**
     * ids, existIds and type are single Strings, so any joining of several values must happen
     * before the call. orderById, isFavorite and isNote are ints and always sent.
     */
    @FormUrlEncoded
    @POST("get-mcq")
    Single<ApiResponse> getMcqs(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("subjectId") String subjectId, @Field("ids") String ids, @Field("existIds") String existIds, @Field("type") String type, @Field("orderById") int orderById, @Field("isFavorite") int isFavorite, @Field("isNote") int isNote);

    @FormUrlEncoded
    @POST("get-mcq-types")
    Single<ApiResponse> getMcqTypes(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("subjectId") String subjectId, @Field("existTypes") String existTypes, @Field("orderById") int orderById, @Field("selectedType") String selectedType);

    @FormUrlEncoded
    @POST("get-user-sbj-mcq")
    Single<ApiResponse> getUserSubjectMcqs(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("subjectIds") String subjectIds, @Field("parentIds") String parentIds, @Field("groupIds") String groupIds, @Field("userCatIds") String userCatIds, @Field("userSubCatIds") String userSubCatIds);

    /**
     * The Java parameter groupId is sent under the subjectIds key, so whatever the caller passes
     * there acts as this request's subjectIds value.
     */
    @FormUrlEncoded
    @POST("get-user-sbj-mcq-parent")
    Single<ApiResponse> getUserSubjectMcqParents(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("parentIds") String parentIds, @Field("includeParentIds") String includeParentIds, @Field("subjectIds") String groupId, @Field("userCatIds") String userCatIds, @Field("userSubCatIds") String userSubCatIds);

    @FormUrlEncoded
    @POST("set-user-sbj-mcq-review")
    Single<ApiResponse> setUserSubjectMcqReview(@Field("subjectId") String subjectId, @Field("rating") float rating, @Field("comment") String comment);

    @POST("set-user-time-spent")
    Single<ApiResponse> setUserTimeSpent(@Body TimeSpentBatch timeSpentBatch);

    /**
     * The groupId parameter goes out under the groupIds key.
     */
    @FormUrlEncoded
    @POST("get-user-pdf")
    Single<ApiResponse> getUserPdfs(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("pdfIds") String pdfIds, @Field("parentIds") String parentIds, @Field("groupIds") String groupId, @Field("userCatIds") String userCatIds, @Field("userSubCatIds") String userSubCatIds);

    /**
     * The groupId parameter goes out under the pdfIds key, in the same way the subject-parent
     * variant maps it to subjectIds.
     */
    @FormUrlEncoded
    @POST("get-user-pdf-parent")
    Single<ApiResponse> getUserPdfParents(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("parentIds") String parentIds, @Field("includeParentIds") String includeParentIds, @Field("pdfIds") String groupId, @Field("userCatIds") String userCatIds, @Field("userSubCatIds") String userSubCatIds);

    /**
     * Here pageId is an int and always sent, unlike the String pageId of the share and bug calls,
     * which is omitted when null.
     */
    @FormUrlEncoded
    @POST("get-pdf-pages")
    Single<ApiResponse> getPdfPages(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("pdfId") String pdfId, @Field("pageId") int pageId, @Field("existPageIds") String existPageIds, @Field("orderById") int orderById);

    @FormUrlEncoded
    @POST("set-user-pdf-review")
    Single<ApiResponse> setUserPdfReview(@Field("pdfId") String pdfId, @Field("rating") float rating, @Field("comment") String comment);

    @FormUrlEncoded
    @POST("set-user-bug-mcq")
    Single<ApiResponse> setUserMcqBug(@Field("subjectId") String subjectId, @Field("mcqId") String mcqId, @Field("langId") String langId, @Field("bugTxt") String bugTxt);

    @FormUrlEncoded
    @POST("set-user-bug-pdf")
    Single<ApiResponse> setUserPdfBug(@Field("pdfId") String pdfId, @Field("pageId") String pageId, @Field("langId") String langId, @Field("pageNo") int pageNo, @Field("bugTxt") String bugTxt);

    @FormUrlEncoded
    @POST("get-user-web")
    Single<ApiResponse> getUserWebs(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("userCatIds") String userCatIds, @Field("userSubCatIds") String userSubCatIds);

    /**
     * examId and subjectId are ints and therefore always present, while a null langId is dropped.
     */
    @FormUrlEncoded
    @POST("get-user-performance")
    Single<ApiResponse> getUserPerformance(@Field("langId") String langId, @Field("examId") int examId, @Field("subjectId") int subjectId);

    @FormUrlEncoded
    @POST("get-user-resource")
    Single<ApiResponse> getUserResources(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search);

    @FormUrlEncoded
    @POST("get-web")
    Single<ApiResponse> getWebs(@Field("webIds") String webIds, @Field("pageIds") String pageIds);

    /**
     * The Address object is serialized as the body, so adding or renaming its fields changes the
     * payload directly.
     */
    @POST("set-user-address")
    Single<ApiResponse> setUserAddress(@Body Address address);

    /**
     * The passageUrl parameter is sent under the psgUrl key.
     */
    @FormUrlEncoded
    @POST("get-passage")
    Single<ApiResponse> getPassage(@Field("psgUrl") String passageUrl);

    @FormUrlEncoded
    @POST("sync-app-info")
    Single<ApiResponse> syncAppInfo(@Field("packageName") String packageName, @Field("versionName") String versionName, @Field("versionCode") int versionCode);

    /**
     * Returns a raw Call, so nothing is sent until the caller runs execute() or enqueue().
     * execute() blocks and must stay off the Android main thread. One Call instance can run only
     * once, so a retry needs clone(). The id parameter goes out as noticeId.
     */
    @FormUrlEncoded
    @POST("set-user-notice-reach")
    retrofit2.Call<ApiResponse> setUserNoticeReach(@Field("noticeId") String id);

    @FormUrlEncoded
    @POST("set-user-notice-seen")
    Single<ApiResponse> setUserNoticeSeen(@Field("noticeId") String noticeId, @Field("syncId") String syncId);

    @FormUrlEncoded
    @POST("get-news-data")
    Single<ApiResponse> getNewsData(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("newsIds") String newsIds, @Field("countryName") String countryName, @Field("category") String category);

    @FormUrlEncoded
    @POST("delete-user-account")
    Single<ApiResponse> deleteUserAccount(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("set-max-challenge-per-day")
    Single<ApiResponse> setMaxChallengePerDay(@Field("maxChallengePerDay") int maxChallengePerDay);

    /**
     * The Challenge object is serialized whole as the body, unlike the form-encoded group and
     * challenge calls around it.
     */
    @POST("set-user-exam-ans-score")
    Single<ApiResponse> setUserExamAnswerScore(@Body Challenge challenge);

    /**
     * subjectId is a String here and is omitted when null.
     */
    @FormUrlEncoded
    @POST("get-scores")
    Single<ApiResponse> getScores(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("langId") String langId, @Field("examId") String examId, @Field("groupId") String groupId, @Field("subjectId") String subjectId);

    /**
     * Unlike getScores, subjectId here is an int and always sent. examId comes before langId, but
     * only the key names matter in the form body.
     */
    @FormUrlEncoded
    @POST("get-topper")
    Single<ApiResponse> getToppers(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("examId") String examId, @Field("langId") String langId, @Field("groupId") String groupId, @Field("subjectId") int subjectId);

    /**
     * Any of the five profile strings that is null is simply left out of the sign-up form.
     */
    @FormUrlEncoded
    @POST("sign-up")
    Single<ApiResponse> signUp(@Field("userKey") String userKey, @Field("userEmail") String userEmail, @Field("fullName") String fullName, @Field("familyName") String familyName, @Field("imgUrl") String imgUrl);

    /**
     * The groupId, keyId, adminId and memberId quartet is shared by the request, invite, accept,
     * reject, busy, get, remove, exit and close group calls. Of these, only acceptExamGroupAdmin
     * adds a fifth field, challengeId.
     */
    @FormUrlEncoded
    @POST("request-exam-group-admin")
    Single<ApiResponse> requestExamGroupAdmin(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("invite-exam-group-member")
    Single<ApiResponse> inviteExamGroupMember(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    /**
     * challengeId comes before the usual quartet. A null challengeId drops out, leaving a request
     * shaped like the member variant.
     */
    @FormUrlEncoded
    @POST("accept-exam-group-admin")
    Single<ApiResponse> acceptExamGroupAdmin(@Field("challengeId") String challengeId, @Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("accept-exam-group-member")
    Single<ApiResponse> acceptExamGroupMember(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("reject-exam-group-admin")
    Single<ApiResponse> rejectExamGroupAdmin(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("reject-exam-group-member")
    Single<ApiResponse> rejectExamGroupMember(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("busy-for-exam-group")
    Single<ApiResponse> setBusyForExamGroup(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("get-exam-group")
    Single<ApiResponse> getExamGroup(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    /**
     * Uses exam-prefixed keys (examKeyId, examAdminId, examLangId, examGroupId) instead of the
     * keyId and adminId names used by the group calls.
     */
    @FormUrlEncoded
    @POST("get-exam-mcq")
    Single<ApiResponse> getExamMcq(@Field("examId") String examId, @Field("examKeyId") String examKeyId, @Field("examAdminId") String examAdminId, @Field("examLangId") String examLangId, @Field("examGroupId") String examGroupId);

    /**
     * isAdmin is an int and always sent. The recent-members call below takes exactly the same
     * fields under another path.
     */
    @FormUrlEncoded
    @POST("get-exam-group-mix-members")
    Single<ApiResponse> getExamGroupMixMembers(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("groupId") String groupId, @Field("isAdmin") int isAdmin);

    @FormUrlEncoded
    @POST("get-exam-group-recent-members")
    Single<ApiResponse> getExamGroupRecentMembers(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("groupId") String groupId, @Field("isAdmin") int isAdmin);

    /**
     * The ChallengeRoom object is posted as a serialized body rather than as the form quartet the
     * other group calls use.
     */
    @POST("notify-exam-group-members")
    Single<ApiResponse> notifyExamGroupMembers(@Body ChallengeRoom challengeRoom);

    @FormUrlEncoded
    @POST("remove-exam-group-member")
    Single<ApiResponse> removeExamGroupMember(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("exit-from-exam-group")
    Single<ApiResponse> exitExamGroup(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("close-exam-group")
    Single<ApiResponse> closeExamGroup(@Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("send-challenge")
    Single<ApiResponse> sendChallenge(@Field("subjectId") String subjectId, @Field("toUserId") String toUserId);

    @FormUrlEncoded
    @POST("reject-challenge")
    Single<ApiResponse> rejectChallenge(@Field("challengeId") String challengeId);

    /**
     * Carries groupId, keyId and adminId but no memberId, unlike the group quartet calls.
     */
    @FormUrlEncoded
    @POST("invite-challengers")
    Single<ApiResponse> inviteChallengers(@Field("subjectId") String subjectId, @Field("groupId") String groupId, @Field("keyId") String keyId, @Field("adminId") String adminId);

    /**
     * orderByGroupId is a String and is left out when null. The pdf variant below has the same
     * shape.
     */
    @FormUrlEncoded
    @POST("get-parent-group-mcq")
    Single<ApiResponse> getParentGroupMcqs(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("parentId") String parentId, @Field("orderByGroupId") String orderByGroupId);

    @FormUrlEncoded
    @POST("get-parent-group-pdf")
    Single<ApiResponse> getParentGroupPdfs(@Field("offset") int offset, @Field("limit") int limit, @Field("search") String search, @Field("parentId") String parentId, @Field("orderByGroupId") String orderByGroupId);

    /**
     * The groupName parameter is sent under the name key. totalQuiz, totalTime and isExaminer are
     * ints and always present.
     */
    @FormUrlEncoded
    @POST("create-exam-group")
    Single<ApiResponse> createExamGroup(@Field("name") String groupName, @Field("challengeId") String challengeId, @Field("challengerId") String challengerId, @Field("subjectId") String subjectId, @Field("totalQuiz") int totalQuiz, @Field("totalTime") int totalTime, @Field("isExaminer") int isExaminer);

    /**
     * groupName is again sent as name. Besides the three ints shared with createExamGroup,
     * isNegativeMarks is always present too.
     */
    @FormUrlEncoded
    @POST("create-exam")
    Single<ApiResponse> createExam(@Field("name") String groupName, @Field("subjectId") String subjectId, @Field("groupId") String groupId, @Field("keyId") String keyId, @Field("totalQuiz") int totalQuiz, @Field("totalTime") int totalTime, @Field("isExaminer") int isExaminer, @Field("isNegativeMarks") int isNegativeMarks);

    @FormUrlEncoded
    @POST("get-exam")
    Single<ApiResponse> getExam(@Field("examId") String examId, @Field("keyId") String keyId);
}
