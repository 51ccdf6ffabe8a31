/*
 * Parcelable camera target and zoom shared by both map SDKs, defaulting to zero.
 */
package com.cysaria.common.maps

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraPositionCompat(
    val latLng: LatLngCompat = LatLngCompat(.0, .0),
    val zoom: Float = 0f
) : Parcelable
