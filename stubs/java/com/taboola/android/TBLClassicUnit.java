// Stand-in for the Taboola Android SDK (com.taboola.android), which no registry here serves. It keeps
// only the members the app calls; no ad is requested or shown: init only records the publisher, a
// page's build and a unit's fetchContent are recorded (Taboola.REQUESTS) and printed, and a fetch is
// answered on the main looper: success (a plain placeholder stands for the recommendations), or
// failure while a test has set Taboola.FAILURES above 0.
package com.taboola.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

import java.util.HashMap;
import java.util.Map;

public class TBLClassicUnit extends FrameLayout {

    private final String placement;
    private final TBLClassicListener listener;
    private final Map<String, String> extraProperties = new HashMap<>();

    TBLClassicUnit(Context context, String placement, TBLClassicListener listener) {
        super(context);
        this.placement = placement;
        this.listener = listener;
    }

    public void setUnitExtraProperties(Map<String, String> properties) {
        extraProperties.putAll(properties);
    }

    public void fetchContent() {
        String request = "fetch placement=" + placement;
        Taboola.REQUESTS.add(request);
        System.out.println("[stand-in] Taboola " + request);
        final boolean fail = Taboola.FAILURES > 0;
        if (fail) Taboola.FAILURES--;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onAdReceiveFail("No content (stand-in)");
                return;
            }
            removeAllViews();
            View content = new View(getContext());
            content.setBackgroundColor(Color.DKGRAY);
            content.setContentDescription("Taboola " + placement);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdReceiveSuccess();
        });
    }
}
