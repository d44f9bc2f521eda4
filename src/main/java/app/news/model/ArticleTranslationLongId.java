/*
 * Translation record read through Gson with a long id: @SerializedName pairs each private field
 * with a snake_case JSON key, and the accessors only store and return values, with no checks or
 * conversions beyond the field types.
 */
package app.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ArticleTranslationLongId {
    /**
     * Timestamps are kept as the strings received; null when the key is missing.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * As a long, id takes any 64-bit value; only a number beyond that range makes the Gson parse
     * fail.
     */
    @SerializedName("id")
    @Expose
    private long id;
    /**
     * Absent country_id or lang_id leave 0 in these ints.
     */
    @SerializedName("country_id")
    @Expose
    private int countryId;
    @SerializedName("lang_id")
    @Expose
    private int langId;
    /**
     * article_id is held as text, while news_id and id are numbers.
     */
    @SerializedName("article_id")
    @Expose
    private String articleId;
    @SerializedName("news_id")
    @Expose
    private long newsId;
    @SerializedName("published_at")
    @Expose
    private String publishedAt;

    public String getArticleId() {
        return articleId;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public int getLangId() {
        return langId;
    }

    public long getNewsId() {
        return newsId;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
