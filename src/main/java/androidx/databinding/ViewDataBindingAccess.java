package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The two protected ViewDataBinding members the app's module mappers (com.telsano.sydaro and its
 * feature modules' DataBinderMapperImpl) call from outside the binding classes: in the shipped app
 * the shrinker made them public and built the bindings inside the mappers. From this package they
 * are reachable, so the mappers call them through here.
 */
public final class ViewDataBindingAccess {
    private ViewDataBindingAccess() {
    }

    /** ViewDataBinding.mapBindings: the views of one inflated layout, by binding index. */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    /** ViewDataBinding.setRootTag: ties the binding to its root view (DataBindingUtil.getBinding). */
    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }
}
