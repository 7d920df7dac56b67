package sharebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.telsano.sydaro.R;

import databinding.ShareBinding;

/**
 * The activity_share binding share/DataBinderMapperImpl builds: the layout declares no variables,
 * so it only holds its views, by the indexes the mapper reads them at.
 */
public final class ActivityShareBinding extends ShareBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.back_button, 1);
        viewsWithIds.put(R.id.title_text, 2);
        viewsWithIds.put(R.id.content_image_view, 3);
        viewsWithIds.put(R.id.share_header, 4);
        viewsWithIds.put(R.id.share_options_list, 5);
    }

    public long dirtyFlags;

    public ActivityShareBinding(DataBindingComponent component, View root, ImageButton backButton,
            ImageView contentImageView, TextView titleText, RecyclerView shareOptionsList) {
        super(component, root, backButton, contentImageView, titleText, shareOptionsList);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
