/*
 * Carries a suspending setUpPlayer call on a fixed controller between suspension and resumption,
 * with public slots for the listeners, context, views, controller, label and delivered result used
 * by that call.
 */
package com.dailymotion.player.android.sdk.webview;

import android.content.Context;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.listeners.AdListener;
import com.dailymotion.player.android.sdk.listeners.PlayerListener;
import com.dailymotion.player.android.sdk.listeners.VideoListener;

public final class PlayerSetupContinuation extends K4.c {
    public AdListener adListener;
    public Context context;
    public PlayerListener playerListener;

    public int label;

    public PlayerView playerView;
    public Dailymotion.PlayerSetupListener setupListener;
    public Object result;

    public PlayerWebViewController controller;
    public PlayerWebView webView;

    public VideoListener videoListener;


    /**
     * Fixed at construction and always the controller re-entered, unlike the mutable controller
     * slot above.
     */
    public final PlayerWebViewController setupController;

    public PlayerSetupContinuation(PlayerWebViewController playerWebViewController, I4.f continuation) {
        super(continuation);
        this.setupController = playerWebViewController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry, and every ordinary argument is null with
        // this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.setupController.setUpPlayer(null, null, null, null, null, null, this);
    }
}
