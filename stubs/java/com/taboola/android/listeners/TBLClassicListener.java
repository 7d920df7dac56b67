// Stand-in for the Taboola Android SDK (com.taboola.android), which no registry here serves. It keeps
// only the members the app calls; no ad is requested or shown: init only records the publisher,
// units stay empty views and fetchContent does nothing.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {

    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }
}
