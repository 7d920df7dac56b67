/*
 * Concrete binding for a single MediaRouteButton that holds no variables and updates no views
 * during a rebind. mDirtyFlags alone records whether a rebind is pending: invalidateAll sets it to
 * 0x1, and executeBindings clears it.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.mediarouter.app.MediaRouteButton;

import com.telsano.sydaro.databinding.ViewMediaRouteButtonBinding;

public final class MediaRouteBindingImpl extends ViewMediaRouteButtonBinding  {

    public MediaRouteBindingImpl(DataBindingComponent bindingComponent, View root, MediaRouteButton routeButton) {
        super(bindingComponent, root, 0, routeButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The lock guards the flag because executeBindings reads and clears it under the
                // same monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero only between invalidateAll and the next executeBindings, because the field
            // starts at 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
