/*
 * Presses back on the activity hosting a WebViewFragment when clicked; both switch branches do the
 * same, so the stored index does not change the result.
 */
package app.account;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class WebViewClickListener implements View.OnClickListener {
    public final int which;
    public final WebViewFragment fragment;

    public WebViewClickListener(WebViewFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (which) {
            case 0:
                // A detached fragment has no activity, so the click is then ignored.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            default:
                ComponentActivity activity2 = this.fragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                break;
        }
    }
}
