package app.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.tasks.LayoutRunnable;

import app.fensatix.FensaTix;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends each global-layout pass to a LayoutRunnable on the main thread. FensaTix guards both
 * entry points: once it reports this instance as shielded, calls return without doing anything,
 * and throwables go to FensaTix.shield instead of the caller.
 */
public final class LayoutChangeTracker implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap listeners = new HashMap();
    /**
     * Held weakly so the listener does not keep a destroyed activity alive.
     */
    public final WeakReference activityRef;
    public final AtomicBoolean dispatched;
    public final Handler mainHandler;

    public LayoutChangeTracker(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.dispatched = new AtomicBoolean(false);
    }

    public final void checkLayout() {
        if (FensaTix.isShielded(this)) {
            return;
        }
        try {
            LayoutRunnable runnable = new LayoutRunnable(this, 3);
            Looper mainLooper = Looper.getMainLooper();
            // Run directly on the main thread, otherwise hand it over to the main looper.
            if (Thread.currentThread() == mainLooper.getThread()) {
                runnable.run();
            } else {
                this.mainHandler.post(runnable);
            }
        } catch (Throwable throwable) {
            FensaTix.shield(this, throwable);
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (FensaTix.isShielded(this)) {
            return;
        }
        try {
            checkLayout();
        } catch (Throwable throwable) {
            FensaTix.shield(this, throwable);
        }
    }
}
