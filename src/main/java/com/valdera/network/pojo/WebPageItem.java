/*
 * Holds one page entry, the element type of Web's web_page list, mapped from JSON by Gson through
 * @SerializedName keys that mostly match Web's. It follows Web's pattern of int flags read as
 * booleans. It adds a place field but has no parent fields, no nested list and no ListItem role.
 * Only lastUsedAt lacks @Expose, so it stays out of JSON when Gson excludes unannotated fields.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares no equals, hashCode or toString, so items compare by identity and print in Object's
 * default class-name-and-hash form.
 */
public final class WebPageItem {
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
    @SerializedName("eng_name")
    private String engName;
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
     * A long here, while Web reads the same view_count key into an int, so page counts can exceed
     * 2147483647.
     */
    @Expose
    @SerializedName("view_count")
    private long viewCount;
    @Expose
    @SerializedName("time_spent")
    private long timeSpent;
    /**
     * Read and written as a long with no range check; a missing key leaves 0.
     */
    @Expose
    @SerializedName("place")
    private long place;
    /**
     * Int flag; isAd returns true only for exactly 1, and setAd writes 1 or 0.
     */
    @Expose
    @SerializedName("is_ad")
    private int isAd;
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
    /**
     * Has a reader but no setter in this class, so once parsed it changes only through reflection
     * such as Gson's.
     */
    @Expose
    @SerializedName("make_new")
    private int makeNew;

    /**
     * The only unannotated field; it is filled only by setLastUsedAt unless Gson includes
     * unannotated fields.
     */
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

    /**
     * Returns the raw field, which may be null, unlike Web.getCountryId, which substitutes an
     * empty string.
     */
    public String getCountryId() {
        return countryId;
    }

    public String getCreatedAt() {
        return createdAt;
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

    public String getLastUsedAt() {
        return lastUsedAt;
    }

    public String getName() {
        return name;
    }

    public long getPlace() {
        return place;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public long getTimeSpent() {
        return timeSpent;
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

    public long getViewCount() {
        return viewCount;
    }

    public String getWebId() {
        return webId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * True only for the value 1; 0, 2 or a missing key (default 0) all read as false.
     */
    public boolean isActive() {
        return isActive == 1;
    }

    public boolean isAd() {
        return isAd == 1;
    }

    public boolean isRemoved() {
        return isRemoved == 1;
    }

    public boolean makeNew() {
        return makeNew == 1;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Writes 1 or 0, so a value read back through isActive always matches what was set.
     */
    public void setActive(boolean active) {
        isActive = (active) ? 1 : 0;
    }

    public void setAd(boolean ad) {
        isAd = (ad) ? 1 : 0;
    }

    public void setAvgRate(float avgRate) {
        this.avgRate = avgRate;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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

    public void setLastUsedAt(String lastUsedAt) {
        this.lastUsedAt = lastUsedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlace(long place) {
        this.place = place;
    }

    public void setRemoved(boolean removed) {
        isRemoved = (removed) ? 1 : 0;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setTimeSpent(long timeSpent) {
        this.timeSpent = timeSpent;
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

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
