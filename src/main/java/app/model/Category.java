package app.model;

import app.ads.ListItem;

/**
 * A section header row in a FeedAdapter list, such as a subject name above its questions. Not the
 * server's com.valdera.network.pojo.Category.
 */
public final class Category implements ListItem {
    public final String id;
    public final String title;

    public Category(String title) {
        this(null, title);
    }

    /** A header that stands for a server entry, such as a book section, keeps its id. */
    public Category(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** FeedAdapter's section header row. */
    @Override
    public int getViewType() {
        return 2;
    }
}
