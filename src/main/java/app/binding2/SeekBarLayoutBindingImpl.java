/*
 * Concrete binding over a layout built from image views, text views, a SeekBar, plain views and a
 * ConstraintLayout. It binds no variables and changes no view when it rebinds. invalidateAll,
 * hasPendingBindings and executeBindings share the mDirtyFlags field, which is set to 0x1 to
 * request a rebind and returned to 0 when the rebind runs.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SeekBarLayoutBindingImpl extends SeekBarLayoutBinding  {

    /**
     * Fifteen keys, each mapped to a slot index from 1 to 15. SparseIntArray keeps a single value
     * per key, so adding a key again overwrites the earlier index.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131361991, 1);
        viewIds.put(2131361947, 2);
        viewIds.put(2131362218, 3);
        viewIds.put(2131362220, 4);
        viewIds.put(2131362490, 5);
        viewIds.put(2131362491, 6);
        viewIds.put(2131362159, 7);
        viewIds.put(2131362139, 8);
        viewIds.put(2131362161, 9);
        viewIds.put(2131361958, 10);
        viewIds.put(2131361966, 11);
        viewIds.put(2131361967, 12);
        viewIds.put(2131361965, 13);
        viewIds.put(2131361962, 14);
        viewIds.put(2131361963, 15);
    }

    public SeekBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView1,
            AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4,
            AppCompatImageView imageView5, AppCompatTextView textView1, AppCompatTextView textView2,
            SeekBar seekBar, View view1, View view2, ConstraintLayout layout, AppCompatTextView textView3,
            AppCompatTextView textView4) {
        // The thirteen views reach SeekBarLayoutBinding by position only. With five
        // AppCompatImageView, four AppCompatTextView and two View parameters, a reordered call
        // compiles yet binds the wrong view.
        super(bindingComponent, root, imageView1, imageView2, imageView3, imageView4, imageView5, textView1,
            textView2, seekBar, view1, view2, layout, textView3, textView4);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is written under the instance lock, the same lock executeBindings uses
                // to clear it. requestRebind runs only after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // The field starts at 0, so a newly built binding reports no pending work until
                // invalidateAll is called.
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
