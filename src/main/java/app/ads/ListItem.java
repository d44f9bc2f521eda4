package app.ads;

/**
 * An entry of a FeedAdapter list. Its view type picks the row: 1 an item of the subclass, 2 a
 * section header, 3 a banner ad; 0, 4 and -1 are the footer rows FeedAdapter adds itself.
 */
public interface ListItem {

    int getViewType();
}
