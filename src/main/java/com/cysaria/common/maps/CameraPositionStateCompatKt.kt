/*
 * Compose entry point plus conversions from the shared types to each SDK's LatLng and
 * CameraPosition. rememberSaveable uses the class's saver to keep only the position across
 * recreation.
 */
@file:JvmName("CameraPositionStateCompatKt")

package com.cysaria.common.maps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.model.CameraPosition as HCameraPosition
import com.huawei.hms.maps.model.LatLng as HLatLng

@Composable
fun rememberCameraPositionStateCompat(key: String? = null, initialPosition: CameraPositionCompat = CameraPositionCompat()) =
    rememberSaveable(key = key, saver = CameraPositionStateCompat.saver) {
        // Runs only when nothing was saved, so a restored state ignores a changed initialPosition.
        CameraPositionStateCompat(initialPosition)
    }

fun LatLngCompat.toGoogleLatLng() = LatLng(latitude, longitude)

fun LatLngCompat.toHuaweiLatLng() = HLatLng(latitude, longitude)

internal fun CameraPositionCompat.toGoogleMapsCameraPos() = CameraPosition.Builder()
    .target(latLng.toGoogleLatLng())
    .zoom(zoom)
    .build()

/**
 * Builds the Huawei LatLng inline from the same fields that toHuaweiLatLng uses.
 */
internal fun CameraPositionCompat.toHuaweiMapsCameraPos() = HCameraPosition.Builder()
    .target(HLatLng(latLng.latitude, latLng.longitude))
    .zoom(zoom)
    .build()
