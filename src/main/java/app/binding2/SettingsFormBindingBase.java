package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Written for the build (the first commit names it as SettingsFormBinding's base but lacks it):
 * the binding of fragment_contact, which com.telsano.sydaro.user.help.ContactFragment reads as
 * FragmentContactBinding. The fields are the views SettingsFormBinding passes up, in its parameter
 * order, under the names the contact screen uses; it observes no fields.
 */
public abstract class SettingsFormBindingBase extends ViewDataBinding {

    public final AppCompatEditText contactBody;

    public final MaterialButton contactButton;

    public final Spinner contactCategorySpinner;

    public final Spinner contactDevicesSpinner;

    public final AppCompatImageView contentDetailBackButton;

    public final AppCompatTextView contentDetailHeader;

    public final TextInputEditText emailEdittextview;

    public final View loadingAnimation;

    public final TextInputEditText nameEdittextview;

    public final ConstraintLayout rootLayout;

    public SettingsFormBindingBase(DataBindingComponent bindingComponent, View root, AppCompatEditText contactBody,
                                   MaterialButton contactButton, Spinner contactCategorySpinner, Spinner contactDevicesSpinner,
                                   AppCompatImageView contentDetailBackButton, AppCompatTextView contentDetailHeader,
                                   TextInputEditText emailEdittextview, View loadingAnimation, TextInputEditText nameEdittextview,
                                   ConstraintLayout rootLayout) {
        // Zero local fields: nothing on this layout is observed.
        super((Object) bindingComponent, root, 0);
        this.contactBody = contactBody;
        this.contactButton = contactButton;
        this.contactCategorySpinner = contactCategorySpinner;
        this.contactDevicesSpinner = contactDevicesSpinner;
        this.contentDetailBackButton = contentDetailBackButton;
        this.contentDetailHeader = contentDetailHeader;
        this.emailEdittextview = emailEdittextview;
        this.loadingAnimation = loadingAnimation;
        this.nameEdittextview = nameEdittextview;
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates fragment_contact with the default binding component.
     */
    public static SettingsFormBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SettingsFormBindingBase) inflateInternal(inflater, com.telsano.sydaro.R.layout.fragment_contact, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
