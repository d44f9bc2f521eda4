/*
 * Holds one record that Gson reads from JSON, with a page number, a numeric and text place, head,
 * header, part and label flags, and links for a PDF, image, video and info. As with BookItem,
 * annotated fields map to snake_case keys, and int flags read as true only for 1 while their
 * setters write 1 or 0. Unannotated fields hold local state such as file path, last page and
 * progress. getLastPageNo combines that local page with the parsed page_no.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

import app.ads.ListItem;
import com.valdera.utils.AppUtils;

/**
 * Final and built by Gson through the implicit no-arg constructor, so the isLoaded initializer
 * applies to parsed objects too.
 */
public final class BookSection implements ListItem
{
	@SerializedName("file_size")
	@Expose
	private long fileSize;
	@SerializedName("country_id")
	@Expose
	private String countryId;
	@SerializedName("eng_name")
	@Expose
	private String engName;
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("lang_id")
	@Expose
	private String langId;
	@SerializedName("parent_id")
	@Expose
	private String parentId;
	@SerializedName("pdf_url")
	@Expose
	private String pdfUrl;
	@SerializedName("updated_at")
	@Expose
	private String updatedAt;
	@SerializedName("search_key")
	@Expose
	private String searchKey;
	@SerializedName("password")
	@Expose
	private String password;
	@SerializedName("video_key")
	@Expose
	private String videoKey;
	@SerializedName("video_url")
	@Expose
	private String videoUrl;
	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * A double parsed from place; placeTxt holds a separate text form and the two are never
	 * derived from each other here.
	 */
	@SerializedName("place")
	@Expose
	private double place;
	@SerializedName("action")
	@Expose
	private String action;
	@SerializedName("uri")
	@Expose
	private String uri;
	@SerializedName("total_pages")
	@Expose
	private int totalPages;
	@SerializedName("is_removed")
	@Expose
	private int isRemoved;
	@SerializedName("time_spent")
	@Expose
	private long timeSpent;
	@SerializedName("img_url")
	@Expose
	private String imgUrl;
	@SerializedName("info_url")
	@Expose
	private String infoUrl;
	/**
	 * Page number from JSON; getPageNo returns it raw, while getLastPageNo uses it only as a
	 * fallback.
	 */
	@SerializedName("page_no")
	@Expose
	private int pageNo;
	/**
	 * is_head and is_header are separate keys and separate flags, each with its own getter and
	 * setter.
	 */
	@SerializedName("is_head")
	@Expose
	private int isHead;
	@SerializedName("pdf_id")
	@Expose
	private String pdfId;
	@SerializedName("show_details")
	@Expose
	private int showDetails;
	@SerializedName("show_progress")
	@Expose
	private int showProgress;
	@SerializedName("place_txt")
	@Expose
	private String placeTxt;
	@SerializedName("is_active")
	@Expose
	private int isActive;
	@SerializedName("view_count")
	@Expose
	private long viewCount;
	@SerializedName("is_part")
	@Expose
	private int isPart;
	@SerializedName("is_header")
	@Expose
	private int isHeader;
	@SerializedName("info")
	@Expose
	private String info;
	@SerializedName("created_at")
	@Expose
	private String createdAt;
	@SerializedName("is_ad")
	@Expose
	private int isAd;
	@SerializedName("is_label")
	@Expose
	private int isLabel;
	
	/**
	 * No JSON key; set through setFilePath and resolved by getFile.
	 */
	private String filePath;
	private String lastUsedAt;
	private long useCount;
	/**
	 * Local state that starts at 0; lastPageNo at 0 makes getLastPageNo fall back to pageNo.
	 */
	private int lastPageNo, seenProgress;
	/**
	 * Starts false for every new instance and changes only through setLoaded.
	 */
	private boolean isLoaded = false;

	public String getAction() {
		return action;
	}

	public String getCountryId() {
		return countryId;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getEngName() {
		return engName;
	}

	/**
	 * Delegates to AppUtils.getExistingFile; filePath passed in is null until setFilePath is
	 * called.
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

	/**
	 * Any value of 0 or below counts as unset: lastPageNo 0 with pageNo 12 gives 12, lastPageNo 5
	 * gives 5, and lastPageNo -1 also gives 12.
	 */
	public int getLastPageNo() {
		return lastPageNo > 0 ? lastPageNo : pageNo;
	}

	public String getLastUsedAt() {
		return lastUsedAt;
	}

	public String getName() {
		return name;
	}
	
	public int getPageNo()
	{
		return pageNo;
	}

	public String getParentId() {
		return parentId;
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

	public double getPlace() {
		return place;
	}

	public String getPlaceTxt() {
		return placeTxt;
	}

	public String getSearchKey() {
		return searchKey;
	}

	/**
	 * Caps only the top: 130 reads as 100, while a negative value passes through unchanged.
	 */
	public int getSeenProgress()
	{
		return Math.min(seenProgress, 100);
	}

	public long getTimeSpent() {
		return timeSpent;
	}

	public int getTotalPages() {
		return totalPages;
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
	 * As with every int flag here, only the stored value 1 gives true.
	 */
	public boolean isActive() { return isActive == 1; }

	public boolean isAd() {
		return isAd == 1;
	}

	public boolean isHead() {
		return isHead == 1;
	}

	public boolean isHeader() {
		return isHeader == 1;
	}

	public boolean isLabel() {
		return isLabel == 1;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public boolean isPart() {
		return isPart == 1;
	}

	public boolean isRemoved() {
		return isRemoved == 1;
	}

	public void setAction(final String action) {
		this.action = action;
	}

	public void setActive(final boolean active) {
		isActive = active ? 1 : 0;
	}

	public void setAd(final boolean ad)
	{
		isAd = ad ? 1 : 0;
	}

	public void setCountryId(final String countryId) {
		this.countryId = countryId;
	}

	public void setCreatedAt(final String createdAt) {
		this.createdAt = createdAt;
	}

	public void setEngName(final String engName) {
		this.engName = engName;
	}

	public void setFilePath(final String filePath)
	{
		this.filePath = filePath;
	}

	public void setFileSize(final long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Writes 1 or 0 to is_head, leaving is_header alone; setHeader below changes only the other
	 * flag.
	 */
	public void setHead(final boolean head) {
		isHead = head ? 1 : 0;
	}

	public void setHeader(final boolean header) {
		isHeader = header ? 1 : 0;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setImgUrl(final String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	public void setInfo(final String info) {
		this.info = info;
	}

	public void setInfoUrl(final String infoUrl) {
		this.infoUrl = infoUrl;
	}

	public void setLabel(final boolean label) {
		isLabel = label ? 1 : 0;
	}

	public void setLangId(final String langId) {
		this.langId = langId;
	}

	/**
	 * Setting 0 or a negative value makes getLastPageNo return pageNo again.
	 */
	public void setLastPageNo(final int lastPageNo) {
		this.lastPageNo = lastPageNo;
	}

	public void setLastUsedAt(final String lastUsedAt) {
		this.lastUsedAt = lastUsedAt;
	}

	public void setLoaded(final boolean loaded) {
		isLoaded = loaded;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setPageNo(final int pageNo) {
		this.pageNo = pageNo;
	}

	public void setParentId(final String parentId) {
		this.parentId = parentId;
	}

	public void setPart(final boolean part) {
		isPart = part ? 1 : 0;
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

	public void setPlace(final double place) {
		this.place = place;
	}

	public void setPlaceTxt(final String placeTxt) {
		this.placeTxt = placeTxt;
	}

	public void setRemoved(final boolean removed) {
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
	 * Converts to the int form of show_details; showDetails() reads it back as true only for 1.
	 */
	public void setShowDetails(final boolean showDetails) {
		this.showDetails = showDetails ? 1 : 0;
	}

	public void setShowProgress(final boolean showProgress) {
		this.showProgress = showProgress ? 1 : 0;
	}

	public void setTimeSpent(final long timeSpent) {
		this.timeSpent = timeSpent;
	}

	public void setTotalPages(final int totalPages) {
		this.totalPages = totalPages;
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

	public void setVideoKey(final String videoKey) {
		this.videoKey = videoKey;
	}

	public void setVideoUrl(final String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setViewCount(final long viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * Read accessors for show_details and show_progress under short names; each is true only when
	 * the stored int is 1.
	 */
	public boolean showDetails() {
		return showDetails == 1;
	}

	public boolean showProgress() {
		return showProgress == 1;
	}

	/**
	 * Returns 1, the same view type BookItem returns, so list code does not tell the two apart by
	 * this value.
	 */
	@Override
	public int getViewType() {
		return 1;
	}
}
