/*
 * Builds, once at class initialization, a lookup array that turns an IMA AdEvent type into a small
 * case number: the slot at each type's ordinal holds 1 to 13, while types not listed keep 0.
 */
package com.dailymotion.player.android.sdk.ads.ima;

import com.google.ads.interactivemedia.v3.api.AdEvent;

// Maps ad event types to the case indices used by switch statements.
public abstract class AdEventTypeMap {
    /**
     * Indexed by AdEventType.ordinal(); a switch reads entry[type.ordinal()], so STARTED gives 6
     * and any unlisted type gives 0, which matches no case and falls to the default branch.
     */
    public static final int[] $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType;

    static {
        // Sized from the enum at run time, so every ordinal of the loaded IMA library fits.
        int[] ordinals = new int[AdEvent.AdEventType.values().length];
        // Each entry sits in its own try so that a constant absent from the loaded library,
        // raising NoSuchFieldError, only leaves its slot at 0 instead of failing initialization.
        try {
            ordinals[AdEvent.AdEventType.LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.CONTENT_RESUME_REQUESTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.ALL_ADS_COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.CLICKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.STARTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.COMPLETED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.FIRST_QUARTILE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.MIDPOINT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.THIRD_QUARTILE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.PAUSED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.RESUMED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.SKIPPED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType = ordinals;
    }
}
