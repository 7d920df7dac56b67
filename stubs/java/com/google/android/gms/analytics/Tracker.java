// Stand-in for Google Analytics v4's Tracker (see GoogleAnalytics.java): keeps the hits it is sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String propertyId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean autoActivityTracking;

    Tracker(String propertyId) {
        this.propertyId = propertyId;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public synchronized void send(Map<String, String> hit) {
        hits.add(hit);
    }

    public synchronized List<Map<String, String>> sentHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }
}
