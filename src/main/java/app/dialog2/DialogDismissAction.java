/*
 * Dismiss listener whose behaviour depends on kind, and the target must have the matching type.
 * Kind 0 handles an AvatarDialog, kind 1 a SnackbarDismissAdapter, and any other kind a
 * ContactFragment.
 */
package app.dialog2;

import app.core.Lazy;

import app.auth.Crashlytics;

import app.help.ContactFragment;

import app.lambda.SnackbarDismissAdapter;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import app.logging.Analytics2;

public final class DialogDismissAction implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * The cast in onDismiss depends on kind, so a target that does not match its kind throws
     * ClassCastException.
     */
    public final Object target;

    public DialogDismissAction(Object obj, int n) {
        this.kind = n;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int n = this.kind;

        switch (n) {
            // Tags analytics, resolves the dialog's lazy logger, then forwards to the dialog's
            // current onDismissListener, if one is set.
            case 0:
                AvatarDialog avatarDialog = (AvatarDialog) this.target;
                Analytics2 analytics2 = Analytics2.instance;
                StringBuilder sb = new StringBuilder();
                sb.append("CustomDialog");
                analytics2.tag(sb.toString());
                Crashlytics.log();
                Lazy logger = (Lazy) avatarDialog.lazyLogger;
                DialogLogger value = (DialogLogger) logger.getValue();
                value.getClass();
                if (avatarDialog.onDismissListener != null) {
                    avatarDialog.onDismissListener.onDismiss(dialogInterface);
                }
                return;
            // A null adapter is allowed and simply skipped.
            case 1:
                SnackbarDismissAdapter snackbarDismissAdapter = (SnackbarDismissAdapter) this.target;
                if (snackbarDismissAdapter != null) {
                    snackbarDismissAdapter.invoke();
                }
                return;
            default:
                // Sends a back press only while the fragment still has an activity; getActivity
                // returning null makes this a no-op.
                ContactFragment contactFragment = (ContactFragment) this.target;
                ComponentActivity activity = contactFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
        }
    }
}
