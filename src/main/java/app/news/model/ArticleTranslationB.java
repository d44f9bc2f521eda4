/*
 * Gson-mapped translation entry: @SerializedName ties each private field to its snake_case JSON
 * key, and every accessor just returns or stores the field as given, without validation.
 */
package app.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ArticleTranslationB {
    /**
     * Date values are kept as the strings the JSON carried; an absent key leaves the field null.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * With no country_id or lang_id in the input, these ints stay 0.
     */
    @SerializedName("country_id")
    @Expose
    private int countryId;
    @SerializedName("lang_id")
    @Expose
    private int langId;
    /**
     * article_id is held as text while news_id is a long, so a numeric article id must round-trip
     * as a string here.
     */
    @SerializedName("article_id")
    @Expose
    private String articleId;
    @SerializedName("news_id")
    @Expose
    private long newsId;
    /**
     * Gson rejects an id that does not fit in an int rather than truncating it.
     */
    @SerializedName("id")
    @Expose
    private int id;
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

    public int getId() {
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

    public void setId(int id) {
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
