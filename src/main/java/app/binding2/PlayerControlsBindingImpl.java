/*
 * Concrete binding for the player-control views that adds no variables and writes nothing to its
 * views during a rebind. It keeps a static key-to-index table and a dirty flag. invalidateAll sets
 * the flag and requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.media3.ui.LegacyPlayerControlView;

import com.airbnb.lottie.LottieAnimationView;

public final class PlayerControlsBindingImpl extends PlayerControlsBinding  {

    /**
     * Five keys mapped to slot indexes 1 to 5. SparseIntArray keeps one value per key, so a
     * repeated key would overwrite its earlier index.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362294, 1);
        viewIds.put(2131361991, 2);
        viewIds.put(2131362469, 3);
        viewIds.put(2131362491, 4);
        viewIds.put(2131361957, 5);
    }

    public PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root,
            LegacyPlayerControlView playerControl, AppCompatImageView thumbnail, View container,
            ConstraintLayout controlsLayout, LottieAnimationView animationView, AppCompatTextView titleView) {
        // The views pass straight to PlayerControlsBinding, which assigns them to its public
        // fields in this same order.
        super(bindingComponent, root, playerControl, thumbnail, container, controlsLayout, animationView,
            titleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        // PlayerControlsBinding registers zero observable local fields, so this callback has
        // nothing to handle and never requests a rebind.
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
