package model;

import app.ads.ListItem;

/**
 * A row of the shared page list (AppConstants.helper): a page of a web entry in search, a menu
 * choice such as a UI mode, shown by its name.
 */
public final class PageItem implements ListItem {
    public final int id;
    public final String webId;
    public final String langId;
    public final String countryId;
    public final String name;
    public final String webUrl;
    public final String uri;
    public final String action;

    /** A plain choice, identified by id. */
    public PageItem(int id, String name) {
        this(id, null, null, null, name, null, null, null);
    }

    /**
     * A page of a web entry. With action and uri set, opening it fires that intent instead of
     * loading webUrl.
     */
    public PageItem(int id, String webId, String langId, String countryId, String name, String webUrl, String uri, String action) {
        this.id = id;
        this.webId = webId;
        this.langId = langId;
        this.countryId = countryId;
        this.name = name;
        this.webUrl = webUrl;
        this.uri = uri;
        this.action = action;
    }

    public int getId() {
        return id;
    }

    public String getWebId() {
        return webId;
    }

    public String getLangId() {
        return langId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public String getAction() {
        return action;
    }

    /** An item row of TopicAdapter. */
    @Override
    public int getViewType() {
        return 1;
    }
}
