/*
 * Holds one MCQ subject record that Gson maps to and from JSON under the snake_case keys given by
 * @SerializedName, and that also serves as a ListItem of view type 1. Server flags such as
 * is_active, show_exp and is_ad are kept as ints. Boolean methods read them by testing for exactly
 * 1, and setters write 1 or 0. A few getters reshape the stored value instead of returning it:
 * getAvgRate, getCountryId and getOrderById. The last five fields carry no @Expose and are changed
 * only through their setters, so a Gson instance built to require @Expose neither reads nor writes
 * them.
 */
package com.valdera.network.pojo;

import com.valdera.source.AppConstants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.ListItem;
import strings.IntSuffixBuilder;

public final class SubjectMcq implements AppConstants, ListItem {
    /**
     * Ids are held as String, except groupId, which is an int. When a key is missing from the
     * payload, the String field stays null and a number field stays 0.
     */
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
    @SerializedName("book_id")
    private String bookId;
    @Expose
    @SerializedName("page_id")
    private String pageId;
    @Expose
    @SerializedName("pdf_id")
    private String pdfId;
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    @Expose
    @SerializedName("parent_name")
    private String parentName;
    @Expose
    @SerializedName("parent_eng_name")
    private String parentEngName;
    @Expose
    @SerializedName("parent_search_key")
    private String parentSearchKey;
    @Expose
    @SerializedName("group_name")
    private String groupName;
    @Expose
    @SerializedName("group_eng_name")
    private String groupEngName;
    /**
     * Typed int unlike the other ids, so a missing group_id reads as 0, not null.
     */
    @Expose
    @SerializedName("group_id")
    private int groupId;
    @Expose
    @SerializedName("search_key")
    private String searchKey;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("eng_name")
    private String engName;
    @Expose
    @SerializedName("one_line")
    private String oneLine;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("img_url")
    private String imgUrl;
    @Expose
    @SerializedName("eng_img_url")
    private String engImgUrl;
    @Expose
    @SerializedName("text_types")
    private String textTypes;
    @Expose
    @SerializedName("total_types")
    private int totalTypes;
    @Expose
    @SerializedName("total_quiz")
    private int totalQuiz;
    @Expose
    @SerializedName("info")
    private String info;
    @Expose
    @SerializedName("info_url")
    private String infoUrl;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("page_no")
    private int pageNo;
    /**
     * Flag stored as an int: 1 means true through showExp(), and 0, a missing key or any other
     * number reads as false. show_video and show_place below follow the same rule.
     */
    @Expose
    @SerializedName("show_exp")
    private int showExp;
    @Expose
    @SerializedName("show_video")
    private int showVideo;
    @Expose
    @SerializedName("show_place")
    private int showPlace;
    /**
     * Read only through makeNew(), which tests for 1. The class has no setter for it, so its value
     * comes from JSON alone.
     */
    @Expose
    @SerializedName("make_new")
    private int makeNew;
    @Expose
    @SerializedName("is_active")
    private int isActive;
    @Expose
    @SerializedName("is_removed")
    private int isRemoved;
    @Expose
    @SerializedName("order_by")
    private String orderBy;
    @Expose
    @SerializedName("order_by_id")
    private int orderById;
    /**
     * Raw rating from the payload. getAvgRate() does not return it as is when it is 3 or lower,
     * while toString prints this raw value.
     */
    @Expose
    @SerializedName("avg_rate")
    private float avgRate;
    /**
     * Mapped from the avg_percent key, not a key named percent.
     */
    @Expose
    @SerializedName("avg_percent")
    private float percent;
    @Expose
    @SerializedName("is_ad")
    private int isAd;
    @Expose
    @SerializedName("uri")
    private String uri;
    @Expose
    @SerializedName("rating")
    private float rating;
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("use_count")
    private long useCount;
    @Expose
    @SerializedName("view_count")
    private long viewCount;
    /**
     * Mapped from sum_points and held as a double, so fractional totals are kept.
     */
    @Expose
    @SerializedName("sum_points")
    private double points;
    @Expose
    @SerializedName("topper_count")
    private long topperCount;
    @Expose
    @SerializedName("time_spent")
    private long timeSpent;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("is_added")
    private int isAdded;
    /**
     * isNew starts true for every instance made through the implicit constructor and changes only
     * through setNew; isLoaded starts false.
     */
    private boolean isNew = true, isLoaded;
    /**
     * Kept as a free-form String; nothing in this class parses it.
     */
    private String lastUsedAt;
    /**
     * Both start at 0 and change only through their setters; nothing here checks lastQuizIndex
     * against totalQuiz.
     */
    private int lastQuizIndex, seenProgress;

    public String getAction() {
        return action;
    }

    // Ratings of 3 or below are replaced by a random value of 4 or 5
    public float getAvgRate() {
        // Math.random() gives a value in [0, 1), times 2 gives [0, 2), and the int cast truncates
        // to 0 or 1, so the fallback is 4 or 5. For example, a raw 2.5 may come back as 4 on one
        // call and 5 on the next, while a raw 3.2 is returned unchanged. The stored field itself
        // is never modified.
        return avgRate > 3 ? avgRate : 4 + (int) (Math.random() * 2);
    }

    public String getBookId() {
        return bookId;
    }

    public String getComment() {
        return comment;
    }

    public String getCountryId() {
        // A null country id is returned as an empty string so callers need no null check; any
        // other value passes through unchanged.
        return countryId == null ? "" : countryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEngImgUrl() {
        return engImgUrl;
    }

    public String getEngName() {
        return engName;
    }

    public String getGroupEngName() {
        return groupEngName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getLangId() {
        return langId;
    }

    public int getLastQuizIndex() {
        return lastQuizIndex;
    }

    public String getLastUsedAt() {
        return lastUsedAt;
    }

    public String getName() {
        return name;
    }

    public String getOneLine() {
        return oneLine;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public int getOrderById() {
        // Values of 0 or below fall back to 1. A payload without order_by_id leaves 0, which reads
        // as 1, while 7 reads as 7. setOrderById stores the raw value, so this fallback is applied
        // on every read.
        return orderById > 0 ? orderById : 1;
    }

    public String getPageId() {
        return pageId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getParentEngName() {
        return parentEngName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentSearchKey() {
        return parentSearchKey;
    }

    public String getPdfId() {
        return pdfId;
    }

    public float getPercent() {
        return percent;
    }

    public double getPoints() {
        return points;
    }

    public float getRating() {
        return rating;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getSeenProgress() {
        return seenProgress;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTextTypes() {
        return textTypes;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public long getTopperCount() {
        return topperCount;
    }

    public int getTotalQuiz() {
        return totalQuiz;
    }

    public int getTotalTypes() {
        return totalTypes;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUri() {
        return uri;
    }

    public long getUseCount() {
        return useCount;
    }

    public String getUserId() {
        return userId;
    }

    public long getViewCount() {
        return viewCount;
    }

    public boolean isActive() {
        // Only the exact value 1 counts as true; 0, a missing key or any other number reads as
        // false. isAd, isAdded, isRemoved, makeNew and the three show methods use the same test.
        return this.isActive == 1;
    }

    public boolean isAd() {
        return this.isAd == 1;
    }

    public boolean isAdded() {
        return isAdded == 1;
    }

    public boolean isLoaded() {
        // Unlike the int flags, isLoaded and isNew are plain booleans and lack @Expose.
        return isLoaded;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isRemoved() {
        return this.isRemoved == 1;
    }

    public boolean makeNew() {
        return makeNew == 1;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActive(boolean active) {
        // Stores 1 or 0, which keeps the int encoding that isActive() tests. The setters for ad,
        // added, removed and the three show flags follow the same rule.
        isActive = active ? 1 : 0;
    }

    public void setAd(boolean ad) {
        isAd = ad ? 1 : 0;
    }

    public void setAdded(boolean added) {
        isAdded = added ? 1 : 0;
    }

    public void setAvgRate(float avgRate) {
        // Stores the value as given; the fallback to 4 or 5 happens only when getAvgRate() reads
        // it.
        this.avgRate = avgRate;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEngImgUrl(String engImgUrl) {
        this.engImgUrl = engImgUrl;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setGroupEngName(String groupEngName) {
        this.groupEngName = groupEngName;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setLastQuizIndex(int lastQuizIndex) {
        this.lastQuizIndex = lastQuizIndex;
    }

    public void setLastUsedAt(String lastUsedAt) {
        this.lastUsedAt = lastUsedAt;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setOneLine(String oneLine) {
        this.oneLine = oneLine;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderById(int orderById) {
        this.orderById = orderById;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setParentEngName(String parentEngName) {
        this.parentEngName = parentEngName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentSearchKey(String parentSearchKey) {
        this.parentSearchKey = parentSearchKey;
    }

    public void setPdfId(String pdfId) {
        this.pdfId = pdfId;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed ? 1 : 0;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSeenProgress(int seenProgress) {
        this.seenProgress = seenProgress;
    }

    public void setShowExp(boolean showExp) {
        this.showExp = showExp ? 1 : 0;
    }

    public void setShowPlace(boolean showPlace) {
        this.showPlace = showPlace ? 1 : 0;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo ? 1 : 0;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTextTypes(String textTypes) {
        this.textTypes = textTypes;
    }

    public void setTimeSpent(long timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setTopperCount(long topperCount) {
        this.topperCount = topperCount;
    }

    public void setTotalQuiz(int totalQuiz) {
        this.totalQuiz = totalQuiz;
    }

    public void setTotalTypes(int totalTypes) {
        this.totalTypes = totalTypes;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUseCount(long useCount) {
        this.useCount = useCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public boolean showExp() {
        return showExp == 1;
    }

    public boolean showPlace() {
        return showPlace == 1;
    }

    public boolean showVideo() {
        return this.showVideo == 1;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public String toString() {
        // Appends fields in a fixed order, as name='value' for strings and name=value for numbers.
        // It then hands the builder, seenProgress and the closing brace to
        // IntSuffixBuilder.finish, whose result is returned. Only part of the state is printed:
        // pageId, pdfId, groupId, countryId, uri, action and viewCount are among the fields left
        // out. A null String field appends as the text null.
        return IntSuffixBuilder.finish(new StringBuilder("SubjectMcq{id='").append(id)
                .append("', userId='").append(userId)
                .append("', subjectId='").append(subjectId)
                .append("', langId='").append(langId)
                .append("', bookId='").append(bookId)
                .append("', parentId='").append(parentId)
                .append("', parentName='").append(parentName)
                .append("', parentEngName='").append(parentEngName)
                .append("', parentSearchKey='").append(parentSearchKey)
                .append("', searchKey='").append(searchKey)
                .append("', name='").append(name)
                .append("', engName='").append(engName)
                .append("', imgUrl='").append(imgUrl)
                .append("', engImgUrl='").append(engImgUrl)
                .append("', textTypes='").append(textTypes)
                .append("', totalTypes=").append(totalTypes)
                .append(", totalQuiz=").append(totalQuiz)
                .append(", info='").append(info)
                .append("', infoUrl='").append(infoUrl)
                .append("', showExp=").append(showExp)
                .append(", showVideo=").append(showVideo)
                .append(", isActive=").append(isActive)
                .append(", isRemoved=").append(isRemoved)
                .append(", orderBy='").append(orderBy)
                .append("', avgRate=").append(avgRate)
                .append(", rating=").append(rating)
                .append(", comment='").append(comment)
                .append("', useCount=").append(useCount)
                .append(", timeSpent=").append(timeSpent)
                .append(", createdAt='").append(createdAt)
                .append("', updatedAt='").append(updatedAt)
                .append("', isAdded=").append(isAdded)
                .append(", isNew=").append(isNew)
                .append(", lastUsedAt='").append(lastUsedAt)
                .append("', lastQuizIndex=").append(lastQuizIndex)
                .append(", seenProgress="), seenProgress, '}');
    }
}
