/*
 * Click listener whose behaviour depends on kind, with the action and layout fields cast to
 * different types in each branch. The constructor caller must pass objects that match the kind, or
 * onClick throws ClassCastException.
 */
package app.player2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PlayerBinding;
import app.overlay.HideOverlayRunnable;
import app.overlay.OverlayLayout;
import app.util.CarouselLayoutHelpers;

import kotlin.jvm.functions.Function0;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object action;
    public final ConstraintLayout layout;

    public ClickHandler(Object obj, ConstraintLayout constraintLayout, int i) {
        this.kind = i;
        this.action = obj;
        this.layout = constraintLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // For kind 0, action must be a PlayerBinding and layout a PlayerScreen.
                PlayerScreen.showOverlayIfIdle((PlayerBinding) this.action, (PlayerScreen) this.layout);
                return;
            default:
                ((Function0) this.action).invoke();
                // For other kinds, action runs first. The overlay is then hidden 2000 ms later, so
                // layout must be an OverlayLayout.
                CarouselLayoutHelpers.postDelayed(2000L, new HideOverlayRunnable((OverlayLayout) this.layout, 1));
                return;
        }
    }
}
