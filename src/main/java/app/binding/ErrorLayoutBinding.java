package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telsano.sydaro.base.component.ErrorComponent;

/**
 * Base binding for the error layout, holding its error component, empty view, animation, list and
 * title.
 */
public abstract class ErrorLayoutBinding extends ViewDataBinding {

    public static final int NO_VALUE = 0;
    public final ErrorComponent errorComponent;
    public final View emptyView;
    public final LottieAnimationView animation;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public ErrorLayoutBinding(
            DataBindingComponent dataBindingComponent,
            View view,
            ErrorComponent errorComponent,
            View emptyView,
            LottieAnimationView lottieAnimationView,
            RecyclerView recyclerView,
            TextView textView) {
        // Zero is passed as the count of observable local fields, so no field listeners are set
        // up.
        super((Object) dataBindingComponent, view, NO_VALUE);
        this.errorComponent = errorComponent;
        this.emptyView = emptyView;
        this.animation = lottieAnimationView;
        this.recyclerView = recyclerView;
        this.titleView = textView;
    }
}
