// Stand-in for the Taboola Android SDK (com.taboola.android), which no registry here serves. It keeps
// only the members the app calls; no ad is requested or shown: init only records the publisher, a
// page's build and a unit's fetchContent are recorded (Taboola.REQUESTS) and printed, and a fetch is
// answered on the main looper: success (a plain placeholder stands for the recommendations), or
// failure while a test has set Taboola.FAILURES above 0.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {

    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }
}
