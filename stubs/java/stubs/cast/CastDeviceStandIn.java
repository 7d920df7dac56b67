// Stand-in for a Cast device on the local network (a TV with a Chromecast) as Google Play services'
// Cast discovery publishes it to MediaRouter: not Google's code; no device and no Play services are
// here. It is one route, "TV da sala", that takes the Cast categories a discovery asks for (any
// receiver application), carries its CastDevice in its extras, and shows itself connected while it is
// selected. The Cast framework's stand-in (stubs/java/com/google/android/gms/cast/framework) starts a
// CastSession when the route is selected, as a user's pick in the cast button's dialog does, and ends
// it when the route is unselected ("stop casting"); start and end below do the same.
package stubs.cast;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteDiscoveryRequest;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class CastDeviceStandIn extends MediaRouteProvider {
    public static final String NAME = "TV da sala";
    private static final String ROUTE_ID = "sala";
    private static CastDeviceStandIn installed;
    /** What the Cast category of every receiver application starts with. */
    private static final String CAST = CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .split(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)[0];

    private final CastDevice device = castDevice();
    private List<String> categories = new ArrayList<>();
    private int connectionState = MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED;

    private CastDeviceStandIn(Context context) {
        super(context);
    }

    /** The device is on the network of [context]'s application (the one before leaves it). */
    public static void install(Context context) {
        MediaRouter router = MediaRouter.getInstance(context);
        if (installed != null) router.removeProvider(installed);
        installed = new CastDeviceStandIn(context.getApplicationContext());
        router.addProvider(installed);
    }

    /** The user picks the device in the cast dialog: its route is selected. */
    public static void start(Context context) {
        for (MediaRouter.RouteInfo route : MediaRouter.getInstance(context).getRoutes()) {
            if (installed != null && route.getProvider().getProviderInstance() == installed) {
                route.select();
                return;
            }
        }
        throw new IllegalStateException("the Cast device is not on the network (no discovery of a Cast receiver application)");
    }

    /** The user stops casting: the device's route is unselected. */
    public static void end(Context context) {
        MediaRouter.getInstance(context).unselect(MediaRouter.UNSELECT_REASON_STOPPED);
    }

    @Override
    public void onDiscoveryRequestChanged(MediaRouteDiscoveryRequest request) {
        categories = new ArrayList<>();
        if (request != null) {
            for (String category : request.getSelector().getControlCategories()) {
                if (category.startsWith(CAST)) categories.add(category);
            }
        }
        publish();
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        if (!ROUTE_ID.equals(routeId)) return null;
        return new RouteController() {
            @Override
            public void onSelect() {
                connect(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED);
            }

            @Override
            public void onUnselect(int reason) {
                connect(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED);
            }
        };
    }

    private void connect(int state) {
        connectionState = state;
        publish();
    }

    private void publish() {
        MediaRouteProviderDescriptor.Builder provider = new MediaRouteProviderDescriptor.Builder();
        if (!categories.isEmpty()) {
            Bundle extras = new Bundle();
            device.putInBundle(extras);
            MediaRouteDescriptor.Builder route = new MediaRouteDescriptor.Builder(ROUTE_ID, NAME)
                    .setDescription(device.getModelName())
                    .setEnabled(true)
                    .setConnectionState(connectionState)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                    .setExtras(extras);
            for (String category : categories) {
                IntentFilter filter = new IntentFilter();
                filter.addCategory(category);
                route.addControlFilter(filter);
            }
            provider.addRoute(route.build());
        }
        setDescriptor(provider.build());
    }

    /** The device as Play services describes it; CastDevice has no public constructor. */
    private static CastDevice castDevice() {
        try {
            for (Constructor<?> c : CastDevice.class.getDeclaredConstructors()) {
                if (c.getParameterCount() != 19) continue;
                c.setAccessible(true);
                // id, host address (none), friendly name, model, version, port, icons, capabilities,
                // status, then the optional fields.
                return (CastDevice) c.newInstance("sala-tv", null, NAME, "Chromecast", "1", 8009, new ArrayList<>(),
                        CastDevice.CAPABILITY_VIDEO_OUT | CastDevice.CAPABILITY_AUDIO_OUT, -1, null, null, -1, null, null, null, false, null, null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("CastDevice has no constructor of 19 fields");
    }
}
