/*
 * Abstract holder that pairs a title with a list of items.
 */
package app.ui.listeners;

import java.util.List;

public abstract class ListSection {
    public final List items;
    public final String title;

    public ListSection(String str, List list) {
        this.title = str;
        this.items = list;
    }
}
