// Stand-in for Google Analytics v4 (Universal Analytics, discontinued): the only served build,
// play-services-analytics 8.4.0, cannot run with today's Play services. It keeps one tracker per
// property id; trackers keep the hits they are sent and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Map<String, Tracker> trackers = new HashMap<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public synchronized Tracker newTracker(String propertyId) {
        return trackers.computeIfAbsent(propertyId, Tracker::new);
    }
}
