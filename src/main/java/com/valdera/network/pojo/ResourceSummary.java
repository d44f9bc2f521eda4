package com.valdera.network.pojo;

import app.news.model.NewsArticle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResourceSummary {
    @SerializedName("mcq_count")
    @Expose
    private int mcqCount;
    @SerializedName("pdf_count")
    @Expose
    private int pdfCount;
    /**
     * It may be null when the response has no "news" key. No default is created.
     */
    @SerializedName("news")
    @Expose
    private NewsArticle news;
    @SerializedName("updated_at")
    @Expose
    private long updatedAt;

    @SerializedName("web_count")
    @Expose
    private int webCount;

    /**
     * @return The mcqCount
     */
    public int getMcqCount() {
        return this.mcqCount;
    }

    /**
     * @param mcqCount The mcqCount
     */
    public void setMcqCount(final int mcqCount) {
        this.mcqCount = mcqCount;
    }

    /**
     * @return The pdfCount
     */
    public int getPdfCount() {
        return this.pdfCount;
    }

    /**
     * @param pdfCount The pdfCount
     */
    public void setPdfCount(final int pdfCount) {
        this.pdfCount = pdfCount;
    }

    /**
     * @return The webCount
     */
    public int getWebCount() {
        return this.webCount;
    }

    /**
     * @param webCount The webCount
     */
    public void setWebCount(final int webCount) {
        this.webCount = webCount;
    }

    /**
     * @return The news
     */
    public NewsArticle getNews() {
        return news;
    }

    /**
     * @param news The news
     */
    public void setNews(NewsArticle news) {
        this.news = news;
    }

    /**
     * @return The updatedAt
     */
    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updated_at
     */
    public void setUpdatedAt(final long updatedAt) {
        this.updatedAt = updatedAt;
    }

}
