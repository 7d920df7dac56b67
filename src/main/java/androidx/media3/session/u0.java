/*
 * Asks the action factory for a media-action PendingIntent for the session, always with the fixed
 * command value 3.
 */
package androidx.media3.session;

import android.app.PendingIntent;

public abstract class u0 {

  public static PendingIntent a(
      MediaNotification.ActionFactory actionFactory, MediaSession session) {
    return actionFactory.createMediaActionPendingIntent(session, 3L);
  }
}
