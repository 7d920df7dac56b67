/*
 * Holds direct references to the five child views of one inflated layout, so callers reach them
 * without looking each one up by id. The static inflate builds the view tree and attaches it if
 * asked. It then resolves every child by id through ErrorLayoutBindingImpl's index table and
 * passes them to that subclass's constructor, which hands them back here to fill the final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingAccess;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telsano.sydaro.base.component.ErrorComponent;

import app.R;

/**
 * Binding of layout fragment_tournament (tournament/TournamentFragment, which names it
 * FragmentTournamentBinding): its error component, gradient view, loading animation, match list and
 * title.
 */
public abstract class ErrorLayoutBinding extends ViewDataBinding {

    /**
     * Passed to the superclass as the count of locally observed fields; zero means this binding
     * watches no observable values.
     */
    public static final int NO_VALUE = 0;
    public final ErrorComponent errorView;
    public final View gradientView;
    public final LottieAnimationView loadingAnimation;
    public final RecyclerView matchesRecyclerView;
    public final TextView title;

    public ErrorLayoutBinding(
            DataBindingComponent dataBindingComponent,
            View view,
            ErrorComponent errorComponent,
            View emptyView,
            LottieAnimationView lottieAnimationView,
            RecyclerView recyclerView,
            TextView textView) {
        // The cast to Object selects the superclass constructor that takes an untyped binding
        // component.
        super((Object) dataBindingComponent, view, NO_VALUE);
        this.errorView = errorComponent;
        this.gradientView = emptyView;
        this.loadingAnimation = lottieAnimationView;
        this.matchesRecyclerView = recyclerView;
        this.title = textView;
    }

    /** Inflates fragment_tournament and binds its views by the indexes ErrorLayoutBindingImpl gives them. */
    public static ErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given so the root gets layout params generated from it, but attachment is
        // left to the next line.
        View root = inflater.inflate(R.layout.fragment_tournament, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        // Six slots: slot 0 is the root and slots 1 to 5 take the children at the positions
        // VIEW_INDEXES assigns; an id absent from the layout leaves its slot null.
        Object[] views = ViewDataBindingAccess.mapBindings(null, root, 6, null, ErrorLayoutBindingImpl.VIEW_INDEXES);
        // Each cast follows the slot table, for example slot 4 is error_view and slot 1 is title.
        // A change in VIEW_INDEXES must be matched here, or a ClassCastException or a wrong view
        // results.
        return new ErrorLayoutBindingImpl(null, root, (ErrorComponent) views[4], (View) views[3],
                (LottieAnimationView) views[5], (RecyclerView) views[2], (TextView) views[1]);
    }
}
