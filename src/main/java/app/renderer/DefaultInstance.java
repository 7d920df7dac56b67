/*
 * Empty class whose only member is its shared INSTANCE.
 */
package app.renderer;

public final class DefaultInstance {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
