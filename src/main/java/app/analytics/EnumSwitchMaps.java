/*
 * Builds two static lookup tables when the class loads, one for VideoProvider and one for
 * ContentMode. Each table is sized to its enum's constant count and maps an ordinal slot to a case
 * number starting at 1. Each write sits in its own try block, so a NoSuchFieldError leaves only
 * that slot at 0.
 */
package app.analytics;

import app.model.ContentMode;
import app.model.VideoProvider;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$model$VideoProvider;

    static {
        // Slots 0, 3, 1, 2 and 4 get 1 through 5 in that order, so slot 3 maps to 2. Writing index
        // 4 needs VideoProvider to have at least five constants.
        int[] iArr = new int[VideoProvider.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            VideoProvider provider = VideoProvider.DAILY_MOTION;
            iArr[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            VideoProvider provider = VideoProvider.DAILY_MOTION;
            iArr[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            VideoProvider provider = VideoProvider.DAILY_MOTION;
            iArr[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            VideoProvider provider = VideoProvider.DAILY_MOTION;
            iArr[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$model$VideoProvider = iArr;
        // The same scheme applies to ContentMode: slots 0 to 3 map to 1 to 4, so at least four
        // constants are needed.
        int[] iArr2 = new int[ContentMode.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentMode mode = ContentMode.NONE;
            iArr2[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentMode mode = ContentMode.NONE;
            iArr2[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentMode mode = ContentMode.NONE;
            iArr2[3] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
