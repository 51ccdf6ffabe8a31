package com.cysaria.common.location

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import com.huawei.hms.location.FusedLocationProviderClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Huawei counterpart of [DefaultLocationTracker]: the last known location of the HMS fused
 * provider, or null.
 */
class DefaultLocationTrackerHuawei(
    private val locationClient: FusedLocationProviderClient,
    private val application: Application
) : LocationTrackerHuawei {

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): Location? {
        if (!application.canGetLocation()) return null
        return suspendCancellableCoroutine { cont ->
            locationClient.lastLocation
                .addOnSuccessListener { cont.resume(it) }
                .addOnFailureListener { cont.resume(null) }
        }
    }
}
