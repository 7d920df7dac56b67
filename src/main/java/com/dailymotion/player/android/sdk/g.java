package com.dailymotion.player.android.sdk;

public final class g implements com.dailymotion.player.android.sdk.webview.p_2 {
   /**
    * Stores the callback passed in; the field is final.
    */
   public final PlayerView.PlayerStateCallback a;

   public g(PlayerView.PlayerStateCallback callback) {
      this.a = callback;
   }
}
