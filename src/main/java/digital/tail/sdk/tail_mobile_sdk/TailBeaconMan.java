/*
 * Subscribes to BLE Eddystone beacons through the Nearby Messages API of Google Play Services,
 * delivering sightings by broadcast PendingIntent to BGBeaconReciever. buildClient stores the
 * Activity, enables tracking and connects a GoogleApiClient. Once connected, onConnected
 * subscribes or unsubscribes depending on canTrackBeacons. shutdown clears that flag and
 * unsubscribes; if the client is not connected, it reconnects so that onConnected does the
 * unsubscribe. When an Activity is present, NearbyActivityCallbacks is also registered once on the
 * Application, with a PendingIntent aimed at CheckNearbyReceiver.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.MessagesOptions;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.SubscribeOptions;

@Keep
class TailBeaconMan implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  /**
   * Set by buildClient. When it is non-null, connectToNearBy takes the foreground branch and
   * registers lifecycle callbacks.
   */
  public Activity actvt;
  /**
   * Read in onConnected to choose between subscribe and unsubscribe. buildClient sets it true and
   * shutdown sets it false.
   */
  public boolean canTrackBeacons = false;
  private int classNameHash = 1041088486;
  private Context ctx;
  /**
   * The entry point to Google Play Services.
   */
  private GoogleApiClient mGoogleApiClient;
  private MessageListener mMessageListener;
  /**
   * Eddystone namespace for the message filter. The instance argument is null, so any beacon in
   * this namespace matches.
   */
  private String TAIL_EDDYSTONE = "CFB3DBE6A3E1B065C4BB";
  /**
   * Keeps lifecycle callbacks from being registered more than once on the Application.
   */
  private boolean registered = false;

  public TailBeaconMan(Context context) {
    this.ctx = context;
  }

  /**
   * The client is built only once, and later calls only reconnect it. Both branches build the same
   * client, with connection callbacks but no failure listener. They differ only in logging and in
   * the one-time lifecycle registration.
   */
  private void connectToNearBy() {
    try {
      if (mGoogleApiClient == null) {
        if (actvt != null) {
          Log.i("TAIL-SDK", "Connecting to Nearby from foreground");
          mGoogleApiClient = new GoogleApiClient.Builder(this.ctx)
              .addApi(Nearby.MESSAGES_API, new MessagesOptions.Builder().setPermissions(2).build())
              .addConnectionCallbacks(this)
              .build();

          if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
          }

          if (!registered) {
            actvt.getApplication().registerActivityLifecycleCallbacks(
                new NearbyActivityCallbacks(actvt, mGoogleApiClient, getPendingIntentReloadNearby(), ctx)
            );
            registered = true;
          }
        } else {
          mGoogleApiClient = new GoogleApiClient.Builder(this.ctx)
              .addApi(Nearby.MESSAGES_API, new MessagesOptions.Builder().setPermissions(2).build())
              .addConnectionCallbacks(this)
              .build();
          Log.i("TAIL-SDK", "Connecting to Nearby from background");
          if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
          }
        }
      } else {
        if (!mGoogleApiClient.isConnected()) {
          mGoogleApiClient.connect();
        }
      }
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.ctx);
      Log.e("TAIL-SDK", "Unable to Connect to Nearby");
    }
  }

  private Intent getBackgroundSubscribeServiceIntent() {
    return null;
  }

  private PendingIntent getPendingIntent() {
    // A fixed request code and FLAG_UPDATE_CURRENT make each call yield a matching PendingIntent,
    // so unsubscribe removes the one that subscribe registered.
    return PendingIntent.getBroadcast(this.ctx, 15953, new Intent(this.ctx, BGBeaconReciever.class), PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private PendingIntent getPendingIntentReloadNearby() {
    // Its request code differs from the beacon PendingIntent's, so the two stay distinct.
    return PendingIntent.getBroadcast(this.ctx, 3456, new Intent(this.ctx, CheckNearbyReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private void subscribe() {
    Log.d("TAIL-SDK", "Subscribing.");
    try {
      MessageFilter messageFilter = new MessageFilter.Builder()
          .includeEddystoneUids(TAIL_EDDYSTONE, null)
          .build();
      SubscribeOptions options = new SubscribeOptions.Builder()
          .setStrategy(Strategy.BLE_ONLY).setFilter(messageFilter)
          .build();
      Nearby.Messages.subscribe(mGoogleApiClient, getPendingIntent(), options);
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.ctx);
      Log.e("TAIL-SDK", "Unable to Subscribe beacon tracking");
    }
  }

  private void unsubscribe() {
    try {
      Log.d("TAIL-SDK", "Unsubscribing.");
      if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
        Nearby.Messages.unsubscribe(mGoogleApiClient, getPendingIntent());
      } else {
        // Not connected: connecting instead makes onConnected run unsubscribe later, because
        // canTrackBeacons is false after shutdown.
        this.connectToNearBy();
      }
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.ctx);
      Log.e("TAIL-SDK", "Unable to  Unsubscribe beacon tracking");
    }
  }

  /**
   * synchronized serializes buildClient calls so they do not interleave while checking and
   * creating the client.
   */
  public synchronized void buildClient(Activity activity) {
    this.actvt = activity;
    this.canTrackBeacons = true;
    try {
      this.connectToNearBy();
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.ctx);
      Log.d("TAIL-SDK", "Unable to buildClient, bluetooth");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onConnected(@Nullable Bundle bundle) {
    Log.i("TAIL-SDK", "Nearby Connected");
    if (canTrackBeacons) {
      subscribe();
    } else {
      unsubscribe();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    Log.i("TAIL-SDK", "Nearby Connection Failed");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onConnectionSuspended(int cause) {
    Log.d("TAIL-SDK", "Nearby Suspended");
  }

  public void shutdown() {
    Log.i("TAIL-SDK", "Disconnecting beacon tracking");
    canTrackBeacons = false;
    this.unsubscribe();
  }
}
