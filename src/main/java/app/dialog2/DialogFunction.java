/*
 * Zero-argument function whose result depends on kind. Kind 0 returns the context's current
 * lifecycle state, kind 1 triggers a back press, and any other kind shows a short toast.
 */
package app.dialog2;

import app.core.Unit;

import app.functions.Function0;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

public final class DialogFunction implements Function0 {
    public final int kind;
    public final Context context;

    public DialogFunction(Context context, int n) {
        this.kind = n;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int n;
        switch (this.kind) {
            default:
                // This is a string resource id passed to Toast.makeText; the duration 0 is
                // Toast.LENGTH_SHORT.
                n = 2131820727;
                Toast.makeText(this.context, n, 0).show();
                return Unit.INSTANCE;
            case 1:
                Context context = this.context;
                OnBackPressedDispatcher dispatcher = null;
                // Only activity contexts provide an OnBackPressedDispatcher. For any other context
                // the dispatcher stays null and nothing happens.
                if (context instanceof AppCompatActivity) {
                    dispatcher =  ((AppCompatActivity) context).getOnBackPressedDispatcher();
                } else if (context instanceof ComponentActivity) {
                    dispatcher = ((ComponentActivity) context).getOnBackPressedDispatcher();
                }
                if (dispatcher != null) {
                    dispatcher.onBackPressed();
                }
                return Unit.INSTANCE;
            case 0:
                // The context must be a LifecycleOwner, or this cast throws. AvatarDialog only
                // builds this kind for such contexts.
                return ((LifecycleOwner) this.context).getLifecycle().getCurrentState();
        }
    }
}
