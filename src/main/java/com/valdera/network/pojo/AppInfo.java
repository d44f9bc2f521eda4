/*
 * Holds the app-level settings found under the "app_info" key of a response, with Gson mapping
 * each JSON key named in @SerializedName onto a field. Fields with initial values keep them when
 * their key is missing, because Gson builds the object through the implicit no-argument
 * constructor before it fills in the keys it finds. Callers read the settings through getters and
 * can overwrite some of them with setters, and toString renders a subset of the fields as text.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.valdera.source.AppConstants;

public final class AppInfo implements AppConstants {

	@Expose
	@SerializedName("updated_at")
	private String updatedAt;
	@Expose
	@SerializedName("created_at")
	private String createdAt;
	/**
	 * Default kept when the response has no "version_name" key; there is no setter, so only
	 * parsing can change it.
	 */
	@Expose
	@SerializedName("version_name")
	private String versionName = "2.0.2";
	/**
	 * Defaults to 126 when "version_code" is absent; setVersionCode can overwrite it after
	 * parsing.
	 */
	@Expose
	@SerializedName("version_code")
	private int versionCode = 126;
	/**
	 * Default user-agent text, kept unless the response or setUserAgentString supplies another.
	 */
	@Expose
	@SerializedName("user_agent_string")
	private String userAgentString = "Mozilla/5.0 AppleWebKit/537.36 Chrome/59.0.3071.125 Mobile Safari/537.36";
	@Expose
	@SerializedName("update_info")
	private String updateInfo;
	/**
	 * Defaults to 1 when "refresh_days" is missing.
	 */
	@Expose
	@SerializedName("refresh_days")
	private int refreshDays = 1;
	@Expose
	@SerializedName("package_name")
	private String packageName;
	@Expose
	@SerializedName("more_apps_url")
	private String moreAppsUrl;
	@Expose
	@SerializedName("max_share_time_minutes")
	private int maxShareTimeMinutes = 0;
	@Expose
	@SerializedName("max_challenge_per_day")
	private int maxChallengePerDay = 10;
	@Expose
	@SerializedName("max_challenge_interval")
	private int maxChallengeInterval = 30;
	@Expose
	@SerializedName("max_quiz_note")
	private int maxQuizNote = 50;
	@Expose
	@SerializedName("max_quiz_save")
	private int maxQuizSave = 100;
	/**
	 * Stored as the raw integer from "is_update_must"; isUpdateMust converts it to a boolean,
	 * while toString prints the raw number.
	 */
	@Expose
	@SerializedName("is_update_must")
	private int isUpdateMust = 0;
	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("app_url")
	private String appUrl;

	public String getAppUrl() {
		return appUrl;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public int getMaxChallengeInterval() {
		return maxChallengeInterval;
	}

	public int getMaxChallengePerDay() {
		return maxChallengePerDay;
	}

	public int getMaxQuizNote() {
		return maxQuizNote;
	}

	public int getMaxQuizSave() {
		return maxQuizSave;
	}

	public int getMaxShareTimeMinutes() {
		return maxShareTimeMinutes;
	}

	public String getMoreAppsUrl() {
		return moreAppsUrl;
	}

	public int getRefreshDays() {
		return refreshDays;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getUserAgentString() {
		return userAgentString;
	}

	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * Only exactly 1 gives true; the default 0, and any other value such as 2 or -1, give false.
	 */
	public boolean isUpdateMust() {
		return isUpdateMust == 1;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setMaxChallengeInterval(int maxChallengeInterval) {
		this.maxChallengeInterval = maxChallengeInterval;
	}

	public void setMaxChallengePerDay(int maxChallengePerDay) {
		this.maxChallengePerDay = maxChallengePerDay;
	}

	public void setMaxShareTimeMinutes(int maxShareTimeMinutes) {
		this.maxShareTimeMinutes = maxShareTimeMinutes;
	}

	public void setMoreAppsUrl(String moreAppsUrl) {
		this.moreAppsUrl = moreAppsUrl;
	}

	public void setRefreshDays(int refreshDays) {
		this.refreshDays = refreshDays;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUserAgentString(String userAgentString) {
		this.userAgentString = userAgentString;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * Builds a multi-line, brace-wrapped listing in which string fields sit in single quotes and
	 * numbers appear bare, so a missing updateInfo prints as updateInfo='null'. Only the fields
	 * appended below appear, so values such as refreshDays, userAgentString or the challenge
	 * limits are left out. Every entry, including the last, ends with a comma.
	 */
	@Override
	public String toString() {
		final StringBuilder out = new StringBuilder();
		out.append("AppInfo {").append("\n");
		out.append("  id='").append(id).append("',\n");
		out.append("  packageName='").append(packageName).append("',\n");

		out.append("  appUrl='").append(appUrl).append("',\n");
		out.append("  moreAppsUrl='").append(moreAppsUrl).append("',\n");
		out.append("  versionName='").append(versionName).append("',\n");
		out.append("  versionCode=").append(versionCode).append(",\n");
		out.append("  updateInfo='").append(updateInfo).append("',\n");
		out.append("  maxQuizSave=").append(maxQuizSave).append(",\n");
		out.append("  maxQuizNote=").append(maxQuizNote).append(",\n");
		out.append("  isUpdateMust=").append(isUpdateMust).append(",\n");
		out.append("  createdAt='").append(createdAt).append("',\n");
		out.append("  updatedAt='").append(updatedAt).append("',\n");
		out.append("}");
		return out.toString();
	}
}
