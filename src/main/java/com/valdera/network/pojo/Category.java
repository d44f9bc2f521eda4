/*
 * Models one category as Gson reads it from JSON, with each @Expose field bound to the snake_case
 * key in its @SerializedName. Flags such as is_active, is_ad, is_removed and make_new arrive as
 * ints and are exposed as booleans that count only 1 as true. useCount, lastUsedAt, progress and
 * isNew carry no @Expose and hold local state only. The two static helpers replace blank type
 * labels with string resources chosen by count, and getViewType lets the object sit in a ListItem
 * list.
 */
package com.valdera.network.pojo;

import android.content.Context;

import com.valdera.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.ads.ListItem;

/**
 * Implements ListItem so categories can share a list with other item kinds, and suppresses unused
 * warnings for the whole class.
 */
@SuppressWarnings("unused")
public final class Category implements ListItem {

    /**
     * Raw flag from JSON. isActive() is true only for 1, so 2 or -1 read as inactive, and
     * setActive stores back only 1 or 0.
     */
    @Expose
    @SerializedName("is_active")
    private int isActive;

    /**
     * Kept as the string the server sends. getParentIdInt converts it through
     * AppUtils.parseIntOrZero when a number is needed.
     */
    @Expose
    @SerializedName("parent_id")
    private String parentId;

    /**
     * Stays null when the JSON has no group_list, and getGroupList hides that by returning an
     * empty list.
     */
    @Expose
    @SerializedName("group_list")
    private List<CategoryItem> groupList;

    /**
     * Read by getGroupTypes: any value above 1 picks the first resource id, and 0 or 1 picks the
     * second.
     */
    @Expose
    @SerializedName("group_count")
    private int groupCount;

    /**
     * When AppUtils.isAnyBlank reports this blank, the static getChildTypes substitutes a resource
     * string picked by ParentType and childCount.
     */
    @Expose
    @SerializedName("child_types")
    private String childTypes;

    @Expose
    @SerializedName("group_types")
    private String groupTypes;

    @Expose
    @SerializedName("text_types")
    private String textTypes;

    @Expose
    @SerializedName("amazon_uri")
    private String amazonUri;

    @Expose
    @SerializedName("uri")
    private String uri;

    @Expose
    @SerializedName("img_url")
    private String imgUrl;

    @Expose
    @SerializedName("order_by_group_id")
    private String orderByGroupId;

    @Expose
    @SerializedName("is_ad")
    private int isAd;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("search_key")
    private String searchKey;

    @Expose
    @SerializedName("info")
    private String info;

    @Expose
    @SerializedName("one_line")
    private String oneLine;

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Drives the singular or plural choice in getChildTypes. Only a count above 1 takes the first
     * resource id of each pair.
     */
    @Expose
    @SerializedName("child_count")
    private int childCount;

    private int useCount;

    private String lastUsedAt;

    private int progress;

    /**
     * Starts true. Gson builds instances through the public no-arg constructor, so deserialized
     * objects also begin as new until setNew(false) is called.
     */
    private boolean isNew = true;

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("make_new")
    private int makeNew;

    @Expose
    @SerializedName("eng_name")
    private String engName;

    @Expose
    @SerializedName("is_removed")
    private int isRemoved;

    @Expose
    @SerializedName("en_name")
    private String enName;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("lang_id")
    private String langId;

    /**
     * No-arg constructor that Gson uses when deserializing. It leaves groupList null and isNew
     * true.
     */
    public Category() {
    }

    /**
     * Falls back to a singular or plural label for the parent type when no child types are set.
     *
     * @param context          to get getString
     * @param parentType       to better get type
     * @param item             to get category item
     * @return child type
     */
    public static String getChildTypes(Context context, ParentType parentType, Category item) {
        // Only a blank childTypes needs a fallback. A value that is set is returned unchanged at
        // the end.
        if (AppUtils.isAnyBlank(item.getChildTypes())) {
            // parentType must not be null, since switching on a null enum throws
            // NullPointerException.
            switch (parentType) {
                case WEB:
                    // Example: childCount 4 gives getString(2131821366), while childCount 1 or 0
                    // gives getString(2131821363).
                    return context.getString(item.getChildCount() > 1 ? 2131821366 : 2131821363);
                case PDF:
                    return context.getString(item.getChildCount() > 1 ? 2131820673 : 2131820670);
                case MCQ:
                    return context.getString(item.getChildCount() > 1 ? 2131821288 : 2131821285);
            }
        }
        // All three ParentType values return above, so this line is reached only when childTypes
        // is not blank.
        return item.getChildTypes();
    }

    /**
     * Falls back to a singular or plural label when no group types are set.
     *
     * @param context  getString
     * @param category to get item
     * @return group types
     */
    public static String getGroupTypes(Context context, Category category) {
        // Same fallback without a type switch. A blank groupTypes with groupCount 2 yields the
        // first resource id and with groupCount 1 the second. A non-blank value is returned as
        // stored.
        return AppUtils.isAnyBlank(category.getGroupTypes()) ? context.getString(category.getGroupCount() > 1 ? 2131820892 : 2131820868) : category.getGroupTypes();
    }

    public String getAction() {
        return action;
    }

    public String getAmazonUri() {
        return amazonUri;
    }

    public int getChildCount() {
        return childCount;
    }

    /**
     * @return created at
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getEnName() {
        return enName;
    }

    public String getEngName() {
        return engName;
    }

    public int getGroupCount() {
        return groupCount;
    }

    /**
     * Never returns null. The empty list is a new object on each call and is not stored, so adding
     * to it does not change this category; use setGroupList to keep items.
     */
    public List<CategoryItem> getGroupList() {
        return groupList == null ? new ArrayList<>() : groupList;
    }

    public String getGroupTypes() {
        return groupTypes;
    }

    public int getId() {
        return id;
    }

    /**
     * @return image url
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public String getInfo() {
        return info;
    }

    /**
     * @return lang id
     */
    public String getLangId() {
        return langId;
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

    public String getOrderByGroupId() {
        return orderByGroupId;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * @return parentId as integer
     */
    public int getParentIdInt() {
        // Numeric view of parentId for callers that compare ids as ints.
        return AppUtils.parseIntOrZero(parentId);
    }

    public int getProgress() {
        return progress;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getTextTypes() {
        return textTypes;
    }

    /**
     * @return child types
     */
    public String getChildTypes() {
        return childTypes;
    }

    /**
     * @return updated at
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUri() {
        return uri;
    }

    public int getUseCount() {
        return useCount;
    }

    public boolean isActive() {
        return isActive == 1;
    }

    public boolean isAd() {
        return isAd == 1;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isRemoved() {
        return isRemoved == 1;
    }

    /**
     * Reads the make_new flag from the server, which is separate from the local isNew field.
     */
    public boolean makeNew() {
        return makeNew == 1;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Stores the boolean back as 1 or 0, so the field keeps the integer form used in the JSON.
     */
    public void setActive(boolean active) {
        isActive = active ? 1 : 0;
    }

    public void setAd(boolean ad) {
        isAd = ad ? 1 : 0;
    }

    public void setAmazonUri(String amazonUri) {
        this.amazonUri = amazonUri;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setChildTypes(String childTypes) {
        this.childTypes = childTypes;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setGroupList(List<CategoryItem> groupList) {
        this.groupList = groupList;
    }

    public void setGroupTypes(String groupTypes) {
        this.groupTypes = groupTypes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setLastUsedAt(String lastUsedAt) {
        this.lastUsedAt = lastUsedAt;
    }

    public void setMakeNew(boolean makeNew) {
        this.makeNew = makeNew ? 1 : 0;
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

    public void setOrderByGroupId(String orderByGroupId) {
        this.orderByGroupId = orderByGroupId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed ? 1 : 0;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setTextTypes(String textTypes) {
        this.textTypes = textTypes;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    /**
     * Builds a category from id, name and progress alone. All other fields keep their defaults,
     * with isNew true and groupList null.
     */
    public Category(int id, String name, int progress) {
        this.id = id;
        this.name = name;
        this.progress = progress;
    }

    @Override
    public int getViewType() {
        // Returns view type 1, the same constant that CategoryItem and NotificationData return.
        return 1;
    }
}
