/*
 * Abstract binding that exposes one MediaRouteButton from its root view and tracks no observable
 * local fields, as the zero passed to ViewDataBinding shows.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

public abstract class MediaRouteBinding extends ViewDataBinding {
    public final MediaRouteButton routeButton;

    public MediaRouteBinding(DataBindingComponent bindingComponent, View root,
        MediaRouteButton routeButton) {
        super((Object) bindingComponent, root, 0);
        this.routeButton = routeButton;
    }

    public static final int NO_ID = 0;
}
