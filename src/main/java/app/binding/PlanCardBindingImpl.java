/*
 * Binding for a single match row. Its table maps match_date, match_local, match_group, the teams
 * layout, two mirrored team blocks, vs_label, listen_button and loading_animation to slots 1 to
 * 13. The constructor passes its twelve views straight to PlanCardBinding. After that the object
 * only tracks whether a rebind is pending, through dirtyFlags, which invalidateAll sets and
 * executeBindings clears.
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

/**
 * Binding for layout item_match (tournament/component/ItemMatchComponent); it only caches views and
 * declares no variables.
 */
public final class PlanCardBindingImpl extends PlanCardBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        // Slot numbers follow the view order in the layout; changing one shifts which view each
        // constructor argument receives. Slot 11 held the tournament module's raw id of team2
        // (0x7D04000F), which the app's 0x7F R cannot hold.
        VIEW_INDEXES.put(R.id.match_date, 1);
        VIEW_INDEXES.put(R.id.match_local, 2);
        VIEW_INDEXES.put(R.id.match_group, 3);
        VIEW_INDEXES.put(R.id.match_teams_layout, 4);
        // Slots 5 to 7 and 9 to 11 mirror each other for the two teams, with vs_label at slot 8
        // between the two points views.
        VIEW_INDEXES.put(R.id.team1, 5);
        VIEW_INDEXES.put(R.id.team1_flag_image, 6);
        VIEW_INDEXES.put(R.id.team1_points, 7);
        VIEW_INDEXES.put(R.id.vs_label, 8);
        VIEW_INDEXES.put(R.id.team2_points, 9);
        VIEW_INDEXES.put(R.id.team2_flag_image, 10);
        VIEW_INDEXES.put(R.id.team2, 11);
        VIEW_INDEXES.put(R.id.listen_button, 12);
        // The same id name also appears in the tournament screen's table; ids only have to be
        // unique within one inflated layout.
        VIEW_INDEXES.put(R.id.loading_animation, 13);
    }

    /**
     * Read and written only inside synchronized blocks on this instance.
     */
    public long dirtyFlags;

    public PlanCardBindingImpl(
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
        // Argument order must match the base constructor's parameter order. The ten text and image
        // views share two types, so a swap is not caught when compiling.
        super(dataBindingComponent, view, materialButton, lottieAnimationView, appCompatTextView, appCompatTextView2,
                appCompatTextView3, appCompatTextView4, appCompatImageView, appCompatTextView5, appCompatTextView6,
                appCompatImageView2, appCompatTextView7, appCompatTextView8);
    }

    /**
     * Resets the flag to 0 and writes nothing to the views.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * True exactly from an invalidateAll call until the next executeBindings clears the flag.
     */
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
     * Sets the flag under the lock, then requests the rebind outside it, so the lock is not held
     * while the framework schedules work.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every field id, so changes to observed fields never mark this binding
     * dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Any variable id is accepted and its value discarded.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
