/*
 * Abstract binding for a layout made of a title text and four radio buttons, plus a
 * UserGenderRegisterComponent that subclasses receive through setComponent. inflate builds the
 * layout with the default binding component. The concrete subclass decides how the component and
 * the radio buttons are connected.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsano.sydaro.base.component.UserGenderRegisterComponent;

public abstract class UserGenderBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;
    public final RadioButton otherRadio;
    public final RadioButton unspecifiedRadio;
    /**
     * Holds whatever setComponent last received, and is null until it first runs.
     */
    public UserGenderRegisterComponent mComponent;

    public UserGenderBinding(DataBindingComponent bindingComponent, View root,
        AppCompatTextView titleView, RadioButton maleRadio, RadioButton femaleRadio,
        RadioButton otherRadio, RadioButton unspecifiedRadio) {
        // Zero observable local fields: the component is kept as a plain variable and is not
        // observed for changes.
        super((Object) bindingComponent, root, 0);
        this.titleView = titleView;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.otherRadio = otherRadio;
        this.unspecifiedRadio = unspecifiedRadio;
    }

    /**
     * Implementations store the component and mark the binding for a rebind.
     */
    public abstract void setComponent(UserGenderRegisterComponent component);

    public static final int NO_ID = 0;

    /**
     * Inflates component_user_gender_register with the default binding component.
     */
    public static UserGenderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated views to root. The cast throws ClassCastException if
        // the binding registered for this layout is not a UserGenderBinding.
        return (UserGenderBinding) inflateInternal(inflater, com.telsano.sydaro.R.layout.component_user_gender_register, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
