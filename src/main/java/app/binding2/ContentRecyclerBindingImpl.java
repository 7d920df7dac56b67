/*
 * Concrete binding over a fixed set of already located views, among them a MaterialButton and a
 * ContentRecyclerView, that holds no variables and writes no values into its views. Its only
 * runtime state is mDirtyFlags. invalidateAll marks the flag and asks for a rebind,
 * hasPendingBindings reports whether it is marked, and executeBindings clears it, so a finished
 * rebind leaves nothing pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.lormefen.contentrecyclerview.view.ContentRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class ContentRecyclerBindingImpl extends ContentListBinding  {

    /**
     * Static table of twenty integer keys, each paired with a slot index from 1 to 20 and filled
     * once when the class loads. SparseIntArray keeps one value per key, so putting the same key
     * twice would keep only the later index.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362294, 1);
        viewIds.put(2131362387, 2);
        viewIds.put(2131362285, 3);
        viewIds.put(2131362504, 4);
        viewIds.put(2131362230, 5);
        viewIds.put(2131362003, 6);
        viewIds.put(2131362728, 7);
        viewIds.put(2131362248, 8);
        viewIds.put(2131362232, 9);
        viewIds.put(2131362729, 10);
        viewIds.put(2131362103, 11);
        viewIds.put(2131362099, 12);
        viewIds.put(2131361976, 13);
        viewIds.put(2131362065, 14);
        viewIds.put(2131362641, 15);
        viewIds.put(2131362191, 16);
        viewIds.put(2131362190, 17);
        viewIds.put(2131362192, 18);
        viewIds.put(2131362014, 19);
        viewIds.put(2131361905, 20);
    }

    public ContentRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, MaterialButton button,
            AppCompatTextView textView1, AppCompatImageView imageView1, AppCompatTextView textView2,
            AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView textView5,
            ContentRecyclerView recyclerView, AppCompatImageView imageView2, TextView textView6, View view,
            AppCompatTextView textView7, AppCompatImageView imageView3, AppCompatTextView textView8) {
        // The views reach ContentListBinding by position alone. Several parameters share a type,
        // so swapping two of them still compiles but hands the wrong view to a field; keep this
        // order the same as the superclass constructor.
        super(bindingComponent, root, button, textView1, imageView1, textView2, textView3, textView4, textView5,
            recyclerView, imageView2, textView6, view, textView7, imageView3, textView8);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits. Doing it under the lock keeps this
                // write from interleaving with the read and clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings. The field starts
            // at 0, so a new instance reports nothing pending.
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
        // Returns false for every field change, so no change marks the binding dirty or starts a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind: no view is updated, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
