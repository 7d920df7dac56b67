/*
 * Renders an i5.g classifier as text, given an ItemTextUpdater.
 */
package app.renderer;

public interface NameRenderer {
    String renderType(i5.g classifier, ItemTextUpdater itemTextUpdater);
}
