/*
 * Three modes named for rendering override, open, or both.
 */
package app.renderer;

public enum OverrideRenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
