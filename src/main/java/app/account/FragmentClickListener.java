/*
 * Handles a click on the login screen by starting a LoginFragmentTask for the fragment and then,
 * when the host activity is a MainActivity, running its navigate controller. Both switch branches
 * do the same work, so the stored index does not change the outcome.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.async.CarouselLayoutHelpers;

import com.telsano.sydaro.base.MainActivity;

public final class FragmentClickListener implements View.OnClickListener {
    public final int which;
    public final LoginFragment fragment;

    public FragmentClickListener(LoginFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (which) {
            case 0:
                // The task is started before navigation is requested, and null and 3 are passed to
                // the launch helper as they stand.
                CarouselLayoutHelpers.launch$default(null, new LoginFragmentTask(this.fragment, null), 3);
                FragmentActivity activity = this.fragment.getActivity();
                MainActivity mainActivity = null;
                // getActivity returns null once the fragment is detached, and instanceof is false
                // for null, so navigation is then skipped instead of throwing.
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    mainActivity.getNavigateController().execute();
                }
                break;
            default:
                CarouselLayoutHelpers.launch$default(null, new LoginFragmentTask(this.fragment, null), 3);
                FragmentActivity activity2 = this.fragment.getActivity();
                MainActivity mainActivity2 = null;
                if (activity2 instanceof MainActivity) {
                    mainActivity2 = (MainActivity) activity2;
                }
                if (mainActivity2 != null) {
                    mainActivity2.getNavigateController().execute();
                }
                break;
        }
    }
}
