/*
 * Holds Android resource ids as int constants grouped by resource type: bool, id and layout.
 */
package com.dailymotion.player.android.sdk;

public final class R_2 {
   private R_2() {
   }

   public static final class bool {
      public static final int dm_sdk_player_android_sdk_is_tablet_device;

      static {
         // Because the value is assigned in a static block rather than an initializer, it is not a
         // compile-time constant, so callers read it at run time instead of having it inlined.
         dm_sdk_player_android_sdk_is_tablet_device = 2131034115;
      }

      private bool() {
      }
   }

   public static final class id {
      public static final int rootContainer;

      static {
         rootContainer = 2131362551;
      }

      private id() {
      }
   }

   public static final class layout {
      public static final int dm_sdk_fragment_dialog_fullscreen_player_webview;

      static {
         dm_sdk_fragment_dialog_fullscreen_player_webview = 2131558473;
      }

      private layout() {
      }
   }
}
