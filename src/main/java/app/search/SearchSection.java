/*
 * A list section for search results, built from a string and a channel's items and tagged with the
 * SearchType it holds.
 */
package app.search;

import app.model.Channel;

import app.ui.listeners.ListSection;

public final class SearchSection extends ListSection {
    public final SearchType category;

    public SearchSection(String str, Channel channel, SearchType searchType) {
        super(str, channel.getAllItems());
        this.category = searchType;
    }
}
