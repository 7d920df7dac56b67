/*
 * Declares int resource ids for the ad playback UI, nested by Android resource type: colors,
 * dimensions, drawables, view ids, layouts, raw files and strings. Callers pass these ids to
 * Android resource and view lookups. Some ids are compile-time constants given in their
 * declarations, while others are set in static blocks and read at run time.
 */
package com.dailymotion.player.android.sdk.ads;

public final class R_2 {
   /**
    * The private constructor keeps this grouping class from being instantiated outside it.
    */
   private R_2() {
   }

   /**
    * Color ids for the ad control button tint and text. Both are compile-time constants, so code
    * using them gets the numbers copied in when it is compiled.
    */
   public static final class color {
      public static final int dm_sdk_ads_controls_button_tint = 2131099776;
      public static final int dm_sdk_ads_controls_text_color = 2131099777;

      private color() {
      }
   }

   /**
    * Dimension ids for the fullscreen, play/pause and volume button sizes and the control text
    * size. All four are compile-time constants.
    */
   public static final class dimen {
      public static final int dm_sdk_ads_controls_fullscreen_button_size = 2131165507;
      public static final int dm_sdk_ads_controls_play_pause_button_size = 2131165508;
      public static final int dm_sdk_ads_controls_text_size = 2131165509;
      public static final int dm_sdk_ads_controls_volume_button_size = 2131165510;

      private dimen() {
      }
   }

   /**
    * Drawable ids. The two backgrounds are compile-time constants, while the six icon ids are set
    * in the static block below and read from this class at run time.
    */
   public static final class drawable {
      public static final int dm_sdk_ads_background_controls_gradient = 2131230926;
      public static final int dm_sdk_ads_background_progress_bar = 2131230927;
      public static final int dm_sdk_ads_ic_fullscreen_enter;
      public static final int dm_sdk_ads_ic_fullscreen_exit;
      public static final int dm_sdk_ads_ic_pause;
      public static final int dm_sdk_ads_ic_play;
      public static final int dm_sdk_ads_ic_volume;
      public static final int dm_sdk_ads_ic_volume_muted;

      static {
         dm_sdk_ads_ic_fullscreen_enter = 2131230928;
         dm_sdk_ads_ic_fullscreen_exit = 2131230929;
         dm_sdk_ads_ic_pause = 2131230930;
         dm_sdk_ads_ic_play = 2131230931;
         dm_sdk_ads_ic_volume = 2131230932;
         dm_sdk_ads_ic_volume_muted = 2131230933;
      }

      private drawable() {
      }
   }

   /**
    * View ids, all assigned in the static block. Lookups therefore read them when the class
    * initializes rather than inlining them.
    */
   public static final class id {
      public static final int adControlsView;
      public static final int adPodTextView;
      public static final int countdownTextView;
      public static final int playPauseButton;
      public static final int progressBar;
      public static final int toggleFullscreenButton;
      public static final int toggleMuteButton;
      public static final int videoView;

      static {
         adControlsView = 2131361860;
         adPodTextView = 2131361861;
         countdownTextView = 2131362055;
         playPauseButton = 2131362467;
         progressBar = 2131362507;
         toggleFullscreenButton = 2131362706;
         toggleMuteButton = 2131362707;
         videoView = 2131362733;
      }

      private id() {
      }
   }

   /**
    * Layout ids for the ad container view and the ad controls view, both set in the static block.
    */
   public static final class layout {
      public static final int dm_sdk_ads_container_view;
      public static final int dm_sdk_ads_controls_view;

      static {
         dm_sdk_ads_container_view = 2131558471;
         dm_sdk_ads_controls_view = 2131558472;
      }

      private layout() {
      }
   }

   /**
    * Raw resource ids. license is a compile-time constant, while omsdk_v1 is assigned in the
    * static block.
    */
   public static final class raw {
      public static final int license = 2131755010;
      public static final int omsdk_v1;

      static {
         omsdk_v1 = 2131755011;
      }

      private raw() {
      }
   }

   /**
    * String ids. The countdown and pod format strings are assigned at run time, and the three
    * toggle button descriptions are compile-time constants.
    */
   public static final class string {
      public static final int dm_sdk_ads_countdown_text_format;
      public static final int dm_sdk_ads_pod_text_format;
      public static final int dm_sdk_ads_toggle_fullscreen_enter_exit_button = 2131820734;
      public static final int dm_sdk_ads_toggle_mute_unmute_button = 2131820735;
      public static final int dm_sdk_ads_toggle_play_pause_button = 2131820736;

      static {
         dm_sdk_ads_countdown_text_format = 2131820732;
         dm_sdk_ads_pod_text_format = 2131820733;
      }

      private string() {
      }
   }
}
