// Stand-in for the Taboola Android SDK (com.taboola.android), which no registry here serves. It keeps
// only the members the app calls; no ad is requested or shown: init only records the publisher,
// units stay empty views and fetchContent does nothing.
package com.taboola.android;

import android.content.Context;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

import java.util.HashMap;
import java.util.Map;

public class TBLClassicUnit extends FrameLayout {

    private final TBLClassicListener listener;
    private final Map<String, String> extraProperties = new HashMap<>();

    TBLClassicUnit(Context context, TBLClassicListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setUnitExtraProperties(Map<String, String> properties) {
        extraProperties.putAll(properties);
    }

    public void fetchContent() {
    }
}
