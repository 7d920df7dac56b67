package com.telsano.sydaro.application

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module; it changes no Glide defaults. Its @GlideModule annotation is what gives
 * the generated GlideApp / GlideRequests API.
 */
@GlideModule
class MyAppGlideModule : AppGlideModule()
