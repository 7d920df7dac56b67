/*
 * Dialog opened on a fragment activity with a fixed theme, keeping a reference to its owner.
 */
package app.auth;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class LoginDialog extends Dialog {
    public final BannerButtonContentLambda owner;

    public LoginDialog(BannerButtonContentLambda owner, FragmentActivity fragmentActivity) {
        // The second argument is a theme resource id handed to Dialog.
        super(fragmentActivity, 2131886725);
        this.owner = owner;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
