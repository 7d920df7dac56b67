package app.callback;

import android.view.View;

import app.binding2.UserGenderBinding;
import com.telsano.sydaro.base.component.UserGenderRegisterComponent;

/**
 * Click listener of one gender radio in component_user_gender_register (UserGenderBindingImpl makes
 * one per radio, told apart by its callback id: 1 male, 2 female, 3 other, 4 unspecified). A click
 * hands the radio to the component bound to the layout, onGenderSelected; while no component is
 * set it does nothing.
 */
public final class OnClickListenerImpl implements View.OnClickListener {
    private final UserGenderBinding binding;

    /** All four radios call the same method, so the callback id selects nothing here. */
    public OnClickListenerImpl(UserGenderBinding binding, int callbackId) {
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        UserGenderRegisterComponent component = binding.mComponent;
        if (component != null) {
            component.onGenderSelected(view);
        }
    }
}
