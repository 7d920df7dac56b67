/*
 * Abstract binding that holds a TextInputEditText and its TextInputLayout for the one layout that
 * inflate names, and builds that layout through the data binding library with the default binding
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

public abstract class InputFieldBinding extends ViewDataBinding {
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;

    public InputFieldBinding(DataBindingComponent bindingComponent, View root,
        TextInputEditText inputEditText, TextInputLayout inputLayout) {
        // The zero passed up is the number of observable local fields, so no binding built on this
        // class watches observable objects.
        super((Object) bindingComponent, root, 0);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }

    public static final int NO_ID = 0;

    /**
     * Inflates component_user_password_register with the default binding component.
     */
    public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated views are added to root. The cast throws
        // ClassCastException if the binding registered for this layout is not an
        // InputFieldBinding.
        return (InputFieldBinding) inflateInternal(inflater, com.telsano.sydaro.R.layout.component_user_password_register, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
