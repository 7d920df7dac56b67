/*
 * Suspending job that reads the device's advertising-ID info through Google Play services for the
 * stored context, logging any exception and returning null instead of throwing.
 */
package com.dailymotion.player.android.sdk.ads.gms;

import E4.B_2;

import I4.f;

import K4.i_2;

import S4.n;

import android.content.Context;

import com.dailymotion.player.android.sdk.ads.AdsLogger;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import l6.A_2;

public final class AdvertisingIdFetcher extends i_2 implements n {
    public final Context context;

    public AdvertisingIdFetcher(Context context, f continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final f create(Object obj, f continuation) {
        return new AdvertisingIdFetcher(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance on the same context with the given continuation and
        // runs its body at once.
        return ((AdvertisingIdFetcher) create((A_2) obj, (f) obj2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.y(obj);
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(this.context);
        } catch (Exception e) {
            // Every exception is logged with its localized message and becomes a null result, so
            // callers must treat null as no ID available.
            AdsLogger.logError(AdsLogger.INSTANCE, "Exception caught while retrieving AAID: " + e.getLocalizedMessage());
            return null;
        }
    }
}
