/*
 * Revalidates a text field on every edit. After each change the text goes to the validator
 * function, and the string it returns becomes the TextInputLayout's error. The other two
 * TextWatcher callbacks do nothing.
 */
package app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorTextWatcher implements TextWatcher {

    public final Function1 validator;
    public final TextInputLayout inputLayout;

    public final LoginFragment fragment;

    public ErrorTextWatcher(LoginFragment loginFragment, TextInputLayout textInputLayout, Function1 function1) {
        this.fragment = loginFragment;
        this.inputLayout = textInputLayout;
        this.validator = function1;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into the text "null" rather than failing, and a
        // null from the validator clears the shown error.
        String errorMessage = (String) this.validator.invoke(String.valueOf(editable));
        this.fragment.getClass();
        this.inputLayout.setError(errorMessage);
        this.inputLayout.setErrorEnabled(true);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
