/*
 * Concrete binding that adds a dirty flag and a table of seven view ids to CardBindingBase; it
 * binds no data. invalidateAll sets the flag to 1 under the binding's lock and schedules a rebind.
 * executeBindings resets the flag to 0 without changing any view, and hasPendingBindings reports
 * whether it is non-zero. The constructor tags the root so the binding can be found from that
 * view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.R;

public final class CardBinding extends CardBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Indexes 1 to 7; loading_animation is also mapped in other bindings, but each class keeps
        // its own table.
        viewIds.put(R.id.loading_animation, 1);
        viewIds.put(R.id.confirm_result, 2);
        viewIds.put(R.id.confirm_email_result_icon, 3);
        viewIds.put(R.id.confirm_email_result_title, 4);
        viewIds.put(R.id.confirm_email_result_subtitle, 5);
        viewIds.put(R.id.continue_button, 6);
        viewIds.put(R.id.confirm_later_button, 7);
    }

    public long dirtyFlags;

    /**
     * The arguments go to the base in this order, and the base stores them by position, not by
     * name. So label becomes confirmEmailResultSubtitle, value becomes confirmEmailResultTitle,
     * desc becomes confirmLaterButton and cardField becomes loadingAnimation.
     */
    public CardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ImageView imageView, AppCompatTextView label, AppCompatTextView value, TextView desc,
                       ConstraintLayout constraintLayout, MaterialButton materialButton, View cardField) {
        super(bindingComponent, root, imageView, label, value, desc, constraintLayout, materialButton, cardField);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variable; returns true for any id and value, including null.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
