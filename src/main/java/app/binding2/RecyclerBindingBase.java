package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with an icon, a title and a list; it registers no observable fields.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ImageView iconView;

    public final AppCompatTextView titleView;

    public final RecyclerView recyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RecyclerBindingBase(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, RecyclerView field, ImageView icon,
                               AppCompatTextView label) {
        // Zero local fields, matching LOCAL_FIELD_COUNT.
        super((Object) bindingComponent, root, 0);
        this.recyclerView = field;
        this.iconView = icon;
        this.titleView = label;
    }
}
