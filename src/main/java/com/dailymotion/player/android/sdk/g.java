/*
 * Adapts a PlayerView.PlayerStateCallback to the webview PlayerStateCallback interface, passing
 * each view and state straight through unchanged.
 */
package com.dailymotion.player.android.sdk;

public final class g implements com.dailymotion.player.android.sdk.webview.PlayerStateCallback {
   public final PlayerView.PlayerStateCallback a;

   public g(PlayerView.PlayerStateCallback callback) {
      this.a = callback;
   }

   @Override
   public void onPlayerStateReceived(PlayerView playerView, com.dailymotion.player.android.sdk.webview.events.PlayerEvent.PlayerState playerState) {
      // A null callback given to the constructor surfaces here as a NullPointerException on the
      // first state received.
      this.a.onPlayerStateReceived(playerView, playerState);
   }
}
