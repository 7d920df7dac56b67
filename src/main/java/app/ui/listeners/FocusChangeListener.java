/*
 * Focus handler whose behavior depends on index and whose target type has to match it. Index 0
 * shows a banner holder's callback label, underlined while the view has focus and plain once focus
 * leaves. Indexes 1 to 3 pass the focus flag to validateOnFocusChange of the birthdate, email or
 * name register component. Any other index passes it to the password component. A target of the
 * wrong type fails at the cast.
 */
package app.ui.listeners;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.telsano.sydaro.base.component.UserBirthdateRegisterComponent;
import com.telsano.sydaro.base.component.UserEmailRegisterComponent;
import com.telsano.sydaro.base.component.UserNameRegisterComponent;
import com.telsano.sydaro.base.component.UserPasswordRegisterComponent;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int index;
    public final Object target;

    public FocusChangeListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.index) {
            case 0:
                // Views that are not TextViews are ignored in both focus directions.
                TextView textView = view instanceof TextView ? (TextView) view : null;
                BannerItemUpdater bannerItemUpdater = (BannerItemUpdater) this.target;
                if (z) {
                    if (textView != null) {
                        String label = bannerItemUpdater.callback.getLabel();
                        // A null label is shown as an empty string, so the span then covers zero
                        // characters.
                        SpannableString spannableString = new SpannableString(label == null ? "" : label);
                        // The span covers the whole text, from 0 to its length, with flags 0.
                        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                        textView.setText(spannableString);
                    }
                } else if (textView != null) {
                    // On losing focus the label is set as plain text again, which removes the
                    // underline.
                    String label = bannerItemUpdater.callback.getLabel();
                    if (label == null) {
                        label = "";
                    }
                    textView.setText(label);
                }
                return;
            case 1:
                UserBirthdateRegisterComponent.validateOnFocusChange((UserBirthdateRegisterComponent) this.target, z);
                return;
            case 2:
                UserEmailRegisterComponent.validateOnFocusChange((UserEmailRegisterComponent) this.target, z);
                return;
            case 3:
                UserNameRegisterComponent.validateOnFocusChange((UserNameRegisterComponent) this.target, z);
                return;
            // Handles every index other than 0 to 3.
            default:
                UserPasswordRegisterComponent.validateOnFocusChange((UserPasswordRegisterComponent) this.target, z);
                return;
        }
    }
}
