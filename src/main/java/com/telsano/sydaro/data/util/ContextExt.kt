package com.telsano.sydaro.data.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import androidx.core.content.PermissionChecker

import com.google.android.gms.location.LocationServices

import kotlinx.coroutines.tasks.await

/**
 * Receives the client's last known location
 * if the user has granted permission to coarse location.
 */
@SuppressLint("MissingPermission")
suspend fun Context.onLocation(): Location? {
    // Only coarse location is checked; the lint warning for the missing permission is suppressed
    // because this check guards the call below.
    val isGranted = PermissionChecker.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PermissionChecker.PERMISSION_GRANTED

    return if (isGranted) {
        // lastLocation can complete with null when no fix is cached, so callers must handle null
        // even when permission is granted.
        return LocationServices.getFusedLocationProviderClient(this).lastLocation.await()
    } else null
}
