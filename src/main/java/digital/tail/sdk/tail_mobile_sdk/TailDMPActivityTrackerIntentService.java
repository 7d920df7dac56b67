/*
 * Receives activity-recognition results on an IntentService worker thread, reduces them to one
 * label and rebroadcasts it within the app. onHandleIntent extracts the probable activities.
 * handleDetectedActivities keeps those whose confidence is above 75 and sorts them with
 * ActivityComparator. showMsg sends the first label, or UNKNOWN if none was kept, as the
 * ACTIVITY_TYPE extra of the USER_ACTIVITY action that TailDMPActivityTracker registers for.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import comparators.ActivityComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class TailDMPActivityTrackerIntentService extends IntentService {
  private int classNameHash = -505662489;


  /**
   * The system needs a no-argument constructor to instantiate the service.
   */
  public TailDMPActivityTrackerIntentService() {
    super("TailDMPActivityTrackerIntentService");
  }

  public TailDMPActivityTrackerIntentService(String name) {
    super(name);
  }

  /**
   * A confidence of exactly 75 is dropped because the test is strictly greater, and types not
   * listed in the switch are ignored. For example, STILL 90 and TILTING 40 keep only STILL, so the
   * label is STILL without sorting; an empty input gives UNKNOWN.
   */
  private void handleDetectedActivities(List<DetectedActivity> activities) {
    try {
      ArrayList<StringIntPair> sorted = new ArrayList<>();
      for (DetectedActivity activity : activities) {
        switch (activity.getType()) {
          case DetectedActivity.IN_VEHICLE: {
            if (activity.getConfidence() > 75) sorted.add(new StringIntPair("IN_VEHICLE", activity.getConfidence()));
            break;
          }
          case DetectedActivity.ON_BICYCLE: {
            if (activity.getConfidence() > 75) {
              sorted.add(new StringIntPair("ON_BICYCLE", activity.getConfidence()));
            }
            break;
          }
          case DetectedActivity.ON_FOOT: {
            if (activity.getConfidence() > 75) {
              sorted.add(new StringIntPair("ON_FOOT", activity.getConfidence()));
            }
            break;
          }
          case DetectedActivity.RUNNING: {
            if (activity.getConfidence() > 75) sorted.add(new StringIntPair("RUNNING", activity.getConfidence()));
            break;
          }
          case DetectedActivity.STILL: {
            if (activity.getConfidence() > 75) sorted.add(new StringIntPair("STILL", activity.getConfidence()));
            break;
          }
          case DetectedActivity.TILTING: {
            if (activity.getConfidence() > 75) sorted.add(new StringIntPair("TILTING", activity.getConfidence()));
            break;
          }
          case DetectedActivity.WALKING: {
            if (activity.getConfidence() > 75) sorted.add(new StringIntPair("WALKING", activity.getConfidence()));
            break;
          }
          case DetectedActivity.UNKNOWN: {
            if (activity.getConfidence() > 75) sorted.add(new StringIntPair("UNKNOWN", activity.getConfidence()));
            break;
          }
        }
      }
      // With zero or one entry the order cannot change, so sorting is skipped.
      if (sorted.size() > 1) {
        Collections.sort(sorted, new ActivityComparator(14));
      }
      String action = "UNKNOWN";
      if (sorted.size() > 0) {
        // Whichever entry ActivityComparator places first becomes the broadcast label.
        action = sorted.get(0).key;
      }
      this.showMsg(action);
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this);
    }
  }

  private void showMsg(String userAction) {
    try {
      Intent intent = new Intent();
      intent.setAction("digital.tail.sdk.tail_mobile_sdk.USER_ACTIVITY");
      intent.putExtra("ACTIVITY_TYPE", userAction);
      // LocalBroadcastManager delivers the intent only to receivers registered in this app
      // process, such as the tracker's ActivityReceiver.
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this);
    }
  }

  @Override
  public void onHandleIntent(@Nullable Intent intent) {
    // Intents without a recognition result are ignored, so nothing is broadcast for them.
    if (ActivityRecognitionResult.hasResult(intent)) {
      try {
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        List<DetectedActivity> detectedActivities = result.getProbableActivities();
        this.handleDetectedActivities(detectedActivities);
      } catch (Exception e) {
        TailDMPLogger.setMessage(e, this.classNameHash, this);
      }
    }
  }
}
