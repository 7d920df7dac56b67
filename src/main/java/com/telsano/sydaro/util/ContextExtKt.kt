/*
 * Orientation and screen-size checks on the Android configuration; the nullable variants return
 * false when the context or its resources are null.
 */
@file:JvmName("ContextExtKt")

package com.telsano.sydaro.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

fun Context?.isOrientationLandscape() = this?.resources.isOrientationLandscape()

fun Resources?.isOrientationLandscape() =
    this?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * True in landscape or when the smallest width is at least 600dp, so a tablet held in portrait
 * also counts.
 */
fun Context.isTabletOrLandscape() =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            resources.configuration.smallestScreenWidthDp >= 600
