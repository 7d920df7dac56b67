// Stand-in for the User Messaging Platform's request parameters (see UserMessagingPlatform.java):
// the app sets none.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
