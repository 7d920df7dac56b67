/*
 * Concrete binding on FormBindingBase that binds no data and observes no fields. It maps nineteen
 * view ids to slot indexes, passes the twelve views it is given straight to the base, and keeps
 * one dirty flag. invalidateAll sets the flag to 1 and schedules a rebind, executeBindings clears
 * it to 0, and hasPendingBindings reports whether it is non-zero. Every access to the flag holds
 * the binding's own lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.R;

public final class FormBinding extends FormBindingBase {

    /**
     * Slots run from 1 to 19 with no gaps, one per id; for example, formInputField is slot 7 and
     * formAddonLabel is slot 19.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIds.put(R.id.formField, 1);
        viewIds.put(R.id.fieldBackground, 2);
        viewIds.put(R.id.fieldIcon, 3);
        viewIds.put(R.id.fieldLabel, 4);
        viewIds.put(R.id.formInputOutlayLayout, 5);
        viewIds.put(R.id.formInputLayout, 6);
        viewIds.put(R.id.formInputField, 7);
        viewIds.put(R.id.formRatingIcon, 8);
        viewIds.put(R.id.formInputInner, 9);
        viewIds.put(R.id._dashLeft, 10);
        viewIds.put(R.id.formInputLabel, 11);
        viewIds.put(R.id.formInputHeader, 12);
        viewIds.put(R.id.formRatingSum, 13);
        viewIds.put(R.id._dashRight, 14);
        viewIds.put(R.id.horizontalLineTop, 15);
        viewIds.put(R.id.formRatingLabel, 16);
        viewIds.put(R.id.formInputInfoSubmit, 17);
        viewIds.put(R.id.formInputAddon, 18);
        viewIds.put(R.id.formAddonLabel, 19);
    }

    /**
     * The views reach the base in the order given, so the caller must pass them in the positions
     * the base expects. The three TextInputEditText and four ImageView parameters can be swapped
     * with each other and still compile.
     */
    public FormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ImageView fieldBackgroundImageView, AppCompatTextView label, AppCompatTextView inputLabel, View edgeView,
                       ImageView starIcon, TextInputEditText inputFieldValue, ImageView calendarIcon, TextInputEditText emailValue, MaterialButton inputFieldSubmit, ImageView passwordIcon,
                       TextInputEditText passwordValue) {
        super(bindingComponent, root, fieldBackgroundImageView, label, inputLabel, edgeView, starIcon, inputFieldValue, calendarIcon, emailValue, inputFieldSubmit, passwordIcon, passwordValue);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Stores nothing and reports every variable as handled.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @androidx.annotation.Nullable Object object, int fieldId) {
        return false;
    }
}
