/*
 * Holds one sub-category record that Gson fills from the JSON keys in the @SerializedName
 * annotations, with a plain getter and setter for each field. Two flags, is_active and
 * is_selected, are stored as ints and exposed as booleans; they read true only for the value 1 and
 * are written back as 1 or 0. toString lists every field for logging or debugging.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Neither equals nor hashCode is overridden, so instances compare by identity. Two objects with
 * the same id count as distinct in sets, in maps and in list lookups such as indexOf or contains.
 */
public final class SubCategory {

    @Expose
    @SerializedName("cat_id")
    private String categoryId;
    @Expose
    @SerializedName("cat_name")
    private String categoryName;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("eng_img_url")
    private String engImgUrl;
    @Expose
    @SerializedName("eng_name")
    private String engName;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("img_url")
    private String imgUrl;
    @Expose
    @SerializedName("info")
    private String info;
    /**
     * Any value other than 1 makes isActive() return false, including the default 0 that remains
     * when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("is_active")
    private int isActive;
    /**
     * Uses the same int-as-flag scheme as isActive: setSelected(true) stores 1 and
     * setSelected(false) stores 0. Toggling selection on an existing object therefore changes what
     * toString prints as isSelected.
     */
    @Expose
    @SerializedName("is_selected")
    private int isSelected;
    @Expose
    @SerializedName("lang_id")
    private String langId;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Mapped from sub_cat_id, separately from id. The class does not tie the two together, so each
     * holds whatever the JSON or a setter supplied.
     */
    @Expose
    @SerializedName("sub_cat_id")
    private String subCategoryId;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCountryId() {
        return countryId;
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

    public String getLangId() {
        return langId;
    }

    public String getName() {
        return name;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isActive() {
        return isActive == 1;
    }

    public boolean isSelected() {
        return isSelected == 1;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive ? 1 : 0;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected ? 1 : 0;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "SubCategory{" +
                "id='" + id + '\'' +
                ", subCategoryId='" + subCategoryId + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", countryId='" + countryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", langId='" + langId + '\'' +
                ", name='" + name + '\'' +
                ", engName='" + engName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", engImgUrl='" + engImgUrl + '\'' +
                ", info='" + info + '\'' +
                ", isActive=" + isActive +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
