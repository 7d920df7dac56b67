package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormefen.contentrecyclerview.view.ContentRecyclerView;

/**
 * Base for a layout holding a single ContentRecyclerView; it observes no fields. It is the binding
 * of fragment_detail_search, which com.telsano.sydaro.search.pages.SearchDetailFragment reads as
 * FragmentDetailSearchBinding (the list under the name that fragment uses).
 */
public abstract class ContentListBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ContentRecyclerView searchRecyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ContentListBindingBase(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root,
                                  ContentRecyclerView searchRecyclerView) {
        // Zero local fields, matching LOCAL_FIELD_COUNT.
        super((Object) bindingComponent, root, 0);
        this.searchRecyclerView = searchRecyclerView;
    }

    /**
     * Inflates fragment_detail_search with the default binding component.
     */
    public static ContentListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ContentListBindingBase) inflateInternal(inflater, com.telsano.sydaro.R.layout.fragment_detail_search, root,
            attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
