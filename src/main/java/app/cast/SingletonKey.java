/*
 * Stateless Key with one shared instance held in INSTANCE.
 */
package app.cast;

public final class SingletonKey implements Key {
    public static final SingletonKey INSTANCE = new SingletonKey();
}
