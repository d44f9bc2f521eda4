/*
 * Records viewing activity for a web entry or page: the user, the page, a view count, the time
 * spent and when it was seen, plus sync and online flags kept as ints and read as booleans. Every
 * field carries @Expose, so all of them take part in Gson mapping under either Gson setting. It is
 * a ListItem with a fixed view type and also implements AppConstants.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.ListItem;
import com.valdera.source.AppConstants;

public final class WebTimeSpent implements AppConstants, ListItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("web_id")
    private String webId;
    @Expose
    @SerializedName("page_id")
    private String pageId;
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
     * An int count, like Web's view_count and unlike WebPageItem's long; timeSpent below is a long
     * in all three classes.
     */
    @Expose
    @SerializedName("view_count")
    private int viewCount;
    @Expose
    @SerializedName("time_spent")
    private long timeSpent;
    @Expose
    @SerializedName("web_url")
    private String webUrl;
    /**
     * Int flag: isSync returns true only for exactly 1, and setSync writes 1 or 0; isOnline
     * follows the same rule.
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

    public String getId() {
        return id;
    }

    public String getLangId() {
        return langId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getSeenAt() {
        return seenAt;
    }

    /**
     * Returns webId, the same value as getWebId; no separate subject field exists.
     */
    public String getSubjectId() {
        return webId;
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

    public String getWebId() {
        return webId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isOnline() {
        return isOnline == 1;
    }

    public boolean isSync() {
        return isSync == 1;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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

    public void setOnline(boolean online) {
        isOnline = (online) ? 1 : 0;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setSeenAt(String seenAt) {
        this.seenAt = seenAt;
    }

    public void setSync(boolean sync) {
        isSync = (sync) ? 1 : 0;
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

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String toString() {
        // Prints every field, with the sync and online flags as raw ints rather than booleans.
        return "WebTimeSpent{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", webId='" + webId + '\'' +
                ", pageId='" + pageId + '\'' +
                ", langId='" + langId + '\'' +
                ", countryId='" + countryId + '\'' +
                ", noticeId='" + noticeId + '\'' +
                ", viewCount=" + viewCount +
                ", timeSpent=" + timeSpent +
                ", webUrl='" + webUrl + '\'' +
                ", isSync=" + isSync +
                ", isOnline=" + isOnline +
                ", seenAt='" + seenAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }

    /**
     * Despite the get prefix this takes an argument, returns nothing and assigns webId, with the
     * same effect as setWebId.
     */
    public void getWebId(String webId) {
        this.webId = webId;
    }

    @Override
    public int getViewType() {
        // Returns 1 for every instance, the same value Web returns.
        return 1;
    }
}
