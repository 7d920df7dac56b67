/*
 * Single shared holder of an LruCache with a maximum size of 20.
 */
package app.model2;

import androidx.collection.LruCache;

public final class LayerCache {
    public static final LayerCache instance = new LayerCache();
    public final LruCache cache = new LruCache(20);
}
