/*
 * Keeps the Lottie image assets, the images folder path and a Context taken from the host view.
 * updateBitmap stores a bitmap on an asset by id, under a lock shared by every instance.
 */
package app.lottie;

import app.lottielog.LottieLog;
import app.lottiemodel.ImageAsset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

public final class ImageAssetManager {
    public final HashMap imageAssets;
    public static final Object bitmapLock = new Object();
    public final Context context;
    public String imagesFolder;
    public ImageAssetManager(Drawable.Callback callback, String folder, HashMap assets) {
        this.imagesFolder = folder;
        // Make sure a non-empty folder path ends with a separator.
        if (!TextUtils.isEmpty(folder)) {
            char lastChar = folder.charAt(folder.length() - 1);
            String currentFolder = this.imagesFolder;
            // For example, "images" becomes "images/", while "images/" is kept as it is.
            if (lastChar != '/') {
                this.imagesFolder = currentFolder + '/';
            }
        }
        // Only a View callback supplies a Context; otherwise a warning is logged, the passed
        // assets are replaced by an empty map, and context stays null.
        if (callback instanceof View) {
            this.context = ((View) callback).getContext();
            this.imageAssets = assets;
            return;
        }
        LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
        this.imageAssets = new HashMap();
        this.context = null;
    }
    /**
     * id must be a key in imageAssets, because the looked-up asset is dereferenced directly.
     */
    public final void updateBitmap(String id, Bitmap bitmap) {
        synchronized (bitmapLock) {
            ((ImageAsset) this.imageAssets.get(id)).bitmap = bitmap;
        }
    }
}
