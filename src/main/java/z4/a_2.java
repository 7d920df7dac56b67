/*
 * Builds one y4.a_2 instance, links it both ways with a new b_2 and to h_2.a, keeps it in l and
 * places it first in the inherited list a. f then passes a copy of an input list, with null
 * elements removed, to l.a with true.
 */
package z4;

import java.util.ArrayList;

import x4.d_2;
import x4.h_2;
import x4.i_2;

import y4.b_2;

public final class a_2 extends d_2 {
    public final y4.a_2 l;

    public a_2() {
        h_2 interceptor = h_2.a;
        y4.a_2 itemAdapter = new y4.a_2();
        itemAdapter.b = -1;
        itemAdapter.c_3 = new ArrayList<>();
        itemAdapter.e = true;
        b_2 itemFilter = new b_2();
        itemFilter.c_3 = itemAdapter;
        itemAdapter.f_2 = itemFilter;
        itemAdapter.d = interceptor;
        this.l = itemAdapter;
        ArrayList adapters = a;
        int i = 0;
        adapters.add(0, this.l);
        // Inserting at index 0 shifts any existing entries, so each entry's b is reset to its new
        // position and its a to this object.
        for (; i < adapters.size(); i++) {
            y4.a_2 adapter = (y4.a_2) adapters.get(i);
            adapter.a = this;
            adapter.b = i;
        }
        a();
        a();
    }

    public final void f(ArrayList list) {
        this.l.getClass();
        ArrayList filtered = new ArrayList(list.size());

        // Cast every element to an item and skip nulls
        for (Object item : list) {
            this.l.d.getClass();
            // An element that is not an i_2 makes this cast throw ClassCastException; only null
            // elements are skipped.
            i_2 converted = (i_2) item;
            if (converted == null) {
                continue;
            }

            filtered.add(converted);
        }

        this.l.a(filtered, true);
    }
}
