package app.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "politics" translation of a NewsArticle; same keys and types as the other category models
 * (BusinessCategory, HealthCategory ...).
 */
public final class PoliticsCategory {
  @Expose
  @SerializedName("article_id")
  private String articleId;
  @Expose
  @SerializedName("country_id")
  private int countryId;
  @Expose
  @SerializedName("created_at")
  private String createdAt;
  @Expose
  @SerializedName("id")
  private int id;
  @Expose
  @SerializedName("lang_id")
  private int langId;
  /**
   * news_id is long while id is int, so a value above 2147483647 parses here but fails on id.
   */
  @Expose
  @SerializedName("news_id")
  private long newsId;
  @Expose
  @SerializedName("published_at")
  private String publishedAt;
  @Expose
  @SerializedName("updated_at")
  private String updatedAt;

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
