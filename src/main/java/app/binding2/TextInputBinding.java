/*
 * Abstract binding that exposes a TextInputEditText and its TextInputLayout, and inflates the
 * layout named in inflate through the data binding library with the default binding component.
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

public abstract class TextInputBinding extends ViewDataBinding {
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;

    public TextInputBinding(DataBindingComponent bindingComponent, View root,
        TextInputEditText inputEditText, TextInputLayout inputLayout) {
        // The zero observable local fields passed up mean the binding never subscribes to
        // observable objects.
        super((Object) bindingComponent, root, 0);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }

    public static final int NO_ID = 0;

    /**
     * Inflates component_user_birthdate_register with the default binding component.
     */
    public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated views join root. The cast fails with
        // ClassCastException if the binding registered for this layout is not a TextInputBinding.
        return (TextInputBinding) inflateInternal(inflater, com.telsano.sydaro.R.layout.component_user_birthdate_register, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
