/*
 * Concrete binding over a screen made of Switch widgets, ConstraintLayouts, text views and plain
 * views. It holds no variables and pushes no values into these views during a rebind. Its only
 * runtime state is mDirtyFlags: invalidateAll marks it with 0x1 and asks for a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings resets it to 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class PlayerScreenBindingImpl extends SettingsBinding  {

    /**
     * Static table of 44 integer keys, each paired with a slot index; the indexes run from 1 to 44
     * in insertion order. It is filled once in the static initializer. SparseIntArray stores one
     * value per key, so a duplicate key would silently replace the earlier index.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362404, 1);
        viewIds.put(2131362415, 2);
        viewIds.put(2131362403, 3);
        viewIds.put(2131362407, 4);
        viewIds.put(2131362428, 5);
        viewIds.put(2131362405, 6);
        viewIds.put(2131362430, 7);
        viewIds.put(2131362429, 8);
        viewIds.put(2131362408, 9);
        viewIds.put(2131362414, 10);
        viewIds.put(2131362413, 11);
        viewIds.put(2131362425, 12);
        viewIds.put(2131362424, 13);
        viewIds.put(2131362401, 14);
        viewIds.put(2131362400, 15);
        viewIds.put(2131362421, 16);
        viewIds.put(2131362420, 17);
        viewIds.put(2131362419, 18);
        viewIds.put(2131362418, 19);
        viewIds.put(2131362412, 20);
        viewIds.put(2131362411, 21);
        viewIds.put(2131362409, 22);
        viewIds.put(2131362423, 23);
        viewIds.put(2131362422, 24);
        viewIds.put(2131362410, 25);
        viewIds.put(2131362024, 26);
        viewIds.put(2131362027, 27);
        viewIds.put(2131362022, 28);
        viewIds.put(2131362026, 29);
        viewIds.put(2131362501, 30);
        viewIds.put(2131362503, 31);
        viewIds.put(2131362500, 32);
        viewIds.put(2131362502, 33);
        viewIds.put(2131362671, 34);
        viewIds.put(2131362673, 35);
        viewIds.put(2131362670, 36);
        viewIds.put(2131362672, 37);
        viewIds.put(2131362497, 38);
        viewIds.put(2131362499, 39);
        viewIds.put(2131362496, 40);
        viewIds.put(2131362498, 41);
        viewIds.put(2131362303, 42);
        viewIds.put(2131362302, 43);
        viewIds.put(2131362730, 44);
    }

    public PlayerScreenBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout layout1,
            View view1, AppCompatTextView textView1, Switch switch1, Switch switch2, View view2, View view3,
            View view4, View view5, Switch switch3, Switch switch4, Switch switch5, Switch switch6, Switch switch7,
            Switch switch8, ConstraintLayout layout2, Switch switch9, ConstraintLayout layout3, View view6,
            ConstraintLayout layout4, View view7, ConstraintLayout layout5, View view8, AppCompatTextView textView2) {
        // Twenty-four views are forwarded to SettingsBinding strictly by position. Many share a
        // type: nine Switch, eight View, five ConstraintLayout and two AppCompatTextView.
        // Reordering the arguments still compiles but hands the wrong view to a field, so keep
        // this order identical to the superclass constructor.
        super(bindingComponent, root, layout1, view1, textView1, switch1, switch2, view2, view3, view4, view5,
            switch3, switch4, switch5, switch6, switch7, switch8, layout2, switch9, layout3, view6, layout4, view7,
            layout5, view8, textView2);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR discards whatever bits were set before. Under the
                // lock, it cannot interleave with executeBindings reading and clearing the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at 0, so a newly constructed binding reports no pending work until
            // invalidateAll is called.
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
        // No observable field is tracked here, so every change notification is ignored and causes
        // no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind: hasPendingBindings returns false afterwards
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
