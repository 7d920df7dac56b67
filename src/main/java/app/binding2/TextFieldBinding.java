/*
 * Abstract binding that keeps a TextInputEditText and its TextInputLayout for the layout its
 * inflate method names, and inflates that layout through the data binding library with the default
 * component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextFieldBinding extends ViewDataBinding {
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;

    public TextFieldBinding(DataBindingComponent bindingComponent, View root,
        TextInputEditText inputEditText, TextInputLayout inputLayout) {
        // Passing zero as the observable local field count means no subclass watches observable
        // objects through this base.
        super((Object) bindingComponent, root, 0);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }

    public static final int NO_ID = 0;

    /**
     * Inflates component_user_name_register with the default binding component.
     */
    public static TextFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated views are attached to root. The cast throws
        // ClassCastException if the binding registered for this layout is not a TextFieldBinding.
        return (TextFieldBinding) inflateInternal(inflater, com.telsano.sydaro.R.layout.component_user_name_register, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
