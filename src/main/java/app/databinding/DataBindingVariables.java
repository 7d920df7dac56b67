/*
 * Static table from binding variable ids 0 to 3 to their names, filled once when the class loads.
 */
package app.databinding;

import android.util.SparseArray;

public abstract class DataBindingVariables {
    public static final SparseArray variableNames = new SparseArray(4);
    static {
        variableNames.put(0, "_all");
        variableNames.put(1, "channel");
        variableNames.put(2, "component");
        variableNames.put(3, "viewModel");
    }
}
