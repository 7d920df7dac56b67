// Stand-in for the Google Mobile Ads SDK's banner view (com.google.android.gms.ads, not served in the
// version the app is written for; ads are not rebuilt here). It keeps only the members the app calls:
// loadAd records the request (unit, size, custom targeting) in REQUESTS, prints it and answers on the
// main looper: loaded (a plain placeholder child stands for the creative), or failed while a test
// has set FAILURES above 0.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class AdView extends FrameLayout {

    /** Every request loadAd was given, as "unit=... size=WxH key=value ...". */
    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    /** How many of the next loads fail (a test's own call sets it). */
    public static volatile int FAILURES = 0;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        StringBuilder line = new StringBuilder("unit=").append(adUnitId).append(" size=").append(adSize);
        for (String key : new TreeSet<>(request.getCustomTargeting().keySet())) {
            line.append(' ').append(key).append('=').append(request.getCustomTargeting().get(key));
        }
        REQUESTS.add(line.toString());
        System.out.println("[stand-in] AdView.loadAd " + line);
        final boolean fail = FAILURES > 0;
        if (fail) FAILURES--;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(3, "No fill (stand-in)"));
                return;
            }
            removeAllViews();
            View creative = new View(getContext());
            creative.setBackgroundColor(Color.LTGRAY);
            creative.setContentDescription("Anúncio " + adUnitId + " " + adSize);
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
