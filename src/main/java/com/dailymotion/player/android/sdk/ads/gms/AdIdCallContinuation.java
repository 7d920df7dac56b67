/*
 * Carries a suspending fetchAdvertisingId call between suspension and resumption, keeping a fixed
 * reference to the fetcher plus public slots for the call's label, result and intermediate values.
 */
package com.dailymotion.player.android.sdk.ads.gms;

import I4.f;

public final class AdIdCallContinuation extends K4.c {
    public AdvertisingIdFetcher2 owner;
    public int label;
    public Object result;

    public Object contextArg;
    public Object fetchedAdInfo;

    public final AdvertisingIdFetcher2 fetcher;

    public AdIdCallContinuation(AdvertisingIdFetcher2 advertisingIdFetcher2, f continuation) {
        super(continuation);
        this.fetcher = advertisingIdFetcher2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the top bit of label before re-entering, then passes null and this object so the
        // fetcher continues with this same continuation.
        this.label = (this.label | Integer.MIN_VALUE);
        return this.fetcher.fetchAdvertisingId(null, this);
    }
}
