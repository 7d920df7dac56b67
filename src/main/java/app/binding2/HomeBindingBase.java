package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Base for the home layout: header, body and footer containers, labels, an animation view, a
 * button and a list. It observes no fields.
 */
public abstract class HomeBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final AppCompatImageView badgeView;

    public final AppCompatImageView avatarView;

    public final AppCompatImageView closeIcon;

    public final ConstraintLayout headerLayout;

    public final LottieAnimationView animationView;

    public final View topDivider;

    public final AppCompatTextView headerTitle;

    public final View bottomDivider;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView captionView;

    public final AppCompatTextView primaryLabel;

    public final View spacerView;

    public final AppCompatTextView secondaryLabel;

    public final RecyclerView listView;

    public final ConstraintLayout bodyLayout;

    public final MaterialButton actionButton;

    public final ConstraintLayout footerLayout;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public HomeBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root, AppCompatImageView avatar, AppCompatTextView headerTitle, View topDivider,
                           View bottomDivider, AppCompatTextView subtitle, AppCompatTextView caption, View spacer, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
                           LottieAnimationView animationView, AppCompatImageView closeIcon, MaterialButton actionButton, ConstraintLayout footerLayout, AppCompatImageView badge,
                           AppCompatTextView primaryLabel, AppCompatTextView secondaryLabel, RecyclerView listView) {
        // The 0 matches LOCAL_FIELD_COUNT; no field listeners are created.
        super((Object) bindingComponent, root, 0);
        // Assignments follow the constructor parameter order, which differs from field declaration
        // order; subclasses must pass views in parameter order.
        this.avatarView = avatar;
        this.headerTitle = headerTitle;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.subtitleView = subtitle;
        this.captionView = caption;
        this.spacerView = spacer;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.animationView = animationView;
        this.closeIcon = closeIcon;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        // badge is the sixteenth argument and is stored in badgeView; mixing it up with avatar
        // would go unnoticed since both are AppCompatImageView.
        this.badgeView = badge;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        // listView is the last argument; all seventeen fields are set once here and never change.
        this.listView = listView;
    }
}
