/*
 * Handles touches on a view for a LoginFragment. Each touch first hides the soft keyboard when the
 * app's Application is a MyApplication, and a finger-up becomes performClick. It returns true, so
 * it consumes every touch event and the view's own onTouchEvent never runs.
 */
package app.account.ui;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telsano.sydaro.application.MyApplication;

public final class TouchClickListener implements View.OnTouchListener {
    public final LoginFragment fragment;

    public TouchClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Fragment fragment = this.fragment;
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so application is null and the keyboard step is
        // skipped.
        Application application = activity != null ? activity.getApplication() : null;
        if (application instanceof MyApplication) {
            MyApplication.hideKeyboard(fragment);
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
