package app.binding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telsano.sydaro.R;

/**
 * Binding of fragment_filter, the search's sort-order screen (com.telsano.sydaro.search.FilterFragment
 * reads it as FragmentFilterBinding). It has no variables. Written after the base module's
 * DataBinderMapperImpl, which builds it with {@code new FragmentFilterBinding(component, view, ...)}
 * from the views at indices 1 to 6 of {@link #viewsWithIds}; the fields carry the names
 * FilterFragment uses, in the alphabetical order of that constructor call.
 */
public final class FragmentFilterBinding extends ViewDataBinding {

    /** View id to binding index: the root is 0. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.close_button, 1);
        viewsWithIds.put(R.id.filter_label, 2);
        viewsWithIds.put(R.id.order_buttons_layout, 3);
        viewsWithIds.put(R.id.most_popular_button, 4);
        viewsWithIds.put(R.id.most_recent_button, 5);
        viewsWithIds.put(R.id.alfabetical_button, 6);
    }

    @NonNull
    public final MaterialButton alfabeticalButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatTextView filterLabel;

    @NonNull
    public final MaterialButton mostPopularButton;

    @NonNull
    public final MaterialButton mostRecentButton;

    @NonNull
    public final ConstraintLayout orderButtonsLayout;

    public long dirtyFlags;

    public FragmentFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            MaterialButton alfabeticalButton, AppCompatImageView closeButton, AppCompatTextView filterLabel,
            MaterialButton mostPopularButton, MaterialButton mostRecentButton, ConstraintLayout orderButtonsLayout) {
        super((Object) bindingComponent, root, 0);
        this.alfabeticalButton = alfabeticalButton;
        this.closeButton = closeButton;
        this.filterLabel = filterLabel;
        this.mostPopularButton = mostPopularButton;
        this.mostRecentButton = mostRecentButton;
        this.orderButtonsLayout = orderButtonsLayout;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

    /** Binds an already inflated fragment_filter root. */
    public static FragmentFilterBinding bind(@NonNull View view) {
        return (FragmentFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_filter);
    }
}
