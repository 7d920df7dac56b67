/*
 * Abstract binding that adds a label text view to the usual TextInputEditText and TextInputLayout
 * pair, and inflates the layout named in inflate through the data binding library using the
 * default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputWithLabelBinding extends ViewDataBinding {
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final AppCompatTextView labelView;

    public TextInputWithLabelBinding(DataBindingComponent bindingComponent, View root,
        TextInputEditText inputEditText, TextInputLayout inputLayout, AppCompatTextView labelView) {
        // Zero observable local fields are registered, so these views are bound once and no
        // observable change reaches the binding.
        super((Object) bindingComponent, root, 0);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        // The three views are stored in parameter order, and each field is final, so a binding
        // keeps the same views for its whole life.
        this.labelView = labelView;
    }

    public static final int NO_ID = 0;

    /**
     * Inflates component_user_email_register with the default binding component.
     */
    public static TextInputWithLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated views to root. The cast throws ClassCastException if
        // the binding registered for this layout is not a TextInputWithLabelBinding.
        return (TextInputWithLabelBinding) inflateInternal(inflater, com.telsano.sydaro.R.layout.component_user_email_register, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
