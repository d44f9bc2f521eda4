/*
 * Gson data model for one news article that is also a ListItem, so one object both decodes from
 * JSON and sits in a list. Flat article fields (text, source, links, note and favourite data) are
 * bound to snake_case keys. Each category key, such as "all", "business" or "politics", decodes
 * into its own nested object, which is null when the key is absent. Three fields, isBug,
 * maxDescriptionLines and readTime, have no Gson annotations and start from their initializers or
 * Java defaults until their setters run. Accessors read or store fields directly, except that the
 * favourite pair converts between int and boolean and getViewType returns a constant.
 */
package app.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.ListItem;

public final class NewsArticle implements ListItem {
  /**
   * Starting value for maxDescriptionLines. Gson builds this class through its implicit no-arg
   * constructor, so articles decoded from JSON also start at 4.
   */
  public static final int MAX_DESCRIPTION_LINE = 4;
  /**
   * Nested category objects like this one stay null when the response lacks the key or sends JSON
   * null, so callers must check them before reading their fields.
   */
  @Expose
  @SerializedName("all")
  private AllCategory all;
  @Expose
  @SerializedName("article_id")
  private String articleId;
  @Expose
  @SerializedName("business")
  private BusinessCategory business;
  @Expose
  @SerializedName("category")
  private String category;
  @Expose
  @SerializedName("content")
  private String content;
  /**
   * Decoded as an int, and a missing key leaves it 0. Nothing in this class derives readTime from
   * it.
   */
  @Expose
  @SerializedName("content_word_count")
  private int contentWordCount;
  @Expose
  @SerializedName("country")
  private String country;
  /**
   * country_id is a String here, while the category classes hold it as an int. Gson's String
   * adapter also accepts a JSON number and stores 12 as "12", so comparing this value with those
   * ints needs a parse.
   */
  @Expose
  @SerializedName("country_id")
  private String countryId;
  @Expose
  @SerializedName("created_at")
  private String createdAt;
  @Expose
  @SerializedName("creator")
  private String creator;
  @Expose
  @SerializedName("description")
  private String description;
  @Expose
  @SerializedName("entertainment")
  private EntertainmentCategory entertainment;
  @Expose
  @SerializedName("environment")
  private EnvironmentCategory environment;
  @Expose
  @SerializedName("food")
  private FoodCategory food;
  /**
   * The fvt_* and note_* timestamps, like created_at and published_at, are kept as raw strings.
   * Nothing here parses or orders them.
   */
  @Expose
  @SerializedName("fvt_created_at")
  private String fvtCreatedAt;
  @Expose
  @SerializedName("fvt_updated_at")
  private String fvtUpdatedAt;
  @Expose
  @SerializedName("health")
  private HealthCategory health;
  /**
   * The article's own id is a String, while each nested category record keeps a separate int id
   * under its own "id" key.
   */
  @Expose
  @SerializedName("id")
  private String id;
  @Expose
  @SerializedName("image_url")
  private String imageUrl;
  /**
   * is_active is kept as a String, not a boolean, so callers compare its text rather than test it.
   */
  @Expose
  @SerializedName("is_active")
  private String isActive;
  /**
   * Favourite state is held as an int so it round-trips with the JSON value. The initializer gives
   * 0 when the key is absent, and isFavorite() reads 0 as false.
   */
  @Expose
  @SerializedName("is_favorite")
  private int isFavorite = 0;
  private boolean isBug;
  @Expose
  @SerializedName("keywords")
  private String keywords;
  @Expose
  @SerializedName("lang_id")
  private String langId;
  @Expose
  @SerializedName("language")
  private String language;
  @Expose
  @SerializedName("link")
  private String link;
  private int maxDescriptionLines = MAX_DESCRIPTION_LINE;
  /**
   * news_id is a String here but a long in the category classes, so matching an article to its
   * category record means converting one side, for example "1024" to 1024L.
   */
  @Expose
  @SerializedName("news_id")
  private String newsId;
  @Expose
  @SerializedName("note_created_at")
  private String noteCreatedAt;
  @Expose
  @SerializedName("note_id")
  private String noteId;
  @Expose
  @SerializedName("note_img")
  private String noteImg;
  @Expose
  @SerializedName("note_txt")
  private String noteTxt;
  @Expose
  @SerializedName("note_updated_at")
  private String noteUpdatedAt;
  /**
   * politics, science, sports, technology, top, tourism and world each decode into a separate
   * nested type, unlike the six category classes in this package.
   */
  @Expose
  @SerializedName("politics")
  private ArticleTranslationA politics;
  @Expose
  @SerializedName("published_at")
  private String publishedAt;
  /**
   * This field is unannotated and is not derived from contentWordCount or content in this class.
   * It stays 0 until setReadTime is called.
   */
  private int readTime;
  @Expose
  @SerializedName("science")
  private ArticleTranslationB science;
  @Expose
  @SerializedName("source_id")
  private String sourceId;
  @Expose
  @SerializedName("source_key")
  private String sourceKey;
  @Expose
  @SerializedName("source_name")
  private String sourceName;
  @Expose
  @SerializedName("source_priority")
  private String sourcePriority;
  @Expose
  @SerializedName("source_url")
  private String sourceUrl;
  @Expose
  @SerializedName("sports")
  private ArticleTranslationC sports;
  @Expose
  @SerializedName("technology")
  private ArticleTranslationD technology;
  @Expose
  @SerializedName("title")
  private String title;
  @Expose
  @SerializedName("top")
  private ArticleTranslationLongId top;
  @Expose
  @SerializedName("tourism")
  private ArticleTranslationE tourism;
  @Expose
  @SerializedName("updated_at")
  private String updatedAt;
  @Expose
  @SerializedName("video_url")
  private String videoUrl;
  @Expose
  @SerializedName("world")
  private ArticleTranslationF world;

  public AllCategory getAll() {
    return all;
  }

  public String getArticleId() {
    return articleId;
  }

  public BusinessCategory getBusiness() {
    return business;
  }

  public String getCategory() {
    return category;
  }

  public String getContent() {
    return content;
  }

  public int getContentWordCount() {
    return contentWordCount;
  }

  public String getCountry() {
    return country;
  }

  public String getCountryId() {
    return countryId;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getCreator() {
    return creator;
  }

  public String getDescription() {
    return description;
  }

  public EntertainmentCategory getEntertainment() {
    return entertainment;
  }

  public EnvironmentCategory getEnvironment() {
    return environment;
  }

  public FoodCategory getFood() {
    return food;
  }

  public String getFvtCreatedAt() {
    return fvtCreatedAt;
  }

  public String getFvtUpdatedAt() {
    return fvtUpdatedAt;
  }

  public HealthCategory getHealth() {
    return health;
  }

  public String getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getIsActive() {
    return isActive;
  }

  public String getKeywords() {
    return keywords;
  }

  public String getLangId() {
    return langId;
  }

  public String getLanguage() {
    return language;
  }

  public String getLink() {
    return link;
  }

  public int getMaxDescriptionLines() {
    return maxDescriptionLines;
  }

  public String getNewsId() {
    return newsId;
  }

  public String getNoteCreatedAt() {
    return noteCreatedAt;
  }

  public String getNoteId() {
    return noteId;
  }

  public String getNoteImg() {
    return noteImg;
  }

  public String getNoteTxt() {
    return noteTxt;
  }

  public String getNoteUpdatedAt() {
    return noteUpdatedAt;
  }

  public ArticleTranslationA getPolitics() {
    return politics;
  }

  public String getPublishedAt() {
    return publishedAt;
  }

  public int getReadTime() {
    return readTime;
  }

  public ArticleTranslationB getScience() {
    return science;
  }

  public String getSourceId() {
    return sourceId;
  }

  public String getSourceKey() {
    return sourceKey;
  }

  public String getSourceName() {
    return sourceName;
  }

  public String getSourcePriority() {
    return sourcePriority;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public ArticleTranslationC getSports() {
    return sports;
  }

  public ArticleTranslationD getTechnology() {
    return technology;
  }

  public String getTitle() {
    return title;
  }

  public ArticleTranslationLongId getTop() {
    return top;
  }

  public ArticleTranslationE getTourism() {
    return tourism;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  /**
   * Returns the constant 1 for every article, whatever its fields, so list code that switches on
   * ListItem view types puts all articles in the same branch.
   */
  @Override
  public int getViewType() {
    return 1;
  }

  public ArticleTranslationF getWorld() {
    return world;
  }

  public boolean isBug() {
    return isBug;
  }

  /**
   * Only the exact value 1 counts as a favourite, so a JSON value of 2 or -1 reads as false.
   */
  public boolean isFavorite() {
    return isFavorite == 1;
  }

  public void setAll(AllCategory all) {
    this.all = all;
  }

  public void setArticleId(String articleId) {
    this.articleId = articleId;
  }

  public void setBug(boolean bug) {
    isBug = bug;
  }

  public void setBusiness(BusinessCategory business) {
    this.business = business;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setContentWordCount(int contentWordCount) {
    this.contentWordCount = contentWordCount;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCountryId(String countryId) {
    this.countryId = countryId;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setEntertainment(EntertainmentCategory entertainment) {
    this.entertainment = entertainment;
  }

  public void setEnvironment(EnvironmentCategory environment) {
    this.environment = environment;
  }

  /**
   * Writes back only 1 or 0, so after this call isFavorite() and the serialized is_favorite agree.
   */
  public void setFavorite(boolean favorite) {
    isFavorite = favorite ? 1 : 0;
  }

  public void setFood(FoodCategory food) {
    this.food = food;
  }

  public void setFvtCreatedAt(String fvtCreatedAt) {
    this.fvtCreatedAt = fvtCreatedAt;
  }

  public void setFvtUpdatedAt(String fvtUpdatedAt) {
    this.fvtUpdatedAt = fvtUpdatedAt;
  }

  public void setHealth(HealthCategory health) {
    this.health = health;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setIsActive(String isActive) {
    this.isActive = isActive;
  }

  public void setKeywords(String keywords) {
    this.keywords = keywords;
  }

  public void setLangId(String langId) {
    this.langId = langId;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setLink(String link) {
    this.link = link;
  }

  /**
   * Stores the value with no range check, so 0 or a negative number is kept as given.
   */
  public void setMaxDescriptionLines(int maxDescriptionLines) {
    this.maxDescriptionLines = maxDescriptionLines;
  }

  public void setNewsId(String newsId) {
    this.newsId = newsId;
  }

  public void setNoteCreatedAt(String noteCreatedAt) {
    this.noteCreatedAt = noteCreatedAt;
  }

  public void setNoteId(String noteId) {
    this.noteId = noteId;
  }

  public void setNoteImg(String noteImg) {
    this.noteImg = noteImg;
  }

  public void setNoteTxt(String noteTxt) {
    this.noteTxt = noteTxt;
  }

  public void setNoteUpdatedAt(String noteUpdatedAt) {
    this.noteUpdatedAt = noteUpdatedAt;
  }

  public void setPolitics(ArticleTranslationA politics) {
    this.politics = politics;
  }

  public void setPublishedAt(String publishedAt) {
    this.publishedAt = publishedAt;
  }

  /**
   * Stores the value as given, and nothing here checks that it is non-negative.
   */
  public void setReadTime(int readTime) {
    this.readTime = readTime;
  }

  public void setScience(ArticleTranslationB science) {
    this.science = science;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public void setSourceKey(String sourceKey) {
    this.sourceKey = sourceKey;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  public void setSourcePriority(String sourcePriority) {
    this.sourcePriority = sourcePriority;
  }

  public void setSourceUrl(String sourceUrl) {
    this.sourceUrl = sourceUrl;
  }

  public void setSports(ArticleTranslationC sports) {
    this.sports = sports;
  }

  public void setTechnology(ArticleTranslationD technology) {
    this.technology = technology;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTop(ArticleTranslationLongId top) {
    this.top = top;
  }

  public void setTourism(ArticleTranslationE tourism) {
    this.tourism = tourism;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public void setWorld(ArticleTranslationF world) {
    this.world = world;
  }
}
