/*
 * Handles clicks in a ContentFragment: index 0 hands a NavLambda built with 8 to the host
 * MainActivity through withMainActivity, and every other index presses back on the host activity.
 */
package app.account;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.navigation2.NavLambda;

import app.ui2.ActivityHelpersKt;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects which action this listener performs.
     */
    public final int which;
    public final ContentFragment fragment;

    public NavClickListener(ContentFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (which) {
            case 0:
                NavLambda navLambda = new NavLambda(8);
                ActivityHelpersKt.withMainActivity(this.fragment, navLambda);
                break;
            case 1:
                // Cases 1, 2, 3 and default all call onBackPressed, and do nothing when the
                // fragment is detached and getActivity returns null.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case 2:
                ComponentActivity activity2 = this.fragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                break;
            case 3:
                ComponentActivity activity3 = this.fragment.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                }
                break;
            default:
                ComponentActivity activity4 = this.fragment.getActivity();
                if (activity4 != null) {
                    activity4.onBackPressed();
                }
                break;
        }
    }
}
