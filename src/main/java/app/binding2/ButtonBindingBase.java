/*
 * Abstract binding that holds one MaterialButton from its layout and can inflate that layout
 * through ViewDataBinding, with no observed fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final MaterialButton button;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ButtonBindingBase(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, MaterialButton button) {
        // The third argument is the number of observed fields, 0 here to match LOCAL_FIELD_COUNT.
        super((Object) bindingComponent, root, 0);
        this.button = button;
    }

    /**
     * Inflates error_view with the default binding component.
     */
    public static ButtonBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException if the binding built for error_view is not a
        // ButtonBindingBase.
        return (ButtonBindingBase) inflateInternal(inflater, com.telsano.sydaro.R.layout.error_view, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
