/*
 * Timer task that, on each run, asks the IMA ad player adapter for its current ad progress and
 * forwards that update, tagged with the adapter's adMediaInfo, to every registered VideoAdPlayer
 * callback.
 */
package com.dailymotion.player.android.sdk.ads.ima;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

public final class AdProgressTimerTask extends TimerTask {

    public final ImaAdPlayer adPlayerAdapter;

    public AdProgressTimerTask(ImaAdPlayer adPlayerAdapter) {
        this.adPlayerAdapter = adPlayerAdapter;
    }

    @Override
    public void run() {
        VideoProgressUpdate adProgress = adPlayerAdapter.getAdProgress();
        // A null progress skips this tick, so no callback hears about it.
        if (adProgress != null) {
            ImaAdPlayer adPlayerAdapter = this.adPlayerAdapter;
            Iterator iterator = ((ArrayList) adPlayerAdapter.callbacks).iterator();
            while (iterator.hasNext()) {
                ((VideoAdPlayer.VideoAdPlayerCallback) iterator.next()).onAdProgress(adPlayerAdapter.adMediaInfo, adProgress);
            }
        }
    }
}
