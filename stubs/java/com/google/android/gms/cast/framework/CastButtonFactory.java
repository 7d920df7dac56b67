// Stand-in for the Cast framework's CastButtonFactory (see CastContext's stand-in): not Google's
// code. The button's routes are those of the shared CastContext's selector (the Cast devices that
// run the receiver application).
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
    }
}
