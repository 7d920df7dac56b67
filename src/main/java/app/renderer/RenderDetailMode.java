/*
 * Three named detail levels with no other state or behavior.
 */
package app.renderer;

public enum RenderDetailMode {
    PRETTY,
    DEBUG,
    NONE
}
