/*
 * Serves as the envelope Gson fills from a server response, with one field per top-level key such
 * as "app_info", "cat", "mcq" or "profile"; a key missing from a response leaves its field null.
 * Most list getters swap a null list for a new empty ArrayList and keep it, so callers can iterate
 * or add without null checks, and later calls return the same list. getCategory and
 * getSubjectEbook have no such default, and the single-object getters for adConfig, appInfo and
 * profile also return null when their key is absent. Setters replace a field outright.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.news.model.NewsArticle;

public final class DataResponse {

    /**
     * The "lang" key is parsed into SubjectItem objects, so its entries must match that type's
     * fields.
     */
    @Expose
    @SerializedName("lang")
    private List<SubjectItem> languageList = null;
    @Expose
    @SerializedName("mcq")
    private List<Mcq> mcqList = null;
    @Expose
    @SerializedName("ad_config")
    private AdConfig2 adConfig;
    @Expose
    @SerializedName("app_info")
    private AppInfo appInfo;
    @Expose
    @SerializedName("cat")
    private List<CategoryInfo> category = null;
    @Expose
    @SerializedName("country")
    private List<Country> countryList = null;
    /**
     * The "mcq_type" entries are deserialized straight into McqProgress. Changing that
     * type changes how this key is parsed.
     */
    @Expose
    @SerializedName("mcq_type")
    private List<McqProgress> mcqType = null;
    @Expose
    @SerializedName("news")
    private List<NewsArticle> newsList;
    @Expose
    @SerializedName("pdf")
    private List<BookItem> pdfList = null;
    @Expose
    @SerializedName("pdf_page")
    private List<BookSection> pdfPageList = null;
    /**
     * A single "profile" object, separate from the "profiles" array kept in profileList.
     */
    @Expose
    @SerializedName("profile")
    private Profile profile;
    @Expose
    @SerializedName("profiles")
    private List<Profile> profileList = null;
    /**
     * Uses the same ExamResult type that Challenge holds in its score field.
     */
    @Expose
    @SerializedName("scores")
    private List<ExamResult> scoreList;
    @Expose
    @SerializedName("sub_cat")
    private List<SubCategory> subCategoryList = null;
    /**
     * Entries are plain Object, so Gson turns each JSON element into a basic Java value, a list or
     * a map depending on its shape.
     */
    @Expose
    @SerializedName("subject_ebook")
    private List<Object> subjectEbook = null;
    @Expose
    @SerializedName("subject_mcq")
    private List<SubjectMcq> subjectMcqList = null;
    @Expose
    @SerializedName("web")
    private List<Web> webList = null;

    public AdConfig2 getAdConfig() {
        return adConfig;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public List<CategoryInfo> getCategory() {
        return category;
    }

    public List<Country> getCountryList() {
        if (this.countryList == null) {
            this.countryList = new ArrayList<>();
        }
        return this.countryList;
    }

    public List<SubjectItem> getLanguageList() {
        if (this.languageList == null) {
            this.languageList = new ArrayList<>();
        }
        return this.languageList;
    }

    public List<Mcq> getMcqList() {
        if (this.mcqList == null) {
            this.mcqList = new ArrayList<>();
        }
        return this.mcqList;
    }

    public List<McqProgress> getMcqType() {
        if (this.mcqType == null) {
            this.mcqType = new ArrayList<>();
        }
        return this.mcqType;
    }

    /**
     * If the response had no "news" key, the first call stores an empty list; an article added to
     * it is returned by the next call too.
     */
    public List<NewsArticle> getNewsList() {
        if (this.newsList == null) {
            this.newsList = new ArrayList<>();
        }
        return this.newsList;
    }

    public List<BookItem> getPdfList() {
        if (this.pdfList == null) {
            this.pdfList = new ArrayList<>();
        }
        return this.pdfList;
    }

    public List<BookSection> getPdfPageList() {
        if (this.pdfPageList == null) {
            this.pdfPageList = new ArrayList<>();
        }
        return this.pdfPageList;
    }

    public Profile getProfile() {
        return profile;
    }

    public List<Profile> getProfileList() {
        if (this.profileList == null) {
            this.profileList = new ArrayList<>();
        }
        return this.profileList;
    }

    public List<ExamResult> getScoreList() {
        if (this.scoreList == null) {
            this.scoreList = new ArrayList<>();
        }
        return this.scoreList;
    }

    public List<SubCategory> getSubCategoryList() {
        if (this.subCategoryList == null) {
            this.subCategoryList = new ArrayList<>();
        }
        return this.subCategoryList;
    }

    /**
     * Returns null when "subject_ebook" was absent, unlike the list getters around it.
     */
    public List<Object> getSubjectEbook() {
        return subjectEbook;
    }

    public List<SubjectMcq> getSubjectMcqList() {
        if (this.subjectMcqList == null) {
            this.subjectMcqList = new ArrayList<>();
        }
        return this.subjectMcqList;
    }

    public List<Web> getWebList() {
        if (this.webList == null) {
            this.webList = new ArrayList<>();
        }
        return this.webList;
    }

    public void setAdConfig(AdConfig2 adConfig) {
        this.adConfig = adConfig;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Stores the passed list itself, so later changes the caller makes to it show through
     * getCategory.
     */
    public void setCategory(List<CategoryInfo> category) {
        this.category = category;
    }

    public void setCountryList(List<Country> countryList) {
        this.countryList = countryList;
    }

    public void setLanguageList(List<SubjectItem> languageList) {
        this.languageList = languageList;
    }

    public void setMcqList(List<Mcq> mcqList) {
        this.mcqList = mcqList;
    }

    public void setMcqType(List<McqProgress> mcqType) {
        this.mcqType = mcqType;
    }

    public void setNewsList(List<NewsArticle> newsList) {
        this.newsList = newsList;
    }

    public void setPdfList(List<BookItem> pdfList) {
        this.pdfList = pdfList;
    }

    public void setPdfPageList(List<BookSection> pdfPageList) {
        this.pdfPageList = pdfPageList;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setProfileList(List<Profile> profileList) {
        this.profileList = profileList;
    }

    public void setScoreList(List<ExamResult> scoreList) {
        this.scoreList = scoreList;
    }

    public void setSubCategoryList(List<SubCategory> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    /**
     * A null passed here stays null, because getSubjectEbook has no empty default.
     */
    public void setSubjectEbook(List<Object> subjectEbook) {
        this.subjectEbook = subjectEbook;
    }

    public void setSubjectMcqList(List<SubjectMcq> subjectMcqList) {
        this.subjectMcqList = subjectMcqList;
    }

    /**
     * After setWebList(null), the next getWebList call stores and returns a fresh empty list.
     */
    public void setWebList(List<Web> webList) {
        this.webList = webList;
    }
}
