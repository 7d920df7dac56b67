/*
 * Static one-line wrappers over newer Android platform calls, each taking the receiver and making
 * a single call on it. They set a player version string on playback metrics, mark a job as
 * expedited, request package checksums and apply a surface transaction at the next draw. The four
 * checksum helpers differ only in listener type, and each listener must implement
 * PackageManager.OnChecksumsReadyListener for the call to compile.
 */
package androidx.media3.session;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

import com.google.ads.interactivemedia.v3.internal.zzge;
import com.google.ads.interactivemedia.v3.internal.zzkg;
import com.google.android.gms.internal.ads.zzato;
import com.google.android.gms.internal.pal.zzfi;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class y0_2 {

  public static PlaybackMetrics.Builder c(PlaybackMetrics.Builder builder) {
    return builder.setPlayerVersion("1.1.0");
  }

  public static void g(JobInfo.Builder builder) {
    builder.setExpedited(true);
  }

  /**
   * The false argument leaves split APKs out, and 8 is passed as a fixed value. Results arrive
   * later on the listener, and an unknown package name raises NameNotFoundException.
   */
  public static void h(
      PackageManager packageManager,
      String packageName,
      ArrayList trustedInstallers,
      zzge listener)
      throws PackageManager.NameNotFoundException, CertificateEncodingException {
    packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
  }

  public static void i(
      PackageManager packageManager,
      String packageName,
      ArrayList trustedInstallers,
      zzkg listener)
      throws PackageManager.NameNotFoundException, CertificateEncodingException {
    packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
  }

  public static void j(
      PackageManager packageManager,
      String packageName,
      ArrayList trustedInstallers,
      zzato listener)
      throws PackageManager.NameNotFoundException, CertificateEncodingException {
    packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
  }

  public static void k(
      PackageManager packageManager,
      String packageName,
      ArrayList trustedInstallers,
      zzfi listener)
      throws PackageManager.NameNotFoundException, CertificateEncodingException {
    packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
  }

  /**
   * The transaction is not applied at once; it is queued to go with the next frame drawn for the
   * attached surface.
   */
  public static void m(
      AttachedSurfaceControl attachedSurfaceControl,
      SurfaceControl.Transaction transaction) {
    attachedSurfaceControl.applyTransactionOnDraw(transaction);
  }
}
