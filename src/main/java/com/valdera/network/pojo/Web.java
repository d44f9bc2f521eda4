/*
 * Holds one web entry as exchanged in JSON: Gson fills the annotated fields from the snake_case
 * keys named in @SerializedName, and plain getters and setters read and write them. Yes/no values
 * travel as ints and are turned into booleans only at the accessors. The nested web_page array
 * becomes a list of WebPageItem that is created on first read when absent. Four unannotated fields
 * carry local usage state, and as a ListItem the entry reports a fixed view type.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.ads.ListItem;

public final class Web implements ListItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("web_id")
    private String webId;
    @Expose
    @SerializedName("lang_id")
    private String langId;
    @Expose
    @SerializedName("country_id")
    private String countryId;

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("img_url")
    private String imgUrl;
    @Expose
    @SerializedName("bg_color")
    private String bgColor;
    @Expose
    @SerializedName("web_url")
    private String webUrl;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("info")
    private String info;
    @Expose
    @SerializedName("info_url")
    private String infoUrl;
    /**
     * Kept apart from rating; both are floats and stay 0 when the JSON omits their keys.
     */
    @Expose
    @SerializedName("avg_rate")
    private float avgRate;
    @Expose
    @SerializedName("search_key")
    private String searchKey;
    @Expose
    @SerializedName("uri")
    private String uri;
    @Expose
    @SerializedName("action")
    private String action;
    /**
     * Declared int, while WebPageItem maps the same view_count key to a long, so a count above
     * 2147483647 fits there but not here.
     */
    @Expose
    @SerializedName("view_count")
    private int viewCount;
    @Expose
    @SerializedName("total_page")
    private int totalPage;
    @Expose
    @SerializedName("search_page_count")
    private int searchPageCount;
    @Expose
    @SerializedName("time_spent")
    private long timeSpent;
    /**
     * Flag fields such as this hold ints; the boolean accessors treat exactly 1 as true, so 0, 2
     * or -1 all read as false, and the setters write back only 1 or 0.
     */
    @Expose
    @SerializedName("is_removed")
    private int isRemoved;
    @Expose
    @SerializedName("is_active")
    private int isActive;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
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
    @SerializedName("parent_eng_img_url")
    private String parentEngImgUrl;
    @Expose
    @SerializedName("parent_search_key")
    private String parentSearchKey;
    @Expose
    @SerializedName("eng_img_url")
    private String engImgUrl;
    @Expose
    @SerializedName("eng_name")
    private String engName;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("rating")
    private float rating;
    @Expose
    @SerializedName("make_new")
    private int makeNew;

    /**
     * Starts null and stays null after parsing when the web_page key is missing or null;
     * getWebPage replaces null with an empty list on first read.
     */
    @Expose
    @SerializedName("web_page")
    private List<WebPageItem> webPage = null;
    @Expose
    @SerializedName("is_ad")
    private int isAd;
    @Expose
    @SerializedName("is_added")
    private int isAdded;
    /**
     * Field initializers run because Gson builds this class through its implicit no-arg
     * constructor, so a freshly parsed entry starts with useCount 0 and isNew true rather than the
     * Java defaults of 0 and false.
     */
    private int useCount = 0;
    private boolean isNew = true;
    /**
     * Set only through its setter here; no format is checked, and the value is returned unchanged.
     */
    private String lastPageUrl;
    private String lastUsedAt;

    public String getAction() {
        return action;
    }

    public float getAvgRate() {
        return avgRate;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getComment() {
        return comment;
    }

    public String getCountryId() {
        // Unlike the other getters, this one turns null into an empty string, so callers can
        // compare or concatenate without a null check; the field itself and toString still keep
        // null.
        return (countryId == null) ? "" : countryId;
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

    public String getLastPageUrl() {
        return lastPageUrl;
    }

    public String getLastUsedAt() {
        return lastUsedAt;
    }

    public String getName() {
        return name;
    }

    public String getParentEngImgUrl() {
        return parentEngImgUrl;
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

    public float getRating() {
        return rating;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getSearchPageCount() {
        return searchPageCount;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUri() {
        return uri;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getWebId() {
        return webId;
    }

    /**
     * Creates and keeps an empty list on first read when the field is null, so the returned list
     * is the live one: items the caller adds show up in later calls and in toString. A
     * setWebPage(null) is undone the same way on the next read.
     */
    public List<WebPageItem> getWebPage() {
        if (webPage == null) {
            webPage = new ArrayList<>();
        }
        return webPage;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isActive() {
        return isActive == 1;
    }

    public boolean isAd() {
        return isAd == 1;
    }

    public boolean isAdded() {
        return isAdded == 1;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isRemoved() {
        return isRemoved == 1;
    }

    /**
     * Only reads the make_new flag despite its verb-like name; it changes nothing and this class
     * has no matching setter.
     */
    public boolean makeNew() {
        return makeNew == 1;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActive(boolean active) {
        // Writes 1 for true and 0 for false, the only values the isActive reader maps back
        // consistently.
        isActive = (active) ? 1 : 0;
    }

    public void setAd(boolean ad) {
        isAd = (ad) ? 1 : 0;
    }

    public void setAdded(boolean added) {
        isAdded = (added) ? 1 : 0;
    }

    public void setAvgRate(float avgRate) {
        this.avgRate = avgRate;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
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

    public void setLastPageUrl(String lastPageUrl) {
        this.lastPageUrl = lastPageUrl;
    }

    public void setLastUsedAt(String lastUsedAt) {
        this.lastUsedAt = lastUsedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setParentEngImgUrl(String parentEngImgUrl) {
        this.parentEngImgUrl = parentEngImgUrl;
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

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setRemoved(boolean removed) {
        isRemoved = (removed) ? 1 : 0;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchPageCount(int searchPageCount) {
        this.searchPageCount = searchPageCount;
    }

    public void setTimeSpent(long timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Stores any int as given, including negative values; counting up is left to callers.
     */
    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible here;
     * null is accepted and becomes a fresh empty list on the next getWebPage.
     */
    public void setWebPage(List<WebPageItem> webPage) {
        this.webPage = webPage;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String toString() {
        // Lists every field except makeNew and isAd; flags print as raw ints, and countryId and
        // webPage print as stored, possibly null, without the substitutions the getters apply.
        return "Web{" +
                "engName='" + engName + '\'' +
                ", engImgUrl='" + engImgUrl + '\'' +
                ", id='" + id + '\'' +
                ", webId='" + webId + '\'' +
                ", langId='" + langId + '\'' +
                ", countryId='" + countryId + '\'' +
                ", name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", type='" + type + '\'' +
                ", info='" + info + '\'' +
                ", infoUrl='" + infoUrl + '\'' +
                ", avgRate=" + avgRate +
                ", searchKey='" + searchKey + '\'' +
                ", uri='" + uri + '\'' +
                ", action='" + action + '\'' +
                ", viewCount=" + viewCount +
                ", totalPage=" + totalPage +
                ", searchPageCount=" + searchPageCount +
                ", timeSpent=" + timeSpent +
                ", isRemoved=" + isRemoved +
                ", isActive=" + isActive +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentName='" + parentName + '\'' +
                ", parentEngName='" + parentEngName + '\'' +
                ", parentEngImgUrl='" + parentEngImgUrl + '\'' +
                ", parentSearchKey='" + parentSearchKey + '\'' +
                ", rating=" + rating +
                ", comment='" + comment + '\'' +
                ", isAdded=" + isAdded +
                ", webPage=" + webPage +
                ", useCount=" + useCount +
                ", isNew=" + isNew +
                ", lastPageUrl='" + lastPageUrl + '\'' +
                ", lastUsedAt='" + lastUsedAt + '\'' +
                '}';
    }

    @Override
    public int getViewType() {
        // Returns 1 for every instance, the same value WebTimeSpent returns, so view type alone
        // does not separate the two classes.
        return 1;
    }
}
