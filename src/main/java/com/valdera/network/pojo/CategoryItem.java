/*
 * Holds one entry of a category's group_list as Gson reads it. Every field, including the id, the
 * active flag and the total count, stays a plain string, and no conversion is done. It is a
 * ListItem with view type 1, like Category.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.ListItem;

/**
 * Child of categories
 */
@SuppressWarnings("unused")
public final class CategoryItem implements ListItem {

    /**
     * Unlike the int flag in Category, is_active stays a string here, so callers compare or parse
     * the text themselves.
     */
    @Expose
    @SerializedName("is_active")
    private String isActive;

    @Expose
    @SerializedName("parent_id")
    private String parentId;

    @Expose
    @SerializedName("group_id")
    private String groupId;

    /**
     * The count is held as text, so any arithmetic needs parsing by the caller.
     */
    @Expose
    @SerializedName("total_count")
    private String totalCount;

    @Expose
    @SerializedName("place")
    private String place;

    @Expose
    @SerializedName("text_types")
    private String textTypes;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("en_name")
    private String enName;

    @Expose
    @SerializedName("lang_id")
    private String langId;

    /**
     * The id is a string, so two items match by text equality, not numeric value: "07" and "7"
     * differ.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("eng_name")
    private String engName;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * No-arg constructor for Gson. All fields start null.
     */
    public CategoryItem() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEnName() {
        return enName;
    }

    public String getEngName() {
        return engName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getLangId() {
        return langId;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPlace() {
        return place;
    }

    public String getTextTypes() {
        return textTypes;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUpdatedAt() {
        return updatedAt;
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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setTextTypes(String textTypes) {
        this.textTypes = textTypes;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int getViewType() {
        // Returns view type 1, the same value as Category.
        return 1;
    }
}
