package com.telsano.sydaro.application;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request-options type of the generated Glide API for {@link MyAppGlideModule} (written by
 * hand: the build runs no annotation processors). The app declares no @GlideOption extensions, so
 * it adds nothing to {@link RequestOptions}; {@link GlideRequests} keeps its default options in it.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
