package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with one title text view.
 */
public abstract class TextLayoutBinding extends ViewDataBinding {

    public static final int NO_VALUE = 0;
    public final TextView titleView;

    public TextLayoutBinding(
            DataBindingComponent dataBindingComponent,
            View view,
            TextView textView) {
        // Zero observable local fields are registered.
        super((Object) dataBindingComponent, view, NO_VALUE);
        this.titleView = textView;
    }
}
