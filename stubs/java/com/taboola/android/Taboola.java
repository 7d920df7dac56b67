// Stand-in for the Taboola Android SDK (com.taboola.android), which no registry here serves. It keeps
// only the members the app calls; no ad is requested or shown: init only records the publisher, a
// page's build and a unit's fetchContent are recorded (Taboola.REQUESTS) and printed, and a fetch is
// answered on the main looper: success (a plain placeholder stands for the recommendations), or
// failure while a test has set Taboola.FAILURES above 0.
package com.taboola.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Taboola {

    /** Every build and fetch the app asked for, as "build placement=... mode=..." / "fetch placement=...". */
    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    /** How many of the next fetches fail (a test's own call sets it). */
    public static volatile int FAILURES = 0;

    private static TBLPublisherInfo publisherInfo;

    private Taboola() {
    }

    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
