/*
 * Renderer setup: eight no-argument lifecycle hooks plus setters for excluded annotations,
 * synthetic mode and the type renderer.
 */
package app.renderer;

import java.util.Set;

public interface RendererConfig {
    void onBegin();

    void onClear();

    void onEnd();

    void onFinish();

    void onPause();

    void onReset();

    void onResume();

    void onStart();

    void setExcludedAnnotations(Set set);

    void setSyntheticMode(SyntheticRenderMode syntheticRenderMode);

    void setTypeRenderer(NameRenderer nameRenderer);
}
