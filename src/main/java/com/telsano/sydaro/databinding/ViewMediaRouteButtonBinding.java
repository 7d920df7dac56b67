/*
 * Exposes the single media route button of the view_media_route_button layout as a final field and
 * offers static inflate and bind entry points. Overloads without a component fetch the default
 * component from DataBindingUtil and forward to deprecated overloads. Those overloads hand the
 * layout resource to the ViewDataBinding base, whose inflateInternal or bind result is cast to
 * this type.
 */
package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.telsano.sydaro.R;

public abstract class ViewMediaRouteButtonBinding extends ViewDataBinding {
  /**
   * The only view exposed by this binding; the constructor sets it once.
   */
  @NonNull
  public final MediaRouteButton browseMediaRoute;

  protected ViewMediaRouteButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaRouteButton browseMediaRoute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseMediaRoute = browseMediaRoute;
  }

  @NonNull
  public static ViewMediaRouteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewMediaRouteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewMediaRouteButtonBinding)inflateInternal(inflater, R.layout.view_media_route_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMediaRouteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewMediaRouteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewMediaRouteButtonBinding)inflateInternal(inflater, R.layout.view_media_route_button, null, false, component);
  }

  public static ViewMediaRouteButtonBinding bind(@NonNull View view) {
    // Wraps an already inflated view, forwarding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewMediaRouteButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMediaRouteButtonBinding)bind(component, view, R.layout.view_media_route_button);
  }
}
