/*
 * Concrete binding on SettingsFormBindingBase that binds no data and observes no fields. It holds
 * an id-to-slot table and one dirty flag. invalidateAll sets the flag under the binding's lock and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it. The constructor
 * forwards ten views to the base in order, unchanged, and tags the root.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.R;

public final class SettingsFormBinding extends SettingsFormBindingBase {

    /**
     * Eighteen entries on slots 2 through 19, with slot 1 not assigned here. SparseIntArray.get
     * returns 0 for an id that is not in the table.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIds.put(R.id.loading_animation, 2);
        viewIds.put(R.id.fieldBackground, 3);
        viewIds.put(R.id.content_detail_back_button, 4);
        viewIds.put(R.id.content_detail_header, 5);
        viewIds.put(R.id.settingsField, 6);
        viewIds.put(R.id.emailField, 7);
        viewIds.put(R.id.emailValue, 8);
        viewIds.put(R.id.emailInfo, 9);
        viewIds.put(R.id.name_edittextview, 10);
        viewIds.put(R.id.emailLabel, 11);
        viewIds.put(R.id.birthdayField, 12);
        viewIds.put(R.id.email_edittextview, 13);
        viewIds.put(R.id.contact_category_spinner, 14);
        viewIds.put(R.id.contact_devices_spinner, 15);
        viewIds.put(R.id.passwordFieldLayout, 16);
        viewIds.put(R.id.passwordAction, 17);
        viewIds.put(R.id.contact_body, 18);
        viewIds.put(R.id.contact_button, 19);
    }

    /**
     * The base receives the views in exactly this order. The two Spinner parameters could trade
     * places and still compile, and so could the two TextInputEditText parameters.
     */
    public SettingsFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, AppCompatEditText emailValue, MaterialButton submitButton, Spinner deleteButton,
                               Spinner emailLabel, AppCompatImageView fieldBackgroundImageView, AppCompatTextView label, TextInputEditText inputFieldValue, View inputLabel,
                               TextInputEditText avatarValue, ConstraintLayout view) {
        super(bindingComponent, root, emailValue, submitButton, deleteButton, emailLabel, fieldBackgroundImageView, label, inputFieldValue, inputLabel, avatarValue, view);
        // setRootTag attaches this binding to root, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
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
            // Any non-zero value means a rebind is pending; 1 is the only value this class writes,
            // and executeBindings resets it to 0.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @androidx.annotation.Nullable Object object, int fieldId) {
        return false;
    }

}
