// Stand-in for the Taboola Android SDK (com.taboola.android), which no registry here serves. It keeps
// only the members the app calls; no ad is requested or shown: init only records the publisher, a
// page's build and a unit's fetchContent are recorded (Taboola.REQUESTS) and printed, and a fetch is
// answered on the main looper: success (a plain placeholder stands for the recommendations), or
// failure while a test has set Taboola.FAILURES above 0.
package com.taboola.android;

import android.content.Context;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicPage {

    private final String pageUrl;
    private final String pageType;

    TBLClassicPage(String pageUrl, String pageType) {
        this.pageUrl = pageUrl;
        this.pageType = pageType;
    }

    public TBLClassicUnit build(Context context, String placement, String mode, int placementType, TBLClassicListener listener) {
        String request = "build placement=" + placement + " mode=" + mode;
        Taboola.REQUESTS.add(request);
        System.out.println("[stand-in] Taboola " + request);
        return new TBLClassicUnit(context, placement, listener);
    }
}
