/*
 * Wraps one of three PlayerActivity actions as a no-argument Kotlin function, chosen by kind when
 * invoke runs. Kind 0 returns whatever ActivityHelper.resolve gives for the activity, kind 1 calls
 * finishIfPipFailed, and any other kind enters picture-in-picture.
 */
package app.player2;

import android.os.Build;

import app.util.ActivityHelper;

import com.telsano.sydaro.player.ui.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {

    public final int kind;
    public final PlayerActivity target;

    public ActivityAction(PlayerActivity playerActivity, int i) {
        this.kind = i;
        this.target = playerActivity;
    }

    @Override
    public final Object invoke() {
        Unit t = Unit.INSTANCE;
        int i3 = this.kind;
        PlayerActivity target = this.target;
        switch (i3) {
            case 0:
                return ActivityHelper.resolve(target);
            case 1:
                target.finishIfPipFailed();
                return t;
            default:
                int i = Build.VERSION.SDK_INT;
                // Picture-in-picture is only entered on API 26 or later; on older devices this
                // branch does nothing and still returns Unit.
                if (i >= 26) {
                    target.enterPipMode();
                }
                return t;
        }
    }
}
