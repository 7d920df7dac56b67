/*
 * Concrete binding for the same layout, supplying the id-to-slot table that inflate uses and a
 * minimal rebind cycle. No variables or observable fields are bound, so the only state is
 * dirtyFlags. invalidateAll sets it and requests a rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telsano.sydaro.base.component.ErrorComponent;

import app.R;

public final class ErrorLayoutBindingImpl extends ErrorLayoutBinding {

    /**
     * Read by ErrorLayoutBinding.inflate; filled once by the static block when the class loads,
     * before any inflate can use it.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        // Child view ids are mapped to their slots in the binding's view array (the order of
        // fragment_tournament); slot 0, the root, is left out here.
        VIEW_INDEXES.put(R.id.title, 1);
        VIEW_INDEXES.put(R.id.matches_recycler_view, 2);
        VIEW_INDEXES.put(R.id.gradient_view, 3);
        VIEW_INDEXES.put(R.id.error_view, 4);
        VIEW_INDEXES.put(R.id.loading_animation, 5);
    }

    /**
     * 0 means nothing pending and 1 means a full rebind was requested; every read and write
     * happens under the instance lock.
     */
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

    /**
     * Only resets the pending flag, because no variable values exist that would have to be written
     * into the views.
     */
    @Override
    public final void executeBindings() {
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

    /**
     * The flag is set first so the requested pass sees pending work; requestRebind is called after
     * the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Nothing is registered for observation, so no field change ever marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id, ignores the value and reports it as handled.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
