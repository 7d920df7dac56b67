// Stand-in for the User Messaging Platform's consent information (see UserMessagingPlatform.java):
// requestConsentInfoUpdate counts and prints its calls (REQUESTS) and answers success on the main
// looper; ads can be requested once the update has been answered.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public class ConsentInformation {

    /** How many consent updates were requested in this run. */
    public static final AtomicInteger REQUESTS = new AtomicInteger();

    private volatile boolean updated;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        System.out.println("[stand-in] UMP requestConsentInfoUpdate #" + REQUESTS.incrementAndGet() + " (consent not required)");
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return updated;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
