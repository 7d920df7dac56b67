// Stand-in for the Google Mobile Ads SDK's entry point (see AdView.java): initialize only counts and
// prints its calls (INITIALIZED); nothing is contacted.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public final class MobileAds {

    /** How many times initialize was called in this run. */
    public static final AtomicInteger INITIALIZED = new AtomicInteger();

    private MobileAds() {
    }

    public static void initialize(Context context) {
        System.out.println("[stand-in] MobileAds.initialize #" + INITIALIZED.incrementAndGet());
    }
}
