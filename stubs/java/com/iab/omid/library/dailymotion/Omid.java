// Stand-in for the IAB Open Measurement SDK as built for Dailymotion (com.iab.omid.library.dailymotion),
// which no registry this build can use serves. Only the entry points the Dailymotion SDK calls are
// here: activation state and the OM SDK version. It measures nothing.
package com.iab.omid.library.dailymotion;

import android.content.Context;

public final class Omid {
    private static boolean active;

    private Omid() {
    }

    public static String getVersion() {
        return "1.4.12-dailymotion";
    }

    public static boolean isActive() {
        return active;
    }

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }
}
