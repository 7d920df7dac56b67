package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with an icon, a title and a list; it registers no observable fields. It is the
 * binding of fragment_avatar_chooser, which com.telsano.sydaro.login.AvatarChooserFragment reads as
 * FragmentAvatarChooserBinding (back button, header and the avatar grid).
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ImageView contentDetailBackButton;

    public final AppCompatTextView contentDetailHeader;

    public final RecyclerView avatarGrid;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RecyclerBindingBase(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, RecyclerView field, ImageView icon,
                               AppCompatTextView label) {
        // Zero local fields, matching LOCAL_FIELD_COUNT.
        super((Object) bindingComponent, root, 0);
        this.avatarGrid = field;
        this.contentDetailBackButton = icon;
        this.contentDetailHeader = label;
    }

    /**
     * Inflates fragment_avatar_chooser with the default binding component.
     */
    public static RecyclerBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RecyclerBindingBase) inflateInternal(inflater, com.telsano.sydaro.R.layout.fragment_avatar_chooser, root,
            attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
