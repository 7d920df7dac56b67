package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingAccess;

import app.R;

/**
 * Binding of layout item_round (tournament/holder/RoundViewHolder, which names it ItemRoundBinding):
 * one title text view.
 */
public abstract class TextLayoutBinding extends ViewDataBinding {

    public static final int NO_VALUE = 0;
    public final TextView roundTitle;

    public TextLayoutBinding(
            DataBindingComponent dataBindingComponent,
            View view,
            TextView textView) {
        // Zero observable local fields are registered.
        super((Object) dataBindingComponent, view, NO_VALUE);
        this.roundTitle = textView;
    }

    /** Inflates item_round and binds its title by the index TextLayoutBindingImpl gives it. */
    public static TextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_round, parent, false);
        if (attachToParent) parent.addView(root);
        Object[] views = ViewDataBindingAccess.mapBindings(null, root, 2, null, TextLayoutBindingImpl.VIEW_INDEXES);
        return new TextLayoutBindingImpl(null, root, (TextView) views[1]);
    }
}
