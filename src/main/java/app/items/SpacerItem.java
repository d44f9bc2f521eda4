package app.items;

import app.ads.ListItem;

/**
 * The banner-ad row of a FeedAdapter list. One shared instance, FeedAdapter.SPACER_ITEM, is added
 * wherever an ad goes; FeedAdapter counts it in itemTypeBCount and builds a BannerViewHolder for
 * its view type.
 */
public final class SpacerItem implements ListItem {

    /** FeedAdapter's banner row. */
    @Override
    public int getViewType() {
        return 3;
    }
}
