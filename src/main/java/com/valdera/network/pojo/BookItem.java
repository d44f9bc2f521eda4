/*
 * Holds one book record as Gson reads it from JSON, together with local reading state that the app
 * sets itself. Each annotated field is bound to its snake_case JSON key. The plain fields after
 * them (file path, last page, use count, progress, loaded and new flags) have no key and are set
 * only through setters. Integer flags from JSON are read back as booleans that are true only for
 * the value 1, and their setters write 1 or 0. As a ListItem it reports a view type to list code.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

import app.ads.ListItem;
import com.valdera.utils.AppUtils;

/**
 * Final, so it cannot be subclassed. Gson builds it through the implicit no-arg constructor, so
 * field initializers such as isNew = true also apply to parsed objects.
 */
public final class BookItem implements ListItem
{
	@SerializedName("file_size")
	@Expose
	private long fileSize;
	@SerializedName("country_id")
	@Expose
	private String countryId;
	@SerializedName("one_line")
	@Expose
	private String oneLine;
	@SerializedName("total_types")
	@Expose
	private int totalTypes;
	@SerializedName("eng_name")
	@Expose
	private String engName;
	/**
	 * Raw rating, returned by getRating exactly as parsed; avgRate below is the value that goes
	 * through the display rule in getAvgRate.
	 */
	@SerializedName("rating")
	@Expose
	private float rating;
	@SerializedName("mcq_id")
	@Expose
	private String mcqId;
	@SerializedName("lang_id")
	@Expose
	private String langId;
	@SerializedName("parent_id")
	@Expose
	private String parentId;
	@SerializedName("pdf_url")
	@Expose
	private String pdfUrl;
	@SerializedName("mcq_type")
	@Expose
	private String mcqType;
	@SerializedName("updated_at")
	@Expose
	private String updatedAt;
	@SerializedName("amazon_uri")
	@Expose
	private String amazonUri;
	@SerializedName("search_key")
	@Expose
	private String searchKey;
	@SerializedName("password")
	@Expose
	private String password;
	@SerializedName("order_by_id")
	@Expose
	private int orderById;
	@SerializedName("video_key")
	@Expose
	private String videoKey;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("action")
	@Expose
	private String action;
	@SerializedName("parent_search_key")
	@Expose
	private String parentSearchKey;
	@SerializedName("group_id")
	@Expose
	private int groupId;
	@SerializedName("uri")
	@Expose
	private String uri;
	/**
	 * Stored as parsed; only getAvgRate changes what callers see, and setAvgRate writes here
	 * directly.
	 */
	@SerializedName("avg_rate")
	@Expose
	private float avgRate;
	@SerializedName("group_name")
	@Expose
	private String groupName;
	@SerializedName("cat_id")
	@Expose
	private String catId;
	/**
	 * JSON sends flags like this one as ints; isRemoved() is true only for 1, so 2 or -1 read as
	 * false, and setRemoved writes back 1 or 0.
	 */
	@SerializedName("is_removed")
	@Expose
	private int isRemoved;
	@SerializedName("subject_id")
	@Expose
	private String subjectId;
	@SerializedName("video_url")
	@Expose
	private String videoUrl;
	@SerializedName("group_eng_name")
	@Expose
	private String groupEngName;
	@SerializedName("info")
	@Expose
	private String info;
	@SerializedName("sub_cat_id")
	@Expose
	private String subCatId;
	/**
	 * Int flag read through makeNew(), not a getter, with the same rule that only 1 means true.
	 */
	@SerializedName("make_new")
	@Expose
	private int makeNew;
	/**
	 * Kept as long, like fileSize and viewCount, so large counts are not cut to 32 bits.
	 */
	@SerializedName("time_spent")
	@Expose
	private long timeSpent;
	@SerializedName("total_pages")
	@Expose
	private int totalPages;
	@SerializedName("img_url")
	@Expose
	private String imgUrl;
	@SerializedName("text_types")
	@Expose
	private String textTypes;
	@SerializedName("info_url")
	@Expose
	private String infoUrl;
	@SerializedName("is_added")
	@Expose
	private int isAdded;
	@SerializedName("parent_eng_name")
	@Expose
	private String parentEngName;
	@SerializedName("is_ad")
	@Expose
	private int isAd;
	@SerializedName("pdf_id")
	@Expose
	private String pdfId;
	/**
	 * Int flags with no getter of the usual name; showVideo() and showPlace() near the end of the
	 * class read them, with only 1 counting as true.
	 */
	@SerializedName("show_video")
	@Expose
	private int showVideo;
	@SerializedName("show_place")
	@Expose
	private int showPlace;
	@SerializedName("created_at")
	@Expose
	private String createdAt;
	@SerializedName("is_active")
	@Expose
	private int isActive;
	@SerializedName("en_name")
	@Expose
	private String enName;
	@SerializedName("view_count")
	@Expose
	private long viewCount;
	@SerializedName("comment")
	@Expose
	private String comment;
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("parent_name")
	@Expose
	private String parentName;
	@SerializedName("author_names")
	@Expose
	private String authorNames;

	/**
	 * No JSON key; set with setFilePath and turned into a File by getFile. Stays null until set.
	 */
	private String filePath;
	/**
	 * Local reading state with no JSON key; strings start null and numbers start at 0 until their
	 * setters are called.
	 */
	private String lastUsedAt, lastPageId;
	private long useCount;
	/**
	 * seenProgress is stored as given and only capped when read back through getSeenProgress.
	 */
	private int lastPageNo, seenProgress;
	/**
	 * isNew starts true for every new instance, parsed or not, until setNew(false); isLoaded
	 * starts false.
	 */
	private boolean isLoaded, isNew = true;

	public String getAction() {
		return action;
	}

	public String getAmazonUri() {
		return amazonUri;
	}

	public String getAuthorNames() {
		return authorNames;
	}

	/**
	 * Because the test is !(avgRate > 3), a NaN value also takes the random branch. Math.random()
	 * is in [0, 1), so times 2 and cast to int gives 0 or 1. Each call draws again, so two calls
	 * on one object can differ; after setAvgRate(4.5f) it returns 4.5 every time.
	 */
	public float getAvgRate() {
		// Ratings of 3 or less (or unset) are shown as a random 4 or 5
		if (!(avgRate > 3)) {
			return 4 + (int)(Math.random() * 2);
		}
		return avgRate;
	}

	public String getCatId() {
		return catId;
	}

	public String getComment() {
		return comment;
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

	/**
	 * The result depends entirely on AppUtils.getExistingFile; filePath passed in may be null if
	 * setFilePath was never called.
	 */
	public File getFile()
	{
		return AppUtils.getExistingFile(filePath);
	}

	public String getFilePath() {
		return filePath;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getGroupEngName() {
		return groupEngName;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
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

	public String getLastPageId() {
		return lastPageId;
	}

	public int getLastPageNo() {
		return lastPageNo;
	}

	public String getLastUsedAt() {
		return lastUsedAt;
	}

	public String getMcqId() {
		return mcqId;
	}

	public String getMcqType() {
		return mcqType;
	}

	public String getName() {
		return name;
	}

	public String getOneLine() {
		return oneLine;
	}

	public int getOrderById() {
		return orderById;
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

	public String getPassword() {
		return password;
	}

	public String getPdfId() {
		return pdfId;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public float getRating() {
		return rating;
	}

	public String getSearchKey() {
		return searchKey;
	}

	/**
	 * Caps only the top: 140 reads as 100, 60 as 60, and a negative value such as -5 passes
	 * through unchanged.
	 */
	public int getSeenProgress()
	{
		return Math.min(seenProgress, 100);
	}

	public String getSubCatId() {
		return subCatId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public String getTextTypes() {
		return textTypes;
	}

	public long getTimeSpent() {
		return timeSpent;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public int getTotalTypes() {
		return totalTypes;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getUri() {
		return uri;
	}

	public long getUseCount() {
		return useCount;
	}

	public String getVideoKey() {
		return videoKey;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public long getViewCount() {
		return viewCount;
	}

	/**
	 * Same rule as the other int flags: only the stored value 1 gives true.
	 */
	public boolean isActive() {
		return isActive == 1;
	}

	public boolean isAd() {
		return isAd == 1;
	}

	public boolean isAdded() {
		return isAdded == 1;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public boolean isNew() {
		return isNew;
	}

	public boolean isRemoved() {
		return isRemoved == 1;
	}

	/**
	 * Reads the make_new int flag; 1 gives true and any other value false.
	 */
	public boolean makeNew() {
		return makeNew == 1;
	}

	public void setAction(final String action)
	{
		this.action = action;
	}

	/**
	 * Writes 1 or 0 so isActive() reads back the same boolean.
	 */
	public void setActive(final boolean active) {
		isActive = active ? 1 : 0;
	}

	public void setAd(final boolean ad)
	{
		isAd = ad ? 1 : 0;
	}

	public void setAdded(final boolean added)
	{
		isAdded = added ? 1 : 0;
	}

	public void setAmazonUri(final String amazonUri)
	{
		this.amazonUri = amazonUri;
	}

	public void setAuthorNames(final String authorNames)
	{
		this.authorNames = authorNames;
	}

	public void setAvgRate(final float avgRate)
	{
		this.avgRate = avgRate;
	}

	public void setCatId(final String catId)
	{
		this.catId = catId;
	}

	public void setComment(final String comment)
	{
		this.comment = comment;
	}

	public void setCountryId(final String countryId) {
		this.countryId = countryId;
	}

	public void setCreatedAt(final String createdAt) {
		this.createdAt = createdAt;
	}

	public void setEnName(final String enName) {
		this.enName = enName;
	}

	public void setEngName(final String engName)
	{
		this.engName = engName;
	}

	public void setFilePath(final String filePath)
	{
		this.filePath = filePath;
	}

	public void setFileSize(final long fileSize)
	{
		this.fileSize = fileSize;
	}

	public void setGroupEngName(final String groupEngName)
	{
		this.groupEngName = groupEngName;
	}

	public void setGroupId(final int groupId)
	{
		this.groupId = groupId;
	}

	public void setGroupName(final String groupName)
	{
		this.groupName = groupName;
	}

	public void setId(final String id)
	{
		this.id = id;
	}

	public void setImgUrl(final String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	public void setInfo(final String info)
	{
		this.info = info;
	}

	public void setInfoUrl(final String infoUrl)
	{
		this.infoUrl = infoUrl;
	}

	public void setLangId(final String langId)
	{
		this.langId = langId;
	}

	public void setLastPageId(final String lastPageId) {
		this.lastPageId = lastPageId;
	}

	public void setLastPageNo(final int lastPageNo) {
		this.lastPageNo = lastPageNo;
	}

	public void setLastUsedAt(final String lastUsedAt) {
		this.lastUsedAt = lastUsedAt;
	}

	public void setLoaded(final boolean loaded) {
		isLoaded = loaded;
	}

	public void setMakeNew(final boolean makeNew) {
		this.makeNew = makeNew ? 1 : 0;
	}

	public void setMcqId(final String mcqId) {
		this.mcqId = mcqId;
	}

	public void setMcqType(final String mcqType)
	{
		this.mcqType = mcqType;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	/**
	 * Clears or sets the local new marker that starts true; it has no JSON key.
	 */
	public void setNew(final boolean aNew) {
		isNew = aNew;
	}

	public void setOneLine(final String oneLine)
	{
		this.oneLine = oneLine;
	}

	public void setOrderById(final int orderById)
	{
		this.orderById = orderById;
	}

	public void setParentEngName(final String parentEngName)
	{
		this.parentEngName = parentEngName;
	}

	public void setParentId(final String parentId) {
		this.parentId = parentId;
	}

	public void setParentName(final String parentName)
	{
		this.parentName = parentName;
	}

	public void setParentSearchKey(final String parentSearchKey)
	{
		this.parentSearchKey = parentSearchKey;
	}

	public void setPassword(final String password)
	{
		this.password = password;
	}

	public void setPdfId(final String pdfId)
	{
		this.pdfId = pdfId;
	}

	public void setPdfUrl(final String pdfUrl)
	{
		this.pdfUrl = pdfUrl;
	}

	public void setRating(final float rating) {
		this.rating = rating;
	}

	public void setRemoved(final boolean removed)
	{
		isRemoved = removed ? 1 : 0;
	}

	public void setSearchKey(final String searchKey) {
		this.searchKey = searchKey;
	}

	/**
	 * Stored raw, so setSeenProgress(150) keeps 150 here while getSeenProgress returns 100.
	 */
	public void setSeenProgress(final int seenProgress)
	{
		this.seenProgress = seenProgress;
	}

	/**
	 * Converts to the int form used for show_place; showPlace() reads it back as true only for 1.
	 */
	public void setShowPlace(final boolean showPlace) {
		this.showPlace = showPlace ? 1 : 0;
	}

	public void setShowVideo(final boolean showVideo) {
		this.showVideo = showVideo ? 1 : 0;
	}

	public void setSubCatId(final String subCatId) {
		this.subCatId = subCatId;
	}

	public void setSubjectId(final String subjectId) {
		this.subjectId = subjectId;
	}

	public void setTextTypes(final String textTypes) {
		this.textTypes = textTypes;
	}

	public void setTimeSpent(final long timeSpent) {
		this.timeSpent = timeSpent;
	}

	public void setTotalPages(final int totalPages) {
		this.totalPages = totalPages;
	}

	public void setTotalTypes(final int totalTypes) {
		this.totalTypes = totalTypes;
	}

	public void setUpdatedAt(final String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUri(final String uri)
	{
		this.uri = uri;
	}

	public void setUseCount(final long useCount) {
		this.useCount = useCount;
	}

	public void setVideoKey(final String videoKey)
	{
		this.videoKey = videoKey;
	}

	public void setVideoUrl(final String videoUrl)
	{
		this.videoUrl = videoUrl;
	}

	public void setViewCount(final long viewCount) {
		this.viewCount = viewCount;
	}

	public boolean showPlace() {
		return showPlace == 1;
	}

	public boolean showVideo() {
		return showVideo == 1;
	}

	/**
	 * Returns 1, the same value BookSection returns, so list code gets the same view type for
	 * both.
	 */
	@Override
	public int getViewType() {
		return 1;
	}
}
