/*
 * Three named modes for which synthetic members get rendered.
 */
package app.renderer;

public enum SyntheticRenderMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
