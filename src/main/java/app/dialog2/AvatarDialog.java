/*
 * Wraps an AlertDialog behind the Dialog and PlayerOverlay API, forwarding views, window,
 * visibility and listeners to the wrapped dialog. show() and dismiss() first check the lifecycle
 * state and whether the owning Activity is finishing, record a trace event on the StartupMonitor
 * timing record, and only then act on the wrapped dialog. Dismissals of the wrapped dialog go
 * through a DialogDismissAction that tags analytics and forwards to the dismiss listener stored
 * here. When the context is a LifecycleOwner, the dialog observes it and dismisses itself on
 * destroy. Throwables in show, hide and dismiss are logged as non-fatal and not rethrown.
 */
package app.dialog2;

import app.core.Lazy;
import app.core.LazyThreadSafetyMode;

import app.lazy.LazyKt;

import app.monitor.StartupMonitor;

import app.container.KoinContainer;

import app.overlay.PlayerOverlay;

import app.functions.Function0;

import app.auth.Crashlytics;

import app.jalrinia.Dimension;

import app.di2.AppUtils;

import app.workers.TimingRecord;
import app.workers.TraceEvent;
import app.workers.TraceLogger;

import app.logging.Analytics2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Objects;

public final class AvatarDialog extends Dialog implements LifecycleObserver, PlayerOverlay {
    /**
     * The dialog that is actually displayed; window, view lookups, visibility and most listener
     * setters act on it rather than on this Dialog.
     */
    public final AlertDialog dialog;
    /**
     * Typed as Object, so each use casts it to Lazy and the value to DialogLogger; show, hide and
     * the dismiss listener each resolve it with getValue.
     */
    public final Object lazyLogger;
    /**
     * Kept here rather than on the wrapped dialog: the wrapped dialog's listener is a
     * DialogDismissAction that reads this field on every dismiss, so replacing the field affects
     * later dismissals.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    /**
     * Supplies the lifecycle state that show() compares with Lifecycle.State.RESUMED; any other
     * result blocks showing.
     */
    public final Function0 stateProvider;

    public AvatarDialog(AlertDialog dialog, Context context, DialogInterface.OnDismissListener onDismissListener) {
        super(context);
        this.lazyLogger = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new NoOpAction(this));
        this.dialog = dialog;
        this.onDismissListener = onDismissListener;
        // Installed once. setOnDismissListener below only swaps the stored field, so this
        // forwarding listener stays on the wrapped dialog.
        dialog.setOnDismissListener(new DialogDismissAction(this, 0));
        Analytics2 analytics2 = Analytics2.instance;
        StringBuilder sb = new StringBuilder();
        sb.append("CustomDialog");
        analytics2.tag(sb.toString());
        Objects.toString(context);
        Crashlytics.log();
        Lifecycle lifecycle = null;
        // A LifecycleOwner context ties the dialog to its lifecycle: ON_DESTROY reaches
        // onContextDestroyed, and show() reads the live state through DialogFunction kind 0.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;

            lifecycle = lifecycleOwner.getLifecycle();
            lifecycle.addObserver(this);
            Function0 dialogFunction = new DialogFunction(context, 0);
            this.stateProvider = dialogFunction;
        } else {
            // Other contexts get NoOpAction.INSTANCE as the provider; show() goes on only if its
            // result is Lifecycle.State.RESUMED.
            Function0 noOpAction = NoOpAction.INSTANCE;
            this.stateProvider = noOpAction;
        }
    }

    /**
     * A failure while fetching the monitor or the context is logged as non-fatal and ends the
     * call. If the owning Activity is finishing, only a trace event is recorded and the wrapped
     * dialog stays as it is. Otherwise the event is traced and the wrapped dialog is dismissed,
     * which fires the DialogDismissAction listener.
     */
    @Override
    public final void dismiss() {
        StartupMonitor instance;

        Activity owner;
        try {
            instance = StartupMonitor.getInstance();
            Context context = this.getContext();
            owner = null;
            if (context instanceof Activity) {
                owner = (Activity) context;
            }
        } catch (Throwable t) {
            Dimension.logNonFatalException("CustomDialog - Dismiss dialog", "CustomDialog - Dismiss dialog", t);
            return;
        }
        TimingRecord timingRecord = instance.timingRecord;
        try {
            if (owner != null && owner.isFinishing()) {
                // Elapsed milliseconds since the monitor's start time; for example, a start of
                // 1000 and a current time of 1250 give 250.
                long time = System.currentTimeMillis() - timingRecord.startTime;
                TraceLogger log = timingRecord.logger;
                log.getClass();
                TraceEvent evt = new TraceEvent(log, time, "CustomDialog - Dismiss dialog: Activity is finishing");
                log.queue.add(evt);
                return;
            }
            long time = System.currentTimeMillis() - timingRecord.startTime;
            TraceLogger log = timingRecord.logger;
            log.getClass();
            TraceEvent evt = new TraceEvent(log, time, "CustomDialog - Dismiss dialog");
            log.queue.add(evt);
            this.dialog.dismiss();
            return;
        } catch (Throwable t) {
            Dimension.logNonFatalException("CustomDialog - Dismiss dialog", "CustomDialog - Dismiss dialog", t);
            return;
        }

    }

    /**
     * Returns whatever AppUtils.getKoinApplication supplies; nothing is cached here.
     */
    @Override
    public final KoinContainer getKoin() {
        return AppUtils.getKoinApplication();
    }


    /**
     * Looks views up in the wrapped dialog, since that is the dialog show() displays.
     */
    @Override
    public final <T extends View> T findViewById(int n) {
        T t = (T) dialog.findViewById(n);
        return t;
    }

    @Override
    public final Window getWindow() {
        Window w = dialog.getWindow();
        return w;
    }

    /**
     * Hides the wrapped dialog first, then tags analytics and resolves the lazy logger. Any
     * throwable is logged as non-fatal rather than thrown.
     */
    @Override
    public final void hide() {
        try {
            dialog.hide();
            StringBuilder sb = new StringBuilder();
            sb.append("CustomDialog");
            Analytics2.instance.tag(sb.toString());
            Crashlytics.log();
            DialogLogger logger = (DialogLogger) ((Lazy) lazyLogger).getValue();
            logger.getClass();
        } catch (Throwable t) {
            Dimension.logNonFatalException("CustomDialog hide", "CustomDialog hide", t);
        }
    }

    @Override
    public final boolean isShowing() {
        boolean showing = dialog.isShowing();
        return showing;
    }

    /**
     * Runs on the owner's ON_DESTROY so the wrapped dialog does not outlive its lifecycle owner.
     * It is registered only when the context is a LifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onContextDestroyed() {
        dialog.dismiss();
    }



    @Override
    public final void setCancelable(boolean z) {
        dialog.setCancelable(z);
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
    }

    /**
     * Only updates the field read by DialogDismissAction; the wrapped dialog's own listener is
     * never replaced. Passing null stops forwarding.
     */
    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        dialog.setOnShowListener(onShowListener);
    }

    @Override
    public final void setTitle(int n) {
        dialog.setTitle(n);
    }

    /**
     * The checks run in order: the provider's state must be RESUMED, then an Activity context must
     * not be finishing. Each failed check records its own trace event and returns without showing.
     */
    @Override
    public final void show() {
        StartupMonitor instance;

        Object state;
        try {
            instance = StartupMonitor.getInstance();
            state = this.stateProvider.invoke();
        } catch (Throwable t) {
            Dimension.logNonFatalException("CustomDialog - Show dialog", "CustomDialog - Show dialog", t);
            return;
        }
        TimingRecord timingRecord = instance.timingRecord;
        try {
            if (state != Lifecycle.State.RESUMED) {
                long time = System.currentTimeMillis() - timingRecord.startTime;
                TraceLogger log = timingRecord.logger;
                log.getClass();
                TraceEvent evt = new TraceEvent(log, time, "CustomDialog - Show dialog: State not RESUMED");
                log.queue.add(evt);
                return;
            }
            Context ctx = this.getContext();
            Activity owner = null;
            if (ctx instanceof Activity) {
                owner = (Activity) ctx;
            }
            if (owner != null && owner.isFinishing()) {
                long time = System.currentTimeMillis() - timingRecord.startTime;
                TraceLogger log = timingRecord.logger;
                log.getClass();
                TraceEvent evt = new TraceEvent(log, time, "CustomDialog - Show dialog: Activity is finishing");
                log.queue.add(evt);
                return;
            }
            TimingRecord showRecord = StartupMonitor.getInstance().timingRecord;
            long time = System.currentTimeMillis() - showRecord.startTime;
            TraceLogger log = showRecord.logger;
            log.getClass();
            TraceEvent evt = new TraceEvent(log, time, "CustomDialog - Show dialog");
            log.queue.add(evt);
            Analytics2 analytics2 = Analytics2.instance;
            StringBuilder sb = new StringBuilder();
            sb.append("CustomDialog");
            analytics2.tag(sb.toString());
            Crashlytics.log();
            // The wrapped dialog is shown only after tracing and tagging succeed; a throwable in
            // those steps goes to the catch before this call.
            this.dialog.show();
            DialogLogger logger = (DialogLogger) ((Lazy) this.lazyLogger).getValue();
            logger.getClass();
            return;
        } catch (Throwable t) {
            Dimension.logNonFatalException("CustomDialog - Show dialog", "CustomDialog - Show dialog", t);
            return;
        }
    }
}
