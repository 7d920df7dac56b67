/*
 * Static helpers that switch on auto-enter and seamless resize in a picture-in-picture params
 * builder; both setters need API 31.
 */
package app.player2;

import android.app.PictureInPictureParams;

public abstract class PipParams {

    public static void enableAutoEnter(PictureInPictureParams.Builder builder) {
        builder.setAutoEnterEnabled(true);
    }

    public static void enableSeamlessResize(PictureInPictureParams.Builder builder) {
        builder.setSeamlessResizeEnabled(true);
    }
}
