/*
 * Click handler that dismisses an AvatarDialog and, when asked, sends a back press to a
 * FragmentActivity.
 */
package app.dialog2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final AvatarDialog dialog;
    /**
     * When true, a click also calls onBackPressed on the activity after dismissing.
     */
    public final boolean finishActivity;
    public final int kind;

    public DialogClickListener(AvatarDialog avatarDialog, boolean finish, FragmentActivity fragmentActivity, int n) {
        this.kind = n;
        this.dialog = avatarDialog;
        this.finishActivity = finish;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        int n;
        n = this.kind;

        AvatarDialog avatarDialog = this.dialog;
        boolean doFinish = this.finishActivity;
        FragmentActivity activity = this.activity;

        // Both the case for 0 and the default do the same thing: dismiss, then send a back press
        // if finishActivity is set. The kind value does not change the outcome.
        switch (n) {
            default:
                avatarDialog.dismiss();
                if (doFinish) {
                    activity.onBackPressed();
                }
                break;
            case 0:
                avatarDialog.dismiss();
                if (doFinish) {
                    activity.onBackPressed();
                    break;
                }
                break;
        }
    }
}
