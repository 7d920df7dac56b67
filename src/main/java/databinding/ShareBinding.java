package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout activity_share (share/ShareActivity): the views the activity sets up. Its
 * implementation is sharebinding.ActivityShareBinding, built by share/DataBinderMapperImpl.
 */
public abstract class ShareBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final ImageView contentImageView;
    public final TextView titleText;
    public final RecyclerView shareOptionsList;

    protected ShareBinding(DataBindingComponent component, View root, ImageButton backButton,
            ImageView contentImageView, TextView titleText, RecyclerView shareOptionsList) {
        super((Object) component, root, 0);
        this.backButton = backButton;
        this.contentImageView = contentImageView;
        this.titleText = titleText;
        this.shareOptionsList = shareOptionsList;
    }
}
