/*
 * Requests periodic activity-recognition updates from Google Play Services and stores the activity
 * reported back. If ACTIVITY_RECOGNITION is granted, the constructor builds and connects a
 * GoogleApiClient and registers an ActivityReceiver for the local USER_ACTIVITY broadcast.
 * onConnected then requests updates, which are delivered to TailDMPActivityTrackerIntentService
 * through a cached PendingIntent. updateActivity takes an intent carrying ACTIVITY_TYPE and writes
 * the value to TailDMPDb and to the device mapping. startActivityTracking and stopActivityTracking
 * add or remove the update request on the existing client, and start recreates the client when it
 * is not connected.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;

@Keep
class TailDMPActivityTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  public static final String TAG = "TAIL-SDK";
  //The google api client
  public GoogleApiClient mApiClient;
  public Context context;
  /**
   * Stays null until getActivityDetectionPendingIntent first builds it.
   */
  public PendingIntent pendingIntent = null;
  /**
   * Milliseconds, default 900000 (15 minutes). It serves both as the update interval and as the
   * PendingIntent request code.
   */
  public int TRACKING_PERIOD = 1000 * 60 * 15; // DEFAULT POLL UPDATE PERIOD
  public ActivityReceiver receiver;
  private int classNameHash = 1255148978;
  private TailDMPDeviceMapping deviceMapping;

  public TailDMPActivityTracker(Context context, TailDMPDeviceMapping deviceMapping) {
    // With a null context, nothing is initialised and every field keeps its default.
    if (context != null) {
      try {
        this.context = context;
        this.deviceMapping = deviceMapping;
        if (this.hasPermissionTraking()) {
          this.createClient();
          // Unregistering first means a receiver that is already registered is not added a second
          // time, which would deliver each broadcast twice.
          this.unregisterBroadcast();
          this.registerBroadcast();
        } else {
          Log.d(TAG, "WARNING - To track user activity you must ask ACTIVITY_RECOGNITION permission to user.");
        }
      } catch (Exception e) {
        TailDMPLogger.setMessage(e, this.classNameHash, this.context);
      }
    }
  }

  private PendingIntent getActivityDetectionPendingIntent() {
    // Stays null only if building the PendingIntent throws.
    PendingIntent res = null;
    try {
      Intent intent = new Intent(this.context, TailDMPActivityTrackerIntentService.class);
      int flag = PendingIntent.FLAG_UPDATE_CURRENT;
      // On Android 12 and later, FLAG_MUTABLE is combined with FLAG_UPDATE_CURRENT so the
      // activity result extras can be filled in.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
      }
      // The tracking period doubles as the request code; the PendingIntent is built once and
      // reused, so stopActivityTracking removes the same one used to request updates.
      res = this.pendingIntent;
      if (res == null) {
        res = PendingIntent.getService(this.context, this.TRACKING_PERIOD, intent, flag);
        this.pendingIntent = res;
      }
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
    return res;
  }

  private boolean hasPermissionTraking() {
    boolean res = false;
    try {
      //Check if the ACTIVITY_RECOGNITION permission is granted
      int permissionCheck = ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACTIVITY_RECOGNITION);
      if (permissionCheck == PackageManager.PERMISSION_GRANTED) res = true;
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
    return res;
  }

  /**
   * Each object is created only when missing, so repeated calls reuse the existing receiver and
   * client. connect is asynchronous, and the update request happens later in onConnected.
   */
  public void createClient() {
    try {
      if (this.receiver == null) {
        this.receiver = new ActivityReceiver(this);
      }
      if (this.mApiClient == null) {
        //Create a GoogleApiClient instance
        this.mApiClient = new GoogleApiClient.Builder(this.context)
            .addApi(ActivityRecognition.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();
        this.mApiClient.connect();
      }
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
  }

  public int getTRACKING_PERIOD() {
    return this.TRACKING_PERIOD;
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    Log.i(TAG, "ActivityTracker Connected!");
    try {
      //Request for activity updates
      ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(
          this.mApiClient,
          this.TRACKING_PERIOD,
          getActivityDetectionPendingIntent()
      );
      Log.i(TAG, "ActivityTracker Start Tracking User Activity");
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    Log.i(TAG, "ActivityTracker Connection failed: ConnectionResult erro code = " + connectionResult.getErrorCode());
  }

  @Override
  public void onConnectionSuspended(int code) {
    Log.i(TAG, "ActivityTracker Client Api connection suspended, trying to reconnect");
    try {
      // Reconnects the same client, after which onConnected requests updates again.
      this.mApiClient.connect();
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
  }

  public void registerBroadcast() {
    try {
      if (this.receiver != null) {
        LocalBroadcastManager.getInstance(this.context).registerReceiver(
            this.receiver,
            new IntentFilter("digital.tail.sdk.tail_mobile_sdk.USER_ACTIVITY")
        );
      }
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
  }

  /**
   * Stores half the given value, e.g. 600000 gives a TRACKING_PERIOD of 300000. An already cached
   * PendingIntent keeps the request code it was created with.
   */
  public void setTRACKING_PERIOD(int TRACKING_PERIOD) {
    this.TRACKING_PERIOD = TRACKING_PERIOD / 2;
  }

  public void startActivityTracking() {
    try {
      if (this.hasPermissionTraking()) {
        // A connected client gets the request directly. Otherwise createClient builds and connects
        // a client only if none exists, and that new client requests updates from onConnected.
        if (this.mApiClient != null && this.mApiClient.isConnected()) {
          Log.i(TAG, "ActivityTracker - START Tracking Activity");
          //Request for activity updates
          ActivityRecognition
              .ActivityRecognitionApi
              .requestActivityUpdates(this.mApiClient, TRACKING_PERIOD, getActivityDetectionPendingIntent());
        } else {
          Log.i(TAG, "Recreate ActivityTracker");
          createClient();
          this.unregisterBroadcast();
          this.registerBroadcast();
          Log.i(TAG, "ActivityTracker - START Tracking Activity");
        }
      } else {
        Log.d(TAG, "WARNING - To track user activity you must ask ACTIVITY_RECOGNITION permission to user.");
      }
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
  }

  public void stopActivityTracking() {
    try {
      Log.i(TAG, "ActivityTracker STOP Tracking Activity");
      // When the client is absent or disconnected, nothing is removed.
      if (this.mApiClient != null && this.mApiClient.isConnected()) {
        ActivityRecognition
            .ActivityRecognitionApi
            .removeActivityUpdates(this.mApiClient, getActivityDetectionPendingIntent());
      }
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
  }

  public void unregisterBroadcast() {
    try {
      if (this.receiver != null) {
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.receiver);
      }
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
  }

  public void updateActivity(Intent intent) {
    try {
      // Falls back to UNKNOWN when the intent has no extras. If extras exist without
      // ACTIVITY_TYPE, getString returns null and null is passed on.
      String activity = "UNKNOWN";
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        activity = bundle.getString("ACTIVITY_TYPE");
      }
      // The value is persisted first and the in-memory mapping is updated second, so a database
      // exception leaves the mapping unchanged.
      TailDMPDb.getInstance(this.context).updateActivity(activity);
      this.deviceMapping.setActivity(activity);
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    }
  }
}
