// Stand-in for the Cast framework's CastContext (play-services-cast-framework 22.1.0 is served and
// stays a dependency, but its CastContext loads the framework's module from Google Play services and
// reaches devices through Play services' Cast service, neither of which is here): not Google's code,
// and it takes the library class's place on the class path, with SessionManager, Session,
// CastSession and CastButtonFactory. Only the members the app calls. The options come from the
// manifest's OPTIONS_PROVIDER_CLASS_NAME as the framework's do (the served CastOptions, OptionsProvider,
// CastState and listener types are used); the Cast devices are the MediaRouter routes whose control
// filters take the Cast category of the receiver application (stubs/cast/CastDeviceStandIn publishes
// one): selecting such a route starts a CastSession, unselecting it ends the session.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext shared;

    private final Context context;
    private final CastOptions options;
    private final SessionManager sessionManager;
    private final MediaRouter router;
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private MediaRouteSelector selector;
    private int castState;

    private final MediaRouter.Callback routes = new MediaRouter.Callback() {
        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastState();
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastState();
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastState();
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            if (isCastDevice(route)) {
                sessionManager.start(CastDevice.getFromBundle(route.getExtras()), selector.getControlCategories().get(0));
            }
            updateCastState();
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            if (isCastDevice(route)) sessionManager.end();
            updateCastState();
        }
    };

    private CastContext(Context context, CastOptions options) {
        this.context = context;
        this.options = options;
        sessionManager = new SessionManager(context);
        router = MediaRouter.getInstance(context);
        select(options.getReceiverApplicationId());
        castState = computeCastState();
    }

    /** The context of the application; it is made at the first call, on the main thread. */
    public static CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (shared == null || shared.context != app) {
            if (shared != null) shared.router.removeCallback(shared.routes);
            shared = new CastContext(app, optionsProvider(app).getCastOptions(app));
        }
        return shared;
    }

    private static OptionsProvider optionsProvider(Context context) {
        String name = null;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) name = metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (name == null) {
            throw new IllegalStateException("The class name of the app's OptionsProvider must be provided as the manifest's meta-data "
                    + OPTIONS_PROVIDER_CLASS_NAME_KEY);
        }
        try {
            return (OptionsProvider) context.getClassLoader().loadClass(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The OptionsProvider " + name + " cannot be created", e);
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public CastOptions getCastOptions() {
        return options;
    }

    /** The selector of the routes that run the receiver application. */
    public MediaRouteSelector getMergedSelector() {
        return selector;
    }

    public void setReceiverApplicationId(String applicationId) {
        if (!selector.hasControlCategory(CastMediaControlIntent.categoryForCast(applicationId))) select(applicationId);
    }

    private void select(String applicationId) {
        if (selector != null) router.removeCallback(routes);
        selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(applicationId))
                .build();
        router.addCallback(selector, routes, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
    }

    public int getCastState() {
        return castState;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    private boolean isCastDevice(MediaRouter.RouteInfo route) {
        return !route.isDefault() && !route.isBluetooth() && route.matchesSelector(selector);
    }

    private int computeCastState() {
        Session session = sessionManager.getCurrentSession();
        if (session != null && session.isConnected()) return CastState.CONNECTED;
        for (MediaRouter.RouteInfo route : router.getRoutes()) {
            if (route.isEnabled() && isCastDevice(route)) return CastState.NOT_CONNECTED;
        }
        return CastState.NO_DEVICES_AVAILABLE;
    }

    private void updateCastState() {
        int state = computeCastState();
        if (state == castState) return;
        castState = state;
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) listener.onCastStateChanged(state);
    }
}
