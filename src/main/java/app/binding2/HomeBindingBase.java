/*
 * Abstract binding for the radio detail layout that keeps seventeen view references as final
 * fields and can inflate that layout itself. The constructor assigns its view arguments to fields
 * by position, and the field names differ from the parameter names. inflate builds the layout
 * through ViewDataBinding with the default binding component. No observable field is registered.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Base for the radio detail layout (fragment_detail_radio), RadioDetailFragment's
 * FragmentDetailRadioBinding: header, station containers, labels, an animation view, the listen
 * button and the station grid. It observes no fields.
 */
public abstract class HomeBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final AppCompatImageView radioPlayImage;

    public final AppCompatImageView contentDetailBackButton;

    public final AppCompatImageView radioImage;

    public final ConstraintLayout pastLivesLayout;

    public final LottieAnimationView playingAnimation;

    public final View gradientBackgroundBottom;

    public final AppCompatTextView contentDetailHeader;

    public final View bottomDivider;

    public final AppCompatTextView liveLabel;

    public final AppCompatTextView liveRedDop;

    public final AppCompatTextView radioSeeMore;

    public final View loadingAnimation;

    public final AppCompatTextView radioTitle;

    public final RecyclerView relatedContentsLinear;

    public final ConstraintLayout bodyLayout;

    public final MaterialButton radioListenButton;

    public final ConstraintLayout radioPlayContainer;

    static {
        // Zero, matching the literal 0 that the constructor gives ViewDataBinding as the number of
        // observed fields; changing this constant alone would not make the binding observe
        // anything.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters are matched to fields by position, not by name. For example, avatar becomes
     * contentDetailBackButton, headerTitle becomes contentDetailHeader, closeIcon becomes
     * radioImage and footerLayout becomes radioPlayContainer. Five AppCompatTextView, three
     * ConstraintLayout and three View parameters share types, so a reordered call still compiles
     * and shifts views between fields.
     */
    public HomeBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root, AppCompatImageView avatar, AppCompatTextView headerTitle, View topDivider,
                           View bottomDivider, AppCompatTextView subtitle, AppCompatTextView caption, View spacer, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
                           LottieAnimationView animationView, AppCompatImageView closeIcon, MaterialButton actionButton, ConstraintLayout footerLayout, AppCompatImageView badge,
                           AppCompatTextView primaryLabel, AppCompatTextView secondaryLabel, RecyclerView listView) {
        super((Object) bindingComponent, root, 0);
        this.contentDetailBackButton = avatar;
        this.contentDetailHeader = headerTitle;
        this.gradientBackgroundBottom = topDivider;
        this.bottomDivider = bottomDivider;
        this.liveLabel = subtitle;
        this.liveRedDop = caption;
        this.loadingAnimation = spacer;
        this.pastLivesLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        // animationView, actionButton and listView are the only parameters of type
        // LottieAnimationView, MaterialButton and RecyclerView. So playingAnimation,
        // radioListenButton and relatedContentsLinear are the only fields that cannot receive a
        // wrong view of the same type.
        this.playingAnimation = animationView;
        this.radioImage = closeIcon;
        this.radioListenButton = actionButton;
        this.radioPlayContainer = footerLayout;
        // badge is the sixteenth argument and is stored in radioPlayImage; mixing it up with avatar
        // would go unnoticed since both are AppCompatImageView.
        this.radioPlayImage = badge;
        this.radioSeeMore = primaryLabel;
        this.radioTitle = secondaryLabel;
        this.relatedContentsLinear = listView;
    }

    /**
     * Inflates fragment_detail_radio with the default binding component.
     */
    public static HomeBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException if the binding the framework creates for
        // fragment_detail_radio is not a HomeBindingBase.
        return (HomeBindingBase) inflateInternal(inflater, com.telsano.sydaro.R.layout.fragment_detail_radio, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
