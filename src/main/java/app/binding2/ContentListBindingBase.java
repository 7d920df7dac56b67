package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormefen.contentrecyclerview.view.ContentRecyclerView;

/**
 * Base for a layout holding a single ContentRecyclerView; it observes no fields.
 */
public abstract class ContentListBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ContentRecyclerView contentList;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ContentListBindingBase(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root,
                                  ContentRecyclerView contentList) {
        // Zero local fields, matching LOCAL_FIELD_COUNT.
        super((Object) bindingComponent, root, 0);
        this.contentList = contentList;
    }
}
