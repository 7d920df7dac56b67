/*
 * Runnable that keeps a library session, a future and a controller, and whose run() passes all
 * three to one static MediaLibrarySessionImpl method picked by the kind code.
 */
package androidx.media3.session;

public final class t0_2 implements Runnable {

  // Selects which deferred library-session call run() makes.
  public final int a;
  public final MediaLibrarySessionImpl b;
  public final com.google.common.util.concurrent.y_2 c;
  public final MediaSession.ControllerInfo d;

  public t0_2(
      MediaLibrarySessionImpl libraryImpl,
      com.google.common.util.concurrent.y_2 future,
      MediaSession.ControllerInfo controllerInfo,
      int kind) {
    this.a = kind;
    this.b = libraryImpl;
    this.c = future;
    this.d = controllerInfo;
  }

  @Override
  public final void run() {
    switch (a) {
      case 0:
        MediaLibrarySessionImpl.Q(b, c, d);
        break;
      // Any kind other than 0 ends up here, so only kind 0 reaches Q.
      default:
        MediaLibrarySessionImpl.M(b, c, d);
        break;
    }
  }
}
