/*
 * Holds one country record from a response's "country" list as Gson parses it from the keys in
 * each @SerializedName. Name and search text come in a local form (name, searchKey) and English
 * forms (engName, engSearchKey, plus a separate enName key), and the class stores them all without
 * choosing between them. The is_active and is_selected integers are exposed as booleans that are
 * true only for 1, and the matching setters write back 1 or 0. It is a ListItem with a fixed view
 * type of 1.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.ListItem;

public final class Country implements ListItem {

    @Expose
    @SerializedName("lang_id")
    private String langId;
    /**
     * Typed as String, so a value such as "+44" is kept as received.
     */
    @Expose
    @SerializedName("calling_code")
    private String callingCode;
    @Expose
    @SerializedName("flag_url")
    private String flagUrl;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("eng_search_key")
    private String engSearchKey;
    @Expose
    @SerializedName("search_key")
    private String searchKey;
    @Expose
    @SerializedName("eng_name")
    private String engName;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("pos")
    private String pos;
    /**
     * Kept as text, so any numeric use requires the caller to parse it.
     */
    @Expose
    @SerializedName("speakers")
    private String speakers;
    /**
     * A different key from "eng_name"; each has its own getter and setter, and neither falls back
     * to the other.
     */
    @Expose
    @SerializedName("en_name")
    private String enName;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("is_active")
    private int isActive;
    /**
     * A value written by setSelected replaces whatever integer was parsed here.
     */
    @Expose
    @SerializedName("is_selected")
    private int isSelected;

    public String getCallingCode() {
        return callingCode;
    }

    public String getCode() {
        return code;
    }

    public String getCountryId() {
        return countryId;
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

    public String getEngSearchKey() {
        return engSearchKey;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getId() {
        return id;
    }

    public String getLangId() {
        return langId;
    }

    public String getName() {
        return name;
    }

    public String getPos() {
        return pos;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSpeakers() {
        return speakers;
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

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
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

    public void setEngSearchKey(String engSearchKey) {
        this.engSearchKey = engSearchKey;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * After this call, isSelected returns exactly the passed value, even if the parsed integer was
     * something other than 0 or 1.
     */
    public void setSelected(boolean selected) {
        isSelected = selected ? 1 : 0;
    }

    public void setSpeakers(String speakers) {
        this.speakers = speakers;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Constant view type 1, shared with CategoryInfo and Challenge.
     */
    @Override
    public int getViewType() {
        return 1;
    }
}
