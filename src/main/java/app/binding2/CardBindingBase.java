package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a card layout with a container, icon, texts, action button and divider; it observes no
 * fields. It is the binding of fragment_confirm_email_result, which
 * com.telsano.sydaro.user.ConfirmEmailResultFragment reads as FragmentConfirmEmailResultBinding
 * (the views in the parameter order: icon, subtitle, title, confirm-later, result container,
 * continue button, loading animation).
 */
public abstract class CardBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ConstraintLayout confirmResult;

    public final ImageView confirmEmailResultIcon;

    public final AppCompatTextView confirmEmailResultSubtitle;

    public final AppCompatTextView confirmEmailResultTitle;

    public final TextView confirmLaterButton;

    public final MaterialButton continueButton;

    public final View loadingAnimation;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public CardBindingBase(DataBindingComponent dataBindingComponent, @NonNull View root, ImageView icon, AppCompatTextView title, AppCompatTextView subtitle, TextView detail,
                           ConstraintLayout containerLayout, MaterialButton actionButton, View dividerView) {
        // Zero local fields, so the base allocates no observable listeners.
        super((Object) dataBindingComponent, root, 0);
        // Fields are assigned from the constructor arguments by position, not in declaration
        // order.
        this.confirmEmailResultIcon = icon;
        this.confirmEmailResultSubtitle = title;
        this.confirmEmailResultTitle = subtitle;
        this.confirmLaterButton = detail;
        this.confirmResult = containerLayout;
        this.continueButton = actionButton;
        this.loadingAnimation = dividerView;
    }

    /**
     * Inflates fragment_confirm_email_result with the default binding component.
     */
    public static CardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (CardBindingBase) inflateInternal(inflater, com.telsano.sydaro.R.layout.fragment_confirm_email_result, root,
            attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
