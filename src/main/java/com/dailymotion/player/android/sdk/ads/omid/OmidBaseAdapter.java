/*
 * Stateless abstract base; the int constructor ignores its argument.
 */
package com.dailymotion.player.android.sdk.ads.omid;

public abstract class OmidBaseAdapter {

    public OmidBaseAdapter() {
    }

    public OmidBaseAdapter(int i) {
        this();
    }
}
