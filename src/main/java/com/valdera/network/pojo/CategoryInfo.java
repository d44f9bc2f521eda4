/*
 * Holds one category record from a response's "cat" list as Gson parses it, with the nested
 * "sub_cat" array turned into SubCategory objects. As a ListItem it always reports view type 1;
 * otherwise it only stores and returns the parsed values.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.ads.ListItem;

public final class CategoryInfo implements ListItem {

	@Expose
	@SerializedName("updated_at")
	private String updatedAt;
	@Expose
	@SerializedName("created_at")
	private String createdAt;
	/**
	 * Kept as the raw string; this class never converts it to a flag.
	 */
	@Expose
	@SerializedName("is_active")
	private String isActive;
	/**
	 * Typed as Object, like engName, so Gson fills it with whatever JSON shape arrives (a string,
	 * number, map or list), and callers must check the runtime type.
	 */
	@Expose
	@SerializedName("info")
	private Object info;
	@Expose
	@SerializedName("lang_id")
	private String langId;
	@Expose
	@SerializedName("img_url")
	private String imgUrl;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("eng_name")
	private Object engName;
	@Expose
	@SerializedName("eng_img_url")
	private String engImgUrl;
	@Expose
	@SerializedName("sub_cat")
	private List<SubCategory> subCategory = null;
	@Expose
	@SerializedName("id")
	private String id;

	public String getCreatedAt() {
		return createdAt;
	}

	public Object getEngName() {
		return engName;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public Object getInfo() {
		return info;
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

	/**
	 * Returns null rather than an empty list when "sub_cat" was missing or null.
	 */
	public List<SubCategory> getSubCategory() {
		return subCategory;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setEngName(Object engName) {
		this.engName = engName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setInfo(Object info) {
		this.info = info;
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

	public void setSubCategory(List<SubCategory> subCategory) {
		this.subCategory = subCategory;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	@Override
	public int getViewType() {
		return 1;
	}
}
