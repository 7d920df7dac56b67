/*
 * Second concrete binding over the same base type as PlanCardBindingImpl, with its own table of
 * fifteen id-to-slot entries covering card containers, a button, a loader, detail, side text and
 * status views. The twelve views it receives are handed unchanged to the PlanCardBinding
 * constructor. Beyond that it keeps no variables: its rebind cycle only sets and clears dirtyFlags
 * under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.R;

public final class PlanCardAltBindingImpl extends PlanCardBinding {

    /**
     * Each id maps to a fixed position in the array that mapBindings fills, with slot 0 left for
     * the root; the positions must stay distinct, or two views would compete for one slot.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.containerCard, 1);
        // This entry and the one for slot 13 use numeric ids instead of R constants. They fill
        // their slot only if a view in the inflated layout carries exactly that id; otherwise the
        // slot stays empty.
        VIEW_INDEXES.put(2097414147, 2);
        VIEW_INDEXES.put(R.id.contentCard, 3);
        VIEW_INDEXES.put(R.id.container, 4);
        VIEW_INDEXES.put(R.id.buttonTextView, 5);
        VIEW_INDEXES.put(R.id.loadView, 6);
        VIEW_INDEXES.put(R.id.containerView, 7);
        VIEW_INDEXES.put(R.id.detailFooter, 8);
        VIEW_INDEXES.put(R.id.detailView, 9);
        VIEW_INDEXES.put(R.id.sideText2, 10);
        VIEW_INDEXES.put(R.id.sideText, 11);
        VIEW_INDEXES.put(R.id.statusView, 12);
        VIEW_INDEXES.put(2097414159, 13);
        VIEW_INDEXES.put(R.id.messageTextView, 14);
        VIEW_INDEXES.put(R.id.textView, 15);
    }

    /**
     * 0 means no rebind is pending and 1 means invalidateAll requested one; every access is under
     * the instance lock.
     */
    public long dirtyFlags;

    public PlanCardAltBindingImpl(
            DataBindingComponent dataBindingComponent,
            View view,
            MaterialButton materialButton,
            LottieAnimationView lottieAnimationView,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3,
            AppCompatTextView appCompatTextView4,
            AppCompatImageView appCompatImageView,
            AppCompatTextView appCompatTextView5,
            AppCompatTextView appCompatTextView6,
            AppCompatImageView appCompatImageView2,
            AppCompatTextView appCompatTextView7,
            AppCompatTextView appCompatTextView8) {
        // The views go to the base constructor in the order they arrived. Several share a type, so
        // swapping two arguments still compiles but binds the wrong view.
        super(dataBindingComponent, view, materialButton, lottieAnimationView, appCompatTextView, appCompatTextView2,
                appCompatTextView3, appCompatTextView4, appCompatImageView, appCompatTextView5, appCompatTextView6,
                appCompatImageView2, appCompatTextView7, appCompatTextView8);
    }

    /**
     * Clears the pending flag only; there are no bound values to push into the views.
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
     * Marks the binding dirty, then asks the framework to schedule executeBindings; the lock is
     * not held during that request.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Always false, since no observable field is registered.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as handled while storing none of the values.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
