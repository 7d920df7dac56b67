package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a card layout with a container, icon, texts, action button and divider; it observes no
 * fields.
 */
public abstract class CardBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ConstraintLayout containerLayout;

    public final ImageView iconView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final TextView detailView;

    public final MaterialButton actionButton;

    public final View dividerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public CardBindingBase(DataBindingComponent dataBindingComponent, @NonNull View root, ImageView icon, AppCompatTextView title, AppCompatTextView subtitle, TextView detail,
                           ConstraintLayout containerLayout, MaterialButton actionButton, View dividerView) {
        // Zero local fields, so the base allocates no observable listeners.
        super((Object) dataBindingComponent, root, 0);
        // Fields are assigned from the constructor arguments by position, not in declaration
        // order.
        this.iconView = icon;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.detailView = detail;
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
    }
}
