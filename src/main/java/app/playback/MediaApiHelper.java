/*
 * Thin static wrappers around Android builders for picture-in-picture parameters, remote actions
 * and audio focus requests. A caller gets a builder from one of the create methods, applies the
 * setters below to it, then builds it itself. An activity is passed the built parameters to enter
 * picture-in-picture. Both noOp methods have empty bodies.
 */
package app.playback;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Rational;

import com.telsano.sydaro.player.ui.PlayerActivity;

import java.util.List;

public abstract class MediaApiHelper {
    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /**
     * The arguments go straight to the RemoteAction constructor in the same order.
     */
    public static RemoteAction createRemoteAction(Icon icon, String title, String contentDescription, PendingIntent intent) {
        return new RemoteAction(icon, title, contentDescription, intent);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(1);
    }

    public static void noOpAudio() {
    }

    /**
     * Sets the part of the screen shown as the starting bounds of the picture-in-picture window.
     */
    public static void setPipSourceRectHint(PictureInPictureParams.Builder builder, Rect rect) {
        builder.setSourceRectHint(rect);
    }

    public static void setPipAspectRatio(PictureInPictureParams.Builder builder, Rational rational) {
        builder.setAspectRatio(rational);
    }

    /**
     * The list is handed to the platform unchanged as the window's action buttons.
     */
    public static void setPipActions(PictureInPictureParams.Builder builder, List list) {
        builder.setActions(list);
    }

    /**
     * Always passes true, so a request built here accepts delayed focus gain; this helper cannot
     * turn it off.
     */
    public static void setAcceptsDelayedFocusGain(AudioFocusRequest.Builder builder) {
        builder.setAcceptsDelayedFocusGain(true);
    }

    public static void setAudioFocusAttributes(AudioFocusRequest.Builder builder, AudioAttributes audioAttributes) {
        builder.setAudioAttributes(audioAttributes);
    }

    /**
     * Focus change callbacks from the listener are delivered on the given handler's thread.
     */
    public static void setAudioFocusListener(AudioFocusRequest.Builder builder, AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        builder.setOnAudioFocusChangeListener(listener, handler);
    }

    public static void noOpPip() {
    }

    /**
     * Uses parameters already built from a builder made by createPipParamsBuilder.
     */
    public static void enterPipMode(PlayerActivity activity, PictureInPictureParams pictureInPictureParams) {
        activity.enterPictureInPictureMode(pictureInPictureParams);
    }
}
