/*
 * Holds one record of a PDF view as Gson maps it to and from snake_case JSON keys. Each field is
 * marked @Expose, so a Gson instance set to honour that annotation still reads and writes all of
 * them. The fields cover string ids, string timestamps, a view count and a time value. Two flags
 * are kept as 0/1 integers on the wire but are read and written as booleans through
 * isOnline/isSync and setOnline/setSync. As a ListItem, every instance reports the same view type.
 */
package com.valdera.network.pojo;

import com.valdera.source.AppConstants;

import app.ads.ListItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PdfTimeSpent implements AppConstants, ListItem
{
	@Expose @SerializedName("country_id") private String countryId;
	@Expose @SerializedName("created_at") private String createdAt;
    @Expose @SerializedName("file_path") private String filePath;
    @Expose @SerializedName("id") private String id;
	/**
	 * Kept as an int so the JSON carries 0 or 1; isOnline() treats only the exact value 1 as true,
	 * so 2 or -1 from the server reads as false.
	 */
	@Expose @SerializedName("is_online") private int isOnline;
	@Expose @SerializedName("is_sync") private int isSync;
	@Expose @SerializedName("lang_id") private String langId;
	@Expose @SerializedName("notice_id") private String noticeId;
	@Expose @SerializedName("page_id") private String pageId;
	@Expose @SerializedName("pdf_id") private String pdfId;
	@Expose @SerializedName("pdf_url") private String pdfUrl;
	@Expose @SerializedName("seen_at") private String seenAt;
	/**
	 * A long, filled straight from JSON and never converted here, so its unit is whatever the
	 * server sends.
	 */
	@Expose @SerializedName("time_spent") private long timeSpent;
	@Expose @SerializedName("updated_at") private String updatedAt;
	@Expose @SerializedName("user_id") private String userId;
	@Expose @SerializedName("view_count") private int viewCount;

	public String getCountryId()
	{
		return countryId;
	}

	public String getCreatedAt()
	{
		return createdAt;
	}

	public String getFilePath()
	{
		return filePath;
	}

	public String getId()
	{
		return id;
	}

	public String getLangId()
	{
		return langId;
	}

	public String getNoticeId()
	{
		return noticeId;
	}

	public String getPageId()
	{
		return pageId;
	}

	public String getPdfId()
	{
		return pdfId;
	}

	public String getPdfUrl()
	{
		return pdfUrl;
	}

	public String getSeenAt()
	{
		return seenAt;
	}

	public long getTimeSpent()
	{
		return timeSpent;
	}

	public String getUpdatedAt()
	{
		return updatedAt;
	}

	public String getUserId()
	{
		return userId;
	}

	public int getViewCount()
	{
		return viewCount;
	}

	public boolean isOnline()
	{
		return isOnline == 1;
	}

	public boolean isSync()
	{
		return isSync == 1;
	}

	public void setCountryId(String countryId)
	{
		this.countryId = countryId;
	}

	public void setCreatedAt(String createdAt)
	{
		this.createdAt = createdAt;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setLangId(String langId)
	{
		this.langId = langId;
	}

	public void setNoticeId(String noticeId)
	{
		this.noticeId = noticeId;
	}

	/**
	 * Writes 1 or 0, so setOnline(true) followed by isOnline() gives true.
	 */
	public void setOnline(boolean online)
	{
		isOnline = online ? 1 : 0;
	}

	public void setPageId(String pageId)
	{
		this.pageId = pageId;
	}

	public void setPdfId(String pdfId)
	{
		this.pdfId = pdfId;
	}

	public void setPdfUrl(String pdfUrl)
	{
		this.pdfUrl = pdfUrl;
	}

	public void setSeenAt(String seenAt)
	{
		this.seenAt = seenAt;
	}

	public void setSync(boolean sync)
	{
		isSync = sync ? 1 : 0;
	}

	public void setTimeSpent(long timeSpent)
	{
		this.timeSpent = timeSpent;
	}

	public void setUpdatedAt(String updatedAt)
	{
		this.updatedAt = updatedAt;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setViewCount(int viewCount)
	{
		this.viewCount = viewCount;
	}

	/**
	 * Prints the flags as their raw ints and leaves out filePath and pdfUrl.
	 */
	@Override
	public String toString()
	{
		return "PdfTimeSpent{" +
				"id='" + id + "', " +
				"userId='" + userId + "', " +
				"pdfId='" + pdfId + "', " +
				"pageId='" + pageId + "', " +
				"langId='" + langId + "', " +
				"countryId='" + countryId + "', " +
				"noticeId='" + noticeId + "', " +
				"viewCount=" + viewCount + ", " +
				"timeSpent=" + timeSpent + ", " +
				"isSync=" + isSync + ", " +
				"isOnline=" + isOnline + ", " +
				"seenAt='" + seenAt + "', " +
				"createdAt='" + createdAt + "', " +
				"updatedAt='" + updatedAt + "'}";
	}

	/**
	 * Returns the constant 1 for every instance, so all PdfTimeSpent items share one view type in
	 * a list.
	 */
	@Override
	public int getViewType()
	{
		return 1;
	}
}
