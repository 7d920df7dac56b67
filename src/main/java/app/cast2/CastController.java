/*
 * Sends playback commands from the main activity to a cast receiver. Commands reach the cast
 * context through runWithCastContext with a CastSetupAction. sendMessage turns a request into text
 * with toString, logs the send and writes it to one custom namespace of the current session,
 * forwarding the session's result to a callback. The playing flag decides whether togglePlayback
 * asks to pause or to play.
 */
package app.cast2;

import app.auth.Crashlytics;

import app.di.SwitchLambda;

import app.di2.KoinHolder;

import app.logging.Analytics2;

import app.ui2.ActivityHelpersKt;

import com.google.android.gms.cast.framework.CastSession;

import com.telsano.sydaro.base.MainActivity;

import kotlin.jvm.functions.Function1;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

public final class CastController implements KoinComponent {

    public final CastMessageListener callback;
    public boolean playing;
    public final MainActivity activity;

    public CastController(MainActivity activity) {
        this.activity = activity;
        callback = new CastMessageListener(this);
        // activity and callback are assigned before this call, so the action built from this
        // instance sees both already set.
        ActivityHelpersKt.runWithCastContext(activity, new CastControllerAction(this, 0));
    }

    public static void sendMessage(CastSession castSession, CastMediaRequest request, Function1 callback) {
        // With no session the message is dropped and the callback is never invoked.
        if (castSession == null) {
            return;
        }
        String message = request.toString();
        Analytics2.INSTANCE.log("CastController");
        Crashlytics.logSend();
        // The callback receives whatever result the session reports, whether success or failure.
        castSession.sendMessage("urn:x-cast:example.castdata", message)
                .setResultCallback(result -> callback.invoke(result));
    }

    public static void launchCommand(CastController controller, CastMediaRequest request) {
        SwitchLambda handler = new SwitchLambda(7);
        // Throws NullPointerException at once if controller is null, before any action is created.
        controller.getClass();
        ActivityHelpersKt.runWithCastContext(controller.activity, new CastSetupAction(controller, request, 0, handler));
    }

    public final void togglePlayback() {
        // Playing true sends PAUSE, false sends PLAY; this method does not change the flag itself.
        PlaybackCommand command = playing ? PlaybackCommand.PAUSE : PlaybackCommand.PLAY;
        CastController.launchCommand(this, new CastMediaRequest(command, null, null, null, 62));
    }

    /**
     * Koin lookups made through this component go to the shared instance that KoinHolder returns.
     */
    @Override
    public final Koin getKoin() {
        return KoinHolder.getInstance();
    }
}
