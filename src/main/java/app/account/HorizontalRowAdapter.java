/*
 * Supplies a horizontally scrolling row whose title, layout type and item delegate come from the
 * ChannelRow at each position of the inherited items list. Each position gets its own
 * RowAdapterDelegate, built from that row's layout type and a RowLambda bound to this adapter and
 * the position.
 */
package app.account;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelRow;
import app.channel.ChannelRowDelegate;

import app.ui.user.RowLambda;

import app.delegate.AdapterDelegate;

import app.layout.LayoutType;

import app.row.RowAdapterDelegate;

import java.util.List;

public final class HorizontalRowAdapter extends ChannelRowDelegate {
    public HorizontalRowAdapter(Fragment fragment, List list) {
        super(fragment, list);
    }

    @Override
    public final String getRowTitle(int position) {
        // Every element of items must be a ChannelRow, or this cast and the two below throw
        // ClassCastException.
        return ((ChannelRow) items.get(position)).title;
    }

    @Override
    public final LayoutType getLayoutType(int position) {
        return ((ChannelRow) items.get(position)).layoutType;
    }

    @Override
    public final AdapterDelegate createDelegate(int position) {
        LayoutType layoutType = ((ChannelRow) items.get(position)).layoutType;
        RowLambda rowLambda = new RowLambda(this, position, 1);
        Fragment fragment = this.fragment;
        return new RowAdapterDelegate(fragment, layoutType, rowLambda);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal,
        // non-reversed order.
        return new LinearLayoutManager(fragment.getContext(), 0, false);
    }

    @Override
    public final String getEmptyMessage() {
        return "";
    }

    @Override
    public final Float getSpacing() {
        TypedValue typedValue = new TypedValue();
        // References are resolved (true) and the result is read as a float, so the resource must
        // hold a float value.
        fragment.getResources().getValue(2131165337, typedValue, true);
        return Float.valueOf(typedValue.getFloat());
    }

    @Override
    public final Integer getBackgroundColor() {
        Context context = fragment.getContext();
        // Null is returned when the fragment has no context, such as before attach or after
        // detach.
        if (context != null) {
            return Integer.valueOf(ContextCompat.getColor(context, android.R.color.white));
        }
        return null;
    }
}
