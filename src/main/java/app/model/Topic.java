package app.model;

import app.ads.ListItem;

/**
 * A row of the drawer menu that QuizListAdapter shows in its topic mode: an icon, a title and,
 * when present, a count badge, an image and a percent ring. The icon's drawable id also tells
 * the rows apart when one is tapped.
 */
public final class Topic implements ListItem {
    public final int icon;
    // A negative percent hides the ring.
    public final int percent;
    public final String title;
    public final String count;
    public final String imageUrl;

    public Topic(int icon, int percent, String title, String count, String imageUrl) {
        this.icon = icon;
        this.percent = percent;
        this.title = title;
        this.count = count;
        this.imageUrl = imageUrl;
    }

    public int getIcon() {
        return icon;
    }

    public int getPercent() {
        return percent;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** FeedAdapter's subclass item row. */
    @Override
    public int getViewType() {
        return 1;
    }
}
