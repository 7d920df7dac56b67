/*
 * Abstract binding that keeps direct, final references to six views: a LegacyPlayerControlView, an
 * image view, a container View, a ConstraintLayout, a LottieAnimationView and a text view.
 * Subclasses receive these views already located, so they only have to handle rebinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.LegacyPlayerControlView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final LegacyPlayerControlView playerControl;
    public final AppCompatImageView thumbnail;
    public final View container;
    public final ConstraintLayout controlsLayout;
    public final LottieAnimationView animationView;
    public final AppCompatTextView titleView;

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root,
        LegacyPlayerControlView playerControl, AppCompatImageView thumbnail, View container,
        ConstraintLayout controlsLayout, LottieAnimationView animationView,
        AppCompatTextView titleView) {
        // Zero observable local fields are registered, so observable changes never reach this
        // binding.
        super((Object) bindingComponent, root, 0);

        // Fields are assigned in parameter order. container accepts any View, so passing the wrong
        // view there still compiles and binds it.
        this.playerControl = playerControl;
        this.thumbnail = thumbnail;
        this.container = container;
        this.controlsLayout = controlsLayout;
        this.animationView = animationView;
        this.titleView = titleView;

    }


    public static final int NO_ID = 0;
}
