// Stand-in for the Google Mobile Ads SDK's ad listener (see AdView.java): the load outcomes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
