/*
 * Stateless abstract base; the int constructor ignores its argument.
 */
package com.dailymotion.player.android.sdk.ads.ima;

public abstract class ImaBaseAdapter {

    public ImaBaseAdapter() {
    }

    public ImaBaseAdapter(int i) {
        this();
    }
}
