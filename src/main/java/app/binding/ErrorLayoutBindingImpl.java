package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telsano.sydaro.base.component.ErrorComponent;

public final class ErrorLayoutBindingImpl extends ErrorLayoutBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        // Child view ids are mapped to their slots in the binding's view array; slot 0 is left out
        // here.
        VIEW_INDEXES.put(R.id.errorComponent, 1);
        VIEW_INDEXES.put(R.id.noem, 2);
        VIEW_INDEXES.put(R.id.iconView, 3);
        VIEW_INDEXES.put(R.id.list, 4);
        VIEW_INDEXES.put(R.id.textView, 5);
    }

    public long dirtyFlags;

    public ErrorLayoutBindingImpl(
            DataBindingComponent dataBindingComponent,
            View view,
            ErrorComponent errorComponent,
            View emptyView,
            LottieAnimationView lottieAnimationView,
            RecyclerView recyclerView,
            TextView textView) {
        super(dataBindingComponent, view, errorComponent, emptyView, lottieAnimationView, recyclerView, textView);
    }

    @Override
    public final void executeBindings() {
        // Binding has no variables, so executing just clears the dirty flag under the lock.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty before asking for a rebind, so hasPendingBindings reports
            // true until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable is accepted and ignored, since the layout declares none.
        return true;
    }
}
