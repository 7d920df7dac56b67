package app.binding2

// The renamed MediaRouteBinding (left out) is the same binding as the readable
// ViewMediaRouteButtonBinding, which MediaRouteBindingImpl extends; its routeButton is the readable
// one's browseMediaRoute.

/** view_media_route_button: the media route button alone. */
typealias MediaRouteBinding = com.telsano.sydaro.databinding.ViewMediaRouteButtonBinding
