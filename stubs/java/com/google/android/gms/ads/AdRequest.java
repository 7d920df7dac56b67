// Stand-in for the Google Mobile Ads SDK's ad request (see AdView.java): a request is its custom
// targeting, which the app fills after build().
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    private final Bundle customTargeting = new Bundle();

    private AdRequest() {
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
