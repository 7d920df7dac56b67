// Stand-in for the User Messaging Platform's consent form (see UserMessagingPlatform.java): only the
// listener told when the form is dismissed (or was not needed).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
